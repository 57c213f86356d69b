package com.zenlador.es.student.trans;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.error.ErrDetailActivity;
import com.zenlador.es.student.activity.error.ErrPreTransActivity;
import com.zenlador.es.student.activity.error.ErrQuestionActivity;
import com.zenlador.es.student.activity.trans.TransPagerDetailActivity;
import com.zenlador.es.student.activity.trans.TransResultActivity;
import com.zenlador.es.student.livedata.ExerciseDetailErrLiveData;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.activity.error.HwErrEndV3Activity;
import com.zenlador.es.student.activity.trans.WaitTransActivity;
import com.zenlador.es.student.entity.EventTrans;
import com.zenlador.es.student.entity.WaitEntity;
import com.google.gson.JsonObject;
import stubserver.StubServer;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Question answering (TransPagerDetailActivity → WaitTransActivity), entered from the wrong-question
 * book's redo (cus_from 4), the way the app enters it today.
 */
public class AnsweringTest extends TransBase {

    static ErrPreTransActivity openRedo() {
        Cards.give(server, PHONE);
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

    /**
     * The wrong-book redo's start opens the answering pager by its route; leaving asks first. Each
     * page saves its answers as it passes (a wrong-book redo, cus_from 4, through the book's save);
     * the last page's answers go to the waiting screen, which uploads them and opens the redo's
     * result. The book's rows hold the new scores.
     */
    @Test
    public void theRedoSavesEachPageAndTheWaitingScreenOpensTheResult() {
        ErrPreTransActivity pre = openRedo();
        assertTrue(waitFor(() -> texts(pre.getWindow().getDecorView()).contains("(3小题)"), 5000));
        pre.findViewById(R.id.btn_answer).performClick();
        Activity opened = next(5000);
        assertTrue(String.valueOf(opened), opened instanceof TransPagerDetailActivity);
        TransPagerDetailActivity pager = (TransPagerDetailActivity) opened;
        List<String> shown = texts(pager.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("一、听对话，选择正确答案"));
        assertTrue(shown.toString(), shown.contains("倍速"));
        pager.title_bar.preformLeftBack();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定要退出吗？"));
        dialog.findViewById(R.id.no).performClick();
        // The first item's page: the right answer, saved when the page passes (下一题).
        answering(pager, 1);
        clickable(pager.vp2Context, "A book").performClick();
        touch(pager.ivNext);
        assertTrue(runUntil(() -> "2".equals(StubServer.str(row("9101"), "exam_score")), 15000));
        assertFalse(pager.isFinishing());
        assertEquals(1, StubServer.num(row("9101"), "correction"));
        answering(pager, 2);
        touch(pager.ivNext);
        answering(pager, 3);
        touch(pager.ivNext);
        Activity waiting = next(15000);
        assertTrue(String.valueOf(waiting), waiting instanceof WaitTransActivity);
        assertTrue(pager.isFinishing());
        Activity end = next(15000);
        assertTrue(String.valueOf(end), end instanceof HwErrEndV3Activity);
        assertFalse(ExamUtil.getJsonFile(app(), ExerciseBeanLiveData.getInstance().getValue()).exists());
        // The second item went unanswered.
        assertEquals("0.00", StubServer.str(row("9102"), "exam_score"));
        assertEquals(0, StubServer.num(row("9102"), "correction"));
    }

    /**
     * Waits until the page's answer time runs (下一题 is bound to it): the page is the student's to
     * answer, for the paper's 30 s. 下一题 then ends it, as a student done with the page does.
     */
    public static void answering(TransPagerDetailActivity pager, int page) {
        assertTrue("answering page " + page, runUntil(() -> pager.vp2Context.getCurrentItem() == page
                && pager.ivNext.getTag() instanceof EventTrans && !((EventTrans<?>) pager.ivNext.getTag()).done
                && ((EventTrans<?>) pager.ivNext.getTag()).tag instanceof WaitEntity, 15000));
    }

    /**
     * A page the student paused (the play button) and then ended (下一题) leaves the run going, so
     * when the app goes to the background the next page's answer time pauses with it.
     */
    @Test
    public void aPausedAndSkippedPageLeavesTheNextPageToPauseWithTheApp() {
        ErrPreTransActivity pre = openRedo();
        assertTrue(waitFor(() -> texts(pre.getWindow().getDecorView()).contains("(3小题)"), 5000));
        pre.findViewById(R.id.btn_answer).performClick();
        TransPagerDetailActivity pager = (TransPagerDetailActivity) next(5000);
        answering(pager, 1);
        touch(pager.cpivPlay);
        touch(pager.ivNext);
        answering(pager, 2);
        WaitEntity wait = (WaitEntity) ((EventTrans<?>) pager.ivNext.getTag()).tag;
        ActivityManager.RunningAppProcessInfo away = new ActivityManager.RunningAppProcessInfo(app().getPackageName(), 1, null);
        away.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(java.util.Collections.singletonList(away));
        ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(pager), "controller")).pause();
        assertTrue(waitFor(() -> ReflectionHelpers.<Boolean>getField(wait, "pause"), 5000));
    }

    /** The clickable view that holds the text, or null. */
    static View clickable(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) root).getText()))) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v;
            }
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
     * Offline, the pages keep their answers: the last page writes them all to the paper's answer
     * file, and the waiting screen, back online, uploads them and opens the redo's result.
     */
    @Test
    public void offlineThePagesKeepTheirAnswersForTheWaitingScreen() {
        ErrPreTransActivity pre = openRedo();
        assertTrue(waitFor(() -> texts(pre.getWindow().getDecorView()).contains("(3小题)"), 5000));
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        pre.findViewById(R.id.btn_answer).performClick();
        TransPagerDetailActivity pager = (TransPagerDetailActivity) next(5000);
        answering(pager, 1);
        touch(pager.ivNext);
        answering(pager, 2);
        clickable(pager.vp2Context, "In the library").performClick();
        touch(pager.ivNext);
        answering(pager, 3);
        touch(pager.ivNext);
        assertTrue(runUntil(pager::isFinishing, 15000));
        File file = ExamUtil.getJsonFile(app(), ExerciseBeanLiveData.getInstance().getValue());
        String saved = FileUtil.readTextFile(file);
        assertTrue(saved, saved.contains("9101") && saved.contains("9102") && saved.contains("9103"));
        assertEquals("", StubServer.str(row("9102"), "exam_score"));
        shadowOf(cm).setActiveNetworkInfo(online);
        Activity waiting = next(15000);
        assertTrue(String.valueOf(waiting), waiting instanceof WaitTransActivity);
        Activity end = next(15000);
        assertTrue(String.valueOf(end), end instanceof HwErrEndV3Activity);
        assertFalse(file.exists());
        assertEquals("0.00", StubServer.str(row("9101"), "exam_score"));
        assertEquals("2", StubServer.str(row("9102"), "exam_score"));
        assertEquals(1, StubServer.num(row("9102"), "correction"));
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
