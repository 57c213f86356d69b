package com.zenlador.es.student.trans;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransDetailListActivity;
import com.zenlador.es.student.main.homepage.view.activity.AnswerDetailActivity;
import com.zenlador.es.student.main.homepage.view.activity.SimuAnswerActivity;
import com.zenlador.es.student.main.homepage.view.activity.SimuPrepareActivity;
import com.zenlador.es.student.main.homepage.view.activity.SimuSchoolReportActivity;
import com.zenlador.es.student.main.homepage.view.activity.WaitPaperSubmitActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A special-type paper answered end to end as the app joins its screens: the type's paper list
 * fetches the paper's package and opens the prepare page; the answering page plays each of the
 * three read-after questions and records the answer; the waiting page uploads the scored answers
 * and ends the attempt; the report shows the scores, opens one question's result, and redoes the
 * paper from the start in a new attempt.
 */
public class SpecialPaperTest extends TransBase {

    static final int EXAM = 6001;

    @After
    public void quiet() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void aPaperOfThreeQuestionsIsAnsweredReopenedAndRedone() {
        Cards.give(server, PHONE);
        // The device plays every media file (the questions' audio, the beeps) for 300 ms, and the
        // student speaks into the microphone (a loud tone) whenever it records.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        voice(true);
        RecyclerView types = SpecialTypesTest.openTypes().findViewById(R.id.plmrv);
        rows(types);
        row(types, "听后跟读").performClick();
        Activity papers = next(3000);
        assertTrue(String.valueOf(papers), papers instanceof TransDetailListActivity);
        RecyclerView paperList = papers.findViewById(R.id.plmrv);
        rows(paperList);
        row(paperList, "听后跟读专项（一）").performClick();

        Activity prepare = next(10000);
        assertTrue(String.valueOf(prepare), prepare instanceof SimuPrepareActivity);
        List<String> shown = texts(prepare.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("听后跟读专项（一）") && shown.contains("一、听后跟读"));
        assertTrue(shown.toString(), shown.contains("(3小题)") && shown.contains("计6.00分"));
        pauseBeforeTap();
        prepare.findViewById(R.id.tv_simu_prepare_start_answer).performClick();
        Activity answer = next(5000);
        assertTrue(String.valueOf(answer), answer instanceof SimuAnswerActivity);
        assertTrue(waitFor(() -> latestAttempt() != null, 5000));
        JsonObject attempt = latestAttempt();

        // The three questions play, record and save one after another; the waiting page uploads.
        Activity wait = next(30000);
        assertTrue(String.valueOf(wait), wait instanceof WaitPaperSubmitActivity);
        Activity report = next(10000);
        assertTrue(String.valueOf(report), report instanceof SimuSchoolReportActivity);
        assertEquals(201, StubServer.num(attempt, "status"));
        assertEquals(100, StubServer.num(attempt, "exam_process"));
        int id = StubServer.num(attempt, "exam_attend_id");
        List<JsonObject> results = server.all("paperResults", "exam_attend_id", id);
        assertEquals(3, results.size());
        double sum = 0;
        for (JsonObject r : results) {
            // The engine's result of the recording, and its score.
            assertTrue(r.toString(), StubServer.str(r, "user_answer").contains("\"refText\""));
            sum += Double.parseDouble(StubServer.str(r, "exam_score"));
        }
        assertTrue(sum > 0);
        assertEquals(sum, Double.parseDouble(StubServer.str(attempt, "score")), 0.001);
        shown = texts(report.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("总分6.0分") && shown.contains("一、听后跟读") && shown.contains("(共1大题，3小题)"));
        assertTrue(shown.toString(), shown.contains(StubServer.str(attempt, "score")) && shown.contains("第3题"));

        // The second question's result.
        ExpandableListView elv = report.findViewById(R.id.elv_simu_school_report_list_content);
        elv.performItemClick(elv.getChildAt(2), 2, 0);
        Activity detail = next(5000);
        assertTrue(String.valueOf(detail), detail instanceof AnswerDetailActivity);
        assertTrue(waitFor(() -> texts(detail.getWindow().getDecorView()).contains("第 2 小题"), 5000));
        shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(score(id, "6102") + "/2") && shown.toString().contains("How are you today"));
        detail.onBackPressed();
        idle();

        // Redoing asks first, then answers the paper again from its first question in a new attempt.
        pauseBeforeTap();
        report.findViewById(R.id.tv_simu_school_report_repeat_answer).performClick();
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).toString(), texts(ask.getWindow().getDecorView()).contains(
                report.getString(R.string.repeat_answer_warn_tips)));
        ask.findViewById(R.id.yes).performClick();
        Activity again = next(5000);
        assertTrue(String.valueOf(again), again instanceof SimuAnswerActivity);
        assertTrue(report.isFinishing());
        assertTrue(waitFor(() -> latestAttempt() != attempt, 5000));
        JsonObject redo = latestAttempt();
        assertEquals(200, StubServer.num(redo, "status"));
        assertTrue(server.all("paperResults", "exam_attend_id", StubServer.num(redo, "exam_attend_id")).isEmpty());
        assertFalse(server.all("paperResults", "exam_attend_id", id).isEmpty());
    }

    static String score(int attendId, String itemId) {
        for (JsonObject r : server.all("paperResults", "exam_attend_id", attendId)) {
            if (itemId.equals(StubServer.str(r, "item_id"))) return StubServer.str(r, "exam_score");
        }
        return null;
    }

    static JsonObject latestAttempt() {
        List<JsonObject> all = server.all("paperAttempts", "exam_id", EXAM);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }
}
