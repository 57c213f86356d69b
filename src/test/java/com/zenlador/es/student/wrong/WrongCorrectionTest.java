/*
 * Covers a wrong-book item after it opens: the detail's old score and correction state, the
 * pre-answer screen, the redo confirmation, and the result page reached once both wrong rows are
 * saved. saveCorrection posts the same JSON body the answering pager sends, straight to the stub
 * server, so tests can set scores without going through the pager. Row 9101 or 9102 counts as
 * corrected (correction 1) only when its exam_score reaches the item_score of "2". Opening the
 * first detail row leads to the pre-answer screen while items are uncorrected, and leads to the
 * result page once they are all saved.
 */
package com.zenlador.es.student.wrong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.error.ErrDetailActivity;
import com.zenlador.es.student.activity.error.ErrPreTransActivity;
import com.zenlador.es.student.activity.error.ErrQuestionActivity;
import com.zenlador.es.student.activity.error.HwErrEndV3Activity;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.livedata.ExerciseDetailErrLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import stubserver.StubServer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Opening a wrong-book item, its detail with old and new scores, redo and the result page. */
public class WrongCorrectionTest extends WrongBookBase {

    /** Each test starts from the seed's uncorrected items (the server lives for the whole class). */
    @Before
    public void uncorrect() {
        // Sets each row's score back to empty and its correction flag to 0.
        for (String item : new String[]{"9101", "9102"}) {
            JsonObject w = row(item);
            w.addProperty("exam_score", "");
            w.addProperty("correction", 0);
        }
    }

    /** Opens the book and the legacy item 9001: its package is fetched and unpacked. */
    static ErrDetailActivity openDetail() {
        // openDetail gives the card and opens the book again, so a test may have called openBook
        // before it.
        Cards.give(server, PHONE);
        ErrQuestionActivity book = openBook();
        tapRow(book, "Unit 1 听力选择作业");
        // The detail screen is only expected after the item's data has been loaded.
        assertTrue(waitFor(() -> ExerciseDetailErrLiveData.getInstance().getValue() != null, 5000));
        // The app routes to /homework/errdetail.
        Activity detail = next(5000);
        assertTrue(String.valueOf(detail), detail instanceof ErrDetailActivity);
        return (ErrDetailActivity) detail;
    }

    /**
     * Lays out the list with this id in the activity and returns the texts it shows.
     */
    static List<String> shown(Activity a, int listId) {
        return layout(a.findViewById(listId));
    }

    /** What the answering pager sends for a corrected item (POST …/wrong/save, JSON body). */
    static void saveCorrection(String itemId, String score) throws Exception {
        // Fixed attempt 9001 and question 7001 with item_score "2": a score of "2" marks the row
        // corrected, while "1" leaves it at correction 0.
        JsonObject body = new JsonObject();
        body.addProperty("exam_attend_id", 9001);
        body.addProperty("qs_id", "7001");
        body.addProperty("item_id", itemId);
        body.addProperty("item_score", "2");
        body.addProperty("exam_score", score);
        body.addProperty("user_answer", "A");
        // Needs the signed-in token from SpUtil, so the app must have signed in (openBook) before
        // this is called.
        URL url = new URL("https://release-api.service.example/v3/homework/student/wrong/save?token=" + SpUtil.getKeyUserToken());
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Fails the test unless the reply reports retCode 0.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"retCode\":0"));
    }

    /**
     * Returns the first matching row in the "wrong" table, or null when no row has this item_id.
     */
    static JsonObject row(String itemId) {
        for (JsonObject w : server.all("wrong", "item_id", itemId)) return w;
        return null;
    }

    @Test
    public void anItemsPackageIsUnpackedAndItsDetailShowsOldAndNewScores() {
        ErrDetailActivity detail = openDetail();
        // This image file in the exercise directory shows that the package for item 9001 was
        // unpacked.
        assertTrue(new File(FileUtil.getExciseDir(), "HWErr_9001_/q9001.png").isFile());
        List<String> texts = shown(detail, R.id.rec_list);
        assertTrue(texts.toString(), texts.contains("第1题"));
        assertTrue(texts.toString(), texts.contains("第2题"));
        // Only 第1题 and 第2题 are listed, even though the pre-answer screen counts 3 small questions.
        assertFalse(texts.toString(), texts.contains("第3题"));
        // Nothing is saved yet, so the old score shows 0 and the item shows as not yet corrected.
        assertTrue(texts.toString(), texts.contains("原得分 0"));
        assertTrue(texts.toString(), texts.contains("尚未订正"));
    }

    @Test
    public void aQuestionStillWrongAfterItsRedoIsMarkedNotCorrectedOnTheResultPage() throws Exception {
        Cards.give(server, PHONE);
        // Signs in first so that saveCorrection has a token.
        openBook();
        saveCorrection("9101", "2");
        // A score of 1 out of 2 leaves row 9102 not corrected, while 9101 is corrected.
        saveCorrection("9102", "1");
        ErrDetailActivity detail = openDetail();
        shown(detail, R.id.rec_list);
        ((RecyclerView) detail.findViewById(R.id.rec_list)).getChildAt(0).performClick();
        Activity end = next(3000);
        assertTrue(String.valueOf(end), end instanceof HwErrEndV3Activity);
        RecyclerView list = end.findViewById(R.id.rv_list);
        // The result page groups both questions under one entry, and marks one as corrected and
        // one as not corrected.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 5000));
        List<String> result = shown(end, R.id.rv_list);
        assertTrue(result.toString(), result.contains("已订正"));
        assertTrue(result.toString(), result.contains("未订正"));
    }

    @Test
    public void anUncorrectedQuestionLeadsToAnsweringAndRedoAsksFirst() {
        ErrDetailActivity detail = openDetail();
        shown(detail, R.id.rec_list);
        ((RecyclerView) detail.findViewById(R.id.rec_list)).getChildAt(0).performClick();
        Activity pre = next(3000);
        assertTrue(String.valueOf(pre), pre instanceof ErrPreTransActivity);
        List<String> texts = texts(pre.getWindow().getDecorView());
        // Waits up to 3000 ms for the paper's question count, but the assertions below check the
        // texts captured before this wait.
        waitFor(() -> texts(pre.getWindow().getDecorView()).contains("(3小题)"), 3000);
        assertTrue(texts.toString(), texts.contains("Unit 1 听力选择作业"));
        assertTrue(texts.toString(), texts.contains("共1个大题"));
        // Tapping btn_answer1 asks for confirmation instead of redoing at once, and idle lets that
        // dialog show.
        pre.findViewById(R.id.btn_answer1).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("重新答题会重置答题记录，确定重做吗？"));
    }

    @Test
    public void savedCorrectionsCountInTheBookAndAllCorrectedOpensTheResultPage() throws Exception {
        Cards.give(server, PHONE);
        ErrQuestionActivity book = openBook();
        // The waiting count starts at 6 with both rows uncorrected.
        assertEquals(6, book.num.get());
        saveCorrection("9101", "2");
        saveCorrection("9102", "1");
        assertEquals(1, StubServer.num(row("9101"), "correction"));
        assertEquals(0, StubServer.num(row("9102"), "correction"));
        // A second save at the full score of 2 flips row 9102 to correction 1.
        saveCorrection("9102", "2");
        assertEquals(1, StubServer.num(row("9102"), "correction"));
        // Pulling the list down reloads it with the new waiting count.
        SmartRefreshLayout refresh = book.findViewById(R.id.smart_refresh);
        refresh.autoRefresh();
        // After the refresh, the two corrected rows bring the waiting count from 6 down to 4.
        assertTrue(waitFor(() -> book.num.get() == 4, 5000));

        ErrDetailActivity detail = openDetail();
        List<String> texts = shown(detail, R.id.rec_list);
        // The detail now shows the new score of 2.
        assertTrue(texts.toString(), texts.contains("2"));
        ((RecyclerView) detail.findViewById(R.id.rec_list)).getChildAt(0).performClick();
        Activity end = next(3000);
        assertTrue(String.valueOf(end), end instanceof HwErrEndV3Activity);
        RecyclerView list = end.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 5000));
        List<String> result = shown(end, R.id.rv_list);
        assertTrue(result.toString(), result.contains("一、听对话，选择正确答案"));
        assertTrue(result.toString(), result.contains("第2题"));
        // The result entry names the section, question 2 and its gain of 2.0 points.
        assertTrue(result.toString(), result.contains("提升2.0分"));

        // "再做一次" redoes the question from the result page.
        end.findViewById(R.id.btn_again).performClick();
        Activity again = next(3000);
        assertTrue(String.valueOf(again), again instanceof ErrPreTransActivity);
        // 再做一次 replaces the result page with the pre-answer screen.
        assertTrue(end.isFinishing());
        // The redo loads a paper with one big question, the one shown as 共1个大题.
        assertEquals(1, ExerciseDetailLiveData.getInstance().getValue().getPaper_info().getPaper_detail().size());
    }
}
