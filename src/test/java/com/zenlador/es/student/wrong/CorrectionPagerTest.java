/*
 * Drives one wrong-book item from the book list through its detail, the pre-answer screen and the
 * answering pager, then checks what the stub server rows and the paper's answer file hold
 * afterwards. Before each test the seeded rows 9101 and 9102 are reset to an empty score and
 * correction 0, so the assertions on them start from a known state. To select an option, choose
 * uses find to get the TextView whose text matches exactly, then clicks its nearest clickable
 * ancestor. The test ends pages with ivNext and waits, with time limits, for each server change,
 * for the pager to finish and for the two screens that follow it.
 */
package com.zenlador.es.student.wrong;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.error.ErrDetailActivity;
import com.zenlador.es.student.activity.error.ErrPreTransActivity;
import com.zenlador.es.student.activity.error.ErrQuestionActivity;
import com.zenlador.es.student.activity.error.HwErrEndV3Activity;
import com.zenlador.es.student.activity.trans.TransPagerDetailActivity;
import com.zenlador.es.student.activity.trans.WaitTransActivity;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailErrLiveData;
import com.zenlador.es.student.trans.AnsweringTest;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Correcting a wrong-book paper in the answering pager: each question page takes the chosen answer
 * when it ends (下一题); finished pages are saved to the book as they pass, the last page's answers
 * go to the paper's answer file, which the waiting screen uploads before the redo's result page.
 */
public class CorrectionPagerTest extends WrongBookBase {

    /**
     * The server outlives a single test, so scores and correction flags saved by an earlier test
     * are cleared here.
     */
    @Before
    public void uncorrect() {
        for (String item : new String[]{"9101", "9102"}) {
            JsonObject w = row(item);
            w.addProperty("exam_score", "");
            w.addProperty("correction", 0);
        }
    }

    /**
     * Returns the first row of the "wrong" table with this item_id, or null when no row matches.
     */
    static JsonObject row(String itemId) {
        for (JsonObject w : server.all("wrong", "item_id", itemId)) return w;
        return null;
    }

    /** Clicks the option row showing that text. */
    static void choose(View root, String text) {
        // If no view shows the text, or no view up its parent chain has a click listener, v ends
        // as null and performClick throws NullPointerException, failing the test.
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the given text, so a longer label containing it does not match; null when none matches.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void answeredPagesAreSavedAndTheLastGoesThroughTheWaitingScreen() {
        Cards.give(server, PHONE);
        ErrQuestionActivity book = openBook();
        tapRow(book, "Unit 1 听力选择作业");
        // The item's detail data must be loaded before the detail screen is expected.
        assertTrue(waitFor(() -> ExerciseDetailErrLiveData.getInstance().getValue() != null, 5000));
        Activity opened = next(5000);
        assertTrue(String.valueOf(opened), opened instanceof ErrDetailActivity);
        ErrDetailActivity detail = (ErrDetailActivity) opened;
        RecyclerView items = detail.findViewById(R.id.rec_list);
        // The list needs a layout pass before getChildAt(0) has a row to click.
        layout(items);
        // Because the @Before step left the item uncorrected, the first question row leads to the
        // pre-answer screen.
        items.getChildAt(0).performClick();
        Activity pre = next(3000);
        assertTrue(String.valueOf(pre), pre instanceof ErrPreTransActivity);
        // Waits until the paper's three small questions are shown before starting to answer; this
        // wait's result is not asserted.
        waitFor(() -> texts(pre.getWindow().getDecorView()).contains("(3小题)"), 5000);
        pre.findViewById(R.id.btn_answer).performClick();
        Activity opened2 = next(3000);
        assertTrue(String.valueOf(opened2), opened2 instanceof TransPagerDetailActivity);
        TransPagerDetailActivity pager = (TransPagerDetailActivity) opened2;
        // Kept so that ExamUtil.getJsonFile can later locate the answer file for this same
        // exercise.
        ExerciseListBean.ExerciseBean bean = ExerciseBeanLiveData.getInstance().getValue();
        AnsweringTest.answering(pager, 1);
        View root = pager.getWindow().getDecorView();
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("1/3"));
        assertTrue(shown.toString(), shown.contains("What does the boy want to buy?"));
        // The right answer on the first page, a wrong one on the second (laid out beside it),
        // none on the third.
        choose(root, "A book");
        choose(root, "In the park");
        // Ending page 1 saves its answer: the right choice gives row 9101 a score of "2" and
        // correction 1.
        touch(pager.ivNext);
        assertTrue(runUntil(() -> "2".equals(StubServer.str(row("9101"), "exam_score")), 15000));
        assertEquals(1, StubServer.num(row("9101"), "correction"));
        // Pages 2 and 3 are ended without any new choice, so page 2 keeps the wrong option chosen
        // above and page 3 stays unanswered.
        for (int page = 2; page <= 3; page++) {
            AnsweringTest.answering(pager, page);
            touch(pager.ivNext);
        }
        assertTrue(runUntil(pager::isFinishing, 15000));
        // The wrong choice on page 2 is stored for row 9102 as user_answer B with a score of
        // "0.00", so its correction stays 0.
        assertTrue(runUntil(() -> "0.00".equals(StubServer.str(row("9102"), "exam_score")), 15000));
        assertEquals("B", StubServer.str(row("9102"), "user_answer"));
        assertEquals(0, StubServer.num(row("9102"), "correction"));
        // The pager has finished, and the last page's answers are now in the paper's answer file.
        File file = ExamUtil.getJsonFile(app(), bean);
        assertTrue(file.exists());

        Activity waiting = next(15000);
        assertTrue(String.valueOf(waiting), waiting instanceof WaitTransActivity);
        Activity end = next(15000);
        assertTrue(String.valueOf(end), end instanceof HwErrEndV3Activity);
        // By the time the result page opens, the answer file has been removed.
        assertFalse(file.exists());
    }
}
