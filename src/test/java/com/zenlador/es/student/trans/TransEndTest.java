package com.zenlador.es.student.trans;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransDetailInfoHWActivity;
import com.zenlador.es.student.activity.trans.TransEndActivity;
import com.zenlador.es.student.activity.trans.TransPagerDetailActivity;
import com.zenlador.es.student.activity.trans.TransEndV3Activity;
import com.zenlador.es.student.bean.HomeWorksBean;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The results page of an answered question-type paper (TransEndV3Activity, /exercise/transEndDetail),
 * here a homework's listening paper (cus_from 3) of one question and three items, two of them
 * answered. The waiting screen opens it after the upload; its route table (group exercise) is not in
 * this build, so the screen is opened with the extras and the state the waiting screen leaves.
 */
public class TransEndTest extends TransBase {

    static final int EXAM = 14001;
    final List<JsonObject> added = new ArrayList<>();

    /** A homework batch of the student's class with the listening paper, and a finished attempt. */
    @Before
    public void homework() {
        JsonObject paper = new JsonObject();
        paper.addProperty("content_id", 1401);
        JsonObject info = server.find("wrongAttempts", "exam_attend_id", 9001).getAsJsonObject("paper_info").deepCopy();
        // The question's picture is the paper's media package.
        info.getAsJsonArray("paper_detail").get(0).getAsJsonObject().getAsJsonArray("info").get(0).getAsJsonObject()
                .addProperty("source_content", "/files/wrong/q9001.png");
        paper.add("paper_info", info);
        add("homeworkPapers", paper);
        JsonObject b = new JsonObject();
        b.addProperty("batch_id", "1401");
        b.addProperty("class_id", 3101);
        b.addProperty("batch_name", "Unit 1 听力作业");
        b.addProperty("start_time", "2025-03-01 08:00:00");
        b.addProperty("finish_time", "2035-03-08 22:00:00");
        add("homeworkBatches", b);
        JsonObject e = new JsonObject();
        e.addProperty("exam_id", EXAM);
        e.addProperty("batch_id", "1401");
        e.addProperty("exam_title", "Unit 1 听力选择");
        e.addProperty("paper_type", 10);
        e.addProperty("content_id", 1401);
        e.addProperty("redo_setting", "1");
        e.addProperty("submit_setting", "0");
        e.addProperty("show_grades", "1");
        e.addProperty("take_time_seconds", 600);
        add("homeworkExams", e);
        JsonObject a = new JsonObject();
        a.addProperty("exam_attend_id", 14101);
        a.addProperty("user_id", 1001);
        a.addProperty("exam_id", EXAM);
        a.addProperty("status", 201);
        a.addProperty("exam_process", 67);
        a.addProperty("score", "3.00");
        a.addProperty("ended_at", "2026-12-10 19:30:00");
        add("homeworkAttempts", a);
        for (String[] r : new String[][]{{"9101", "2", "A"}, {"9102", "1.00", "C"}}) {
            JsonObject res = new JsonObject();
            res.addProperty("id", Integer.parseInt(r[0]));
            res.addProperty("exam_attend_id", 14101);
            res.addProperty("qs_id", "7001");
            res.addProperty("item_id", r[0]);
            res.addProperty("item_score", "2");
            res.addProperty("exam_score", r[1]);
            res.addProperty("user_answer", r[2]);
            add("homeworkResults", res);
        }
        SpUtil.saveBoolean("err_book", true);
    }

    void add(String table, JsonObject row) {
        server.arr(table).add(row);
        added.add(row);
    }

    @After
    public void remove() {
        for (String t : new String[]{"homeworkPapers", "homeworkBatches", "homeworkExams", "homeworkAttempts", "homeworkResults"}) {
            for (JsonObject row : added) server.arr(t).remove(row);
        }
    }

    /** Opens the results page as the waiting screen does after a homework paper's upload. */
    static TransEndV3Activity openEnd() {
        server.giveCard(PHONE);
        return openEndSignedIn();
    }

    static TransEndV3Activity openEndSignedIn() {
        home(PHONE);
        HomeWorksBean.HomeworkBean bean = new HomeWorksBean.HomeworkBean();
        bean.setExam_id(String.valueOf(EXAM));
        bean.setCus_from(3);
        bean.setStatus("201");
        bean.setPublish_time("1740787200");
        bean.setFinish_time("2056953600");
        ExerciseBeanLiveData.getInstance().setValue(bean);
        Intent intent = new Intent(app(), TransEndV3Activity.class)
                .putExtra("paper_type", 10).putExtra("qs_type", "10").putExtra("exam_id", String.valueOf(EXAM))
                .putExtra("isFinish", true).putExtra("again", true).putExtra("from", "/exercise/transWaitEnd");
        TransEndV3Activity end = launch(TransEndV3Activity.class, intent);
        RecyclerView list = end.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000));
        return end;
    }

    /** Total, score, rate and counts in the header; each question with its points; the error-book tip. */
    @Test
    public void theResultPageShowsTheScoresOfTheAttempt() {
        TransEndV3Activity end = openEnd();
        RecyclerView list = end.findViewById(R.id.rv_list);
        List<String> shown = rows(list);
        assertTrue(shown.toString(), waitFor(() -> texts(list).contains("50%"), 3000));
        shown = texts(list);
        assertTrue(shown.toString(), shown.contains("总分6分"));
        assertTrue(shown.toString(), shown.contains("(共1道题，3小题)"));
        // 2 + 1 of 6 points: 50%; two of three items answered: 67%.
        assertTrue(shown.toString(), shown.contains("67%"));
        assertTrue(shown.toString(), shown.contains("一、听对话，选择正确答案"));
        assertTrue(shown.toString(), shown.contains("3.0"));
        assertTrue(shown.toString(), shown.contains("/6.0"));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(texts(tip.getWindow().getDecorView()).contains("得分率 < 80% 的题会加入错题本。错题本每日凌晨 2:00 更新。"));
        assertEquals(View.VISIBLE, end.findViewById(R.id.layout_again).getVisibility());
    }

    /** "重新答题" asks first, empties the answers and opens the homework paper's answering screen. */
    @Test
    public void againAsksThenReopensThePaper() {
        TransEndV3Activity end = openEnd();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        end.findViewById(R.id.btn_again).performClick();
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("重新答题会重置答题记录，确定重做吗？"));
        ask.findViewById(R.id.yes).performClick();
        Activity again = next(8000);
        assertTrue(String.valueOf(again), again instanceof TransDetailInfoHWActivity);
        assertTrue(end.isFinishing());
        assertTrue(com.zenlador.es.student.livedata.ExerciseDetailLiveData.getInstance().getValue().getExam_attend_result().isEmpty());
    }

    /**
     * The older results screen (TransEndActivity, which no route names) counts full, lost and
     * unanswered items; full marks is the earned score string equal to the item's score.
     */
    @Test
    public void theOlderResultScreenCountsFullLostAndUnansweredItems() {
        openEnd();
        TransEndActivity end = launch(TransEndActivity.class, new Intent(app(), TransEndActivity.class)
                .putExtra("exam_id", String.valueOf(EXAM)).putExtra("again", false));
        RecyclerView list = end.findViewById(R.id.rec_list);
        assertTrue(waitFor(() -> texts(list).contains("满分（1题）"), 5000));
        List<String> shown = texts(end.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("成绩单"));
        assertTrue(shown.toString(), shown.contains("总分：6分"));
        assertTrue(shown.toString(), shown.contains("失分（1题）"));
        assertTrue(shown.toString(), shown.contains("未作答（1题）"));
        assertTrue(shown.toString(), shown.contains("一、听对话，选择正确答案"));
        assertEquals(View.GONE, end.findViewById(R.id.layout_again).getVisibility());
    }

    /** With the study card expired the homework module is locked: the page hides the scores. */
    @Test
    public void anExpiredCardHidesTheScores() {
        server.giveCard(PHONE, "1", -1);
        TransEndV3Activity end = openEndSignedIn();
        RecyclerView list = end.findViewById(R.id.rv_list);
        assertTrue(texts(list).toString(), waitFor(() -> texts(list).contains("?%"), 3000));
        assertFalse(texts(list).contains("50%"));
        assertTrue(texts(list).contains("67%"));
    }

    /** A homework that may be done only once offers no redo. */
    @Test
    public void aHomeworkDoneOnceOffersNoRedo() {
        server.find("homeworkExams", "exam_id", EXAM).addProperty("redo_setting", "0");
        TransEndV3Activity end = openEnd();
        assertTrue(waitFor(() -> end.findViewById(R.id.layout_again).getVisibility() == View.GONE, 3000));
        assertFalse(end.isFinishing());
    }

    /**
     * A read-after question (type 16) redone from the results page: its recording step cannot be
     * paused, and the recording is kept for scoring when the page ends. The pager's route (group exercise) is not in this build: it
     * is opened with the extras the paper's start passes.
     */
    @Test
    public void aRecordingStepCannotBePausedAndIsKeptForScoring() {
        // The device plays every media file (the question's audio, the beep) for 300 ms.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0));
        JsonObject info = server.find("homeworkPapers", "content_id", 1401).getAsJsonObject("paper_info");
        JsonObject q = info.getAsJsonArray("paper_detail").get(0).getAsJsonObject();
        q.addProperty("qs_type", "16");
        q.addProperty("qs_title", "一、听后跟读");
        JsonObject item = q.getAsJsonArray("info").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        item.addProperty("item_content", "Good morning, everyone.");
        item.addProperty("item_prepare_second", "0");
        item.addProperty("item_answer_second", "2");
        item.getAsJsonArray("answers").get(0).getAsJsonObject().addProperty("answer_content", "Good morning, everyone.");
        JsonObject one = q.getAsJsonArray("info").get(0).getAsJsonObject();
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        items.add(item);
        one.add("items", items);
        // Only the read-after item is left, unanswered.
        server.arr("homeworkResults").asList().removeIf(r -> "14101".equals(StubServer.str(r.getAsJsonObject(), "exam_attend_id")));
        TransEndV3Activity end = openEnd();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        end.findViewById(R.id.btn_again).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Activity ready = next(8000);
        assertTrue(String.valueOf(ready), ready instanceof TransDetailInfoHWActivity);
        TransPagerDetailActivity pager = launch(TransPagerDetailActivity.class, new Intent(app(), TransPagerDetailActivity.class)
                .putExtra("paper_type", 10).putExtra("qs_type", "10").putExtra("isFinish", true).putExtra("from", (String) null));
        // The recording has started once the step is the "next" button's tag.
        assertTrue(runUntil(() -> pager.ivNext.getTag() instanceof com.zenlador.es.student.entity.EventTrans
                && ((com.zenlador.es.student.entity.EventTrans<?>) pager.ivNext.getTag()).tag instanceof com.zenlador.es.student.entity.RecordStopEntity, 8000));
        assertTrue(texts(pager.getWindow().getDecorView()).toString().contains("正在录音"));
        pager.cpivPlay.performClick();
        assertEquals("不可暂停!", ShadowToast.getTextOfLatestToast());
        // The only page's recording is queued for scoring in the paper's answer file, which the
        // waiting screen uploads.
        assertTrue(runUntil(pager::isFinishing, 10000));
        String answers = com.zenlador.es.student.common.utils.FileUtil.readTextFile(
                com.zenlador.es.student.common.utils.ExamUtil.getJsonFile(app(), ExerciseBeanLiveData.getInstance().getValue()));
        assertTrue(answers, answers.contains("\"status\":2"));
        assertTrue(answers, answers.contains("9101"));
    }

    /** Runs the app's clock and threads until the condition holds. */
    static boolean runUntil(java.util.function.BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }
}
