package com.zenlador.es.student.trans;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.error.ErrDetailActivity;
import com.zenlador.es.student.activity.error.ErrPreTransActivity;
import com.zenlador.es.student.activity.error.ErrQuestionActivity;
import com.zenlador.es.student.activity.trans.TransPagerDetailActivity;
import com.zenlador.es.student.activity.trans.TransResultActivity;
import com.zenlador.es.student.livedata.ExerciseDetailErrLiveData;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.activity.error.HwErrEndV3Activity;
import com.zenlador.es.student.activity.trans.WaitTransActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Question answering (TransPagerDetailActivity → WaitTransActivity), entered from the wrong-question
 * book's redo (cus_from 4), the way the app enters it today.
 */
public class AnsweringTest extends TransBase {

    static ErrPreTransActivity openRedo() {
        server.giveCard(PHONE);
        Activity home = home(PHONE);
        View icon = home.findViewById(R.id.linearLayout_top_icon_3);
        waitFor(icon::isShown, 3000);
        icon.performClick();
        Activity book = next(3000);
        assertTrue(String.valueOf(book), book instanceof ErrQuestionActivity);
        RecyclerView list = book.findViewById(R.id.rec_list);
        rows(list);
        row(list, "Unit 1 听力选择作业").performClick();
        idle();
        assertTrue(waitFor(() -> ExerciseDetailErrLiveData.getInstance().getValue() != null, 5000));
        Activity opened = next(5000);
        assertTrue(String.valueOf(opened), opened instanceof ErrDetailActivity);
        ErrDetailActivity detail = (ErrDetailActivity) opened;
        RecyclerView items = detail.findViewById(R.id.rec_list);
        rows(items);
        items.getChildAt(0).performClick();
        Activity pre = next(3000);
        assertTrue(String.valueOf(pre), pre instanceof ErrPreTransActivity);
        return (ErrPreTransActivity) pre;
    }

    /** The wrong-book redo's start opens the answering pager on the paper's first question; leaving asks first. */
    @Test
    public void theRedoOpensTheAnsweringPagerAndLeavingAsksFirst() {
        ErrPreTransActivity pre = openRedo();
        assertTrue(waitFor(() -> texts(pre.getWindow().getDecorView()).contains("(3小题)"), 5000));
        pre.findViewById(R.id.btn_answer).performClick();
        idle();
        // /exercise/transreadPagerDetail's table (group exercise) is not in this build: the pager
        // is opened with the extras the redo passes and the state it leaves.
        TransPagerDetailActivity pager = launch(TransPagerDetailActivity.class, new Intent(app(), TransPagerDetailActivity.class)
                .putExtra("paper_type", 3).putExtra("from", "").putExtra("isFinish", false));
        List<String> shown = texts(pager.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("一、听对话，选择正确答案"));
        assertTrue(shown.toString(), shown.contains("倍速"));
        pager.title_bar.preformLeftBack();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定要退出吗？"));
        // Staying, the timed pages run out (the book's items are saved as their pages pass) and
        // the pager closes for the waiting screen.
        dialog.findViewById(R.id.no).performClick();
        assertTrue(runUntil(pager::isFinishing, 10000));
    }

    /** Runs the app's clock and threads until the condition holds. */
    static boolean runUntil(java.util.function.BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** A question's result opens the paper's results at that question, one page per question. */
    @Test
    public void aQuestionsResultOpensAtThatQuestion() {
        ErrPreTransActivity pre = openRedo();
        TransResultActivity result = launch(TransResultActivity.class,
                new Intent(app(), TransResultActivity.class).putExtra("item_id", "9102"));
        assertFalse(result.isFinishing());
        assertEquals(3, result.vpPager.getAdapter().getItemCount());
        assertEquals(1, result.vpPager.getCurrentItem());
        assertTrue(texts(result.getWindow().getDecorView()).contains("一、听对话，选择正确答案"));
    }

    /**
     * The waiting screen uploads the answers the pager left in the paper's answer file (here two
     * choice answers of the redo), then, for a wrong-book redo, removes the file and opens the
     * redo's result page; the book's rows hold the new scores.
     */
    @Test
    public void theWaitingScreenUploadsTheSavedAnswersThenOpensTheResult() throws Exception {
        ErrPreTransActivity pre = openRedo();
        assertTrue(waitFor(() -> texts(pre.getWindow().getDecorView()).contains("(3小题)"), 5000));
        pre.findViewById(R.id.btn_answer).performClick();
        idle();
        ExerciseListBean.ExerciseBean bean = ExerciseBeanLiveData.getInstance().getValue();
        File file = ExamUtil.getJsonFile(app(), bean);
        JsonArray answers = new JsonArray();
        for (String[] a : new String[][]{{"9101", "1", "2"}, {"9102", "2", "1"}}) {
            JsonObject body = new JsonObject();
            body.addProperty("exam_attend_id", "9001");
            body.addProperty("qs_id", "7001");
            body.addProperty("qs_type", "10");
            body.addProperty("item_id", a[0]);
            body.addProperty("item_no", a[1]);
            body.addProperty("item_score", "2");
            body.addProperty("exam_score", a[2]);
            body.addProperty("user_answer", "A");
            JsonObject entity = new JsonObject();
            entity.addProperty("status", 1);
            entity.addProperty("answear", body.toString());
            answers.add(entity);
        }
        FileUtil.saveToSDCard(file, answers.toString());
        // /exercise/transWaitEnd's table (group exercise) is not in this build: the screen is opened
        // with the extras the pager passes.
        launch(WaitTransActivity.class, new Intent(app(), WaitTransActivity.class).putExtra("paper_type", 3).putExtra("from", ""));
        Activity end = next(8000);
        assertTrue(String.valueOf(end), end instanceof HwErrEndV3Activity);
        assertFalse(file.exists());
        assertEquals("2", StubServer.str(row("9101"), "exam_score"));
        assertEquals(1, StubServer.num(row("9101"), "correction"));
        assertEquals("1", StubServer.str(row("9102"), "exam_score"));
        assertEquals(0, StubServer.num(row("9102"), "correction"));
    }

    static JsonObject row(String itemId) {
        for (JsonObject w : server.all("wrong", "item_id", itemId)) return w;
        return null;
    }

    /** Each test starts from the seed's uncorrected items (the server lives for the whole class). */
    @Before
    public void uncorrect() {
        for (String item : new String[]{"9101", "9102"}) {
            JsonObject w = row(item);
            w.addProperty("exam_score", "");
            w.addProperty("correction", 0);
        }
    }
}
