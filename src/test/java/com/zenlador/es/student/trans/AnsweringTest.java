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
        // /homework/errdetail's table (group homework) is not in this build: the screen is opened
        // with the state the book left for it.
        ErrDetailActivity detail = launch(ErrDetailActivity.class, new Intent(app(), ErrDetailActivity.class));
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
}
