package com.zenlador.es.student.trans;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransDetailInfoHWActivity;
import com.zenlador.es.student.activity.trans.TransEndActivity;
import com.zenlador.es.student.activity.trans.TransPagerDetailActivity;
import com.zenlador.es.student.activity.trans.TransResultActivity;
import com.zenlador.es.student.activity.trans.TransEndV3Activity;
import com.zenlador.es.student.activity.trans.WaitTransActivity;
import com.zenlador.es.student.bean.AnswearEntity;
import com.zenlador.es.student.bean.HomeWorksBean;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The results page of an answered question-type paper (TransEndV3Activity, /exercise/transEndDetail),
 * here a homework's listening paper (cus_from 3) of one question and three items, two of them
 * answered. The waiting screen opens it by its route after the upload; the tests open it the same
 * way, with the extras and the state the waiting screen leaves.
 */
public class TransEndTest extends TransBase {

    static final int EXAM = 14001;
    static final int ATTEMPT = 14101;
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

    /**
     * The server lives for the whole class: the rows the test added go, and so do the rows the app's
     * saves made on the test's attempt (its answers and their wrong-book entries).
     */
    @After
    public void remove() {
        for (String t : new String[]{"homeworkPapers", "homeworkBatches", "homeworkExams", "homeworkAttempts", "homeworkResults"}) {
            for (JsonObject row : added) server.arr(t).remove(row);
        }
        for (String t : new String[]{"homeworkResults", "wrong", "wrongAttempts"}) {
            server.arr(t).asList().removeIf(r -> StubServer.num(r.getAsJsonObject(), "exam_attend_id") == ATTEMPT);
        }
    }

    /** Opens the results page as the waiting screen does after a homework paper's upload. */
    static TransEndV3Activity openEnd() {
        Cards.give(server, PHONE);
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
        ARouter.getInstance().build("/exercise/transEndDetail")
                .withInt("paper_type", 10).withString("qs_type", "10").withString("exam_id", String.valueOf(EXAM))
                .withBoolean("isFinish", true).withBoolean("again", true).withString("from", "/exercise/transWaitEnd").navigation();
        Activity opened = next(5000);
        assertTrue(String.valueOf(opened), opened instanceof TransEndV3Activity);
        TransEndV3Activity end = (TransEndV3Activity) opened;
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
        assertTrue(texts((View) end.findViewById(R.id.tv_total_score).getParent()).contains("满分题"));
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

    /**
     * A dialogue question (type 49): Amy asks, Tom's recorded answers are scored. The 第1题 row opens
     * the item's results: each asked line reads its role and question, and the speed has its room
     * beside the three ratings.
     */
    @Test
    public void aDialogueItemsResultShowsTheAskedLinesAndTheSpeed() {
        JsonObject q = server.find("homeworkPapers", "content_id", 1401).getAsJsonObject("paper_info")
                .getAsJsonArray("paper_detail").get(0).getAsJsonObject();
        q.addProperty("qs_type", "49");
        JsonArray info = q.getAsJsonArray("info");
        JsonArray items = info.get(0).getAsJsonObject().getAsJsonArray("items");
        info.get(0).getAsJsonObject().add("items", new JsonArray());
        String[] asked = {"What's your name?", "How old are you?"};
        for (int i = 0; i < asked.length; i++) {
            JsonObject line = new JsonObject();
            line.addProperty("qs_id", "7001");
            line.addProperty("qs_type", 49);
            line.addProperty("info_content", asked[i]);
            line.addProperty("info_keyword", "{\"ask_role\":\"Amy\",\"ask_pic\":\"/files/amy.png\"}");
            JsonObject item = items.get(i).getAsJsonObject();
            item.addProperty("item_keyword", "{\"answer_role\":\"Tom\",\"answer_pic\":\"/files/tom.png\"}");
            line.add("items", new JsonArray());
            line.getAsJsonArray("items").add(item);
            info.add(line);
        }
        String engine = "{\"result\":{\"overall\":1.6,\"fluency\":1.6,\"pronunciation\":1.8,\"integrity\":2,\"speed\":83}}";
        for (JsonObject r : server.all("homeworkResults", "exam_attend_id", ATTEMPT)) {
            r.addProperty("user_answer", engine);
            r.addProperty("score_result", engine);
        }
        TransEndV3Activity end = openEnd();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        TransResultActivity result = firstItemsResult(end);
        assertTrue(waitFor(() -> shownPage(result.vpPager) != null
                && texts(shownPage(result.vpPager)).contains("83词/分钟"), 5000));
        settle();
        View page = shownPage(result.vpPager);
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains("Amy：What's your name?") && shown.contains("Amy：How old are you?"));
        assertTrue("speed width", page.findViewById(R.id.tv_speed).getWidth() > 0);
    }

    /** The student taps the results page's 第1题 row: the first item's results open. */
    static TransResultActivity firstItemsResult(TransEndV3Activity end) {
        RecyclerView list = end.findViewById(R.id.rv_list);
        rows(list);
        touch(list, "第1题");
        Activity opened = next(5000);
        assertTrue(String.valueOf(opened), opened instanceof TransResultActivity);
        return (TransResultActivity) opened;
    }

    /** With the study card expired the homework module is locked: the page hides the scores. */
    @Test
    public void anExpiredCardHidesTheScores() {
        Cards.give(server, PHONE, "1", -1);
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
     * Makes the paper's only item a read-after item (type 16), unanswered, and redoes the paper from
     * the results page: the ready screen of the homework paper opens.
     */
    static TransDetailInfoHWActivity redoReadAfter() {
        // The device plays every media file (the question's audio, the beep) for 300 ms.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0));
        JsonObject info = server.find("homeworkPapers", "content_id", 1401).getAsJsonObject("paper_info");
        JsonObject q = info.getAsJsonArray("paper_detail").get(0).getAsJsonObject();
        q.addProperty("qs_type", "16");
        q.addProperty("qs_title", "一、听后跟读");
        JsonObject item = q.getAsJsonArray("info").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        item.addProperty("item_content", "Good morning, everyone.");
        item.addProperty("item_prepare_second", "0");
        item.addProperty("item_answer_second", "30");
        item.getAsJsonArray("answers").get(0).getAsJsonObject().addProperty("answer_content", "Good morning, everyone.");
        JsonObject one = q.getAsJsonArray("info").get(0).getAsJsonObject();
        one.addProperty("qs_type", 16);
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        items.add(item);
        one.add("items", items);
        // Only the read-after item is left, unanswered.
        server.arr("homeworkResults").asList().removeIf(r -> StubServer.num(r.getAsJsonObject(), "exam_attend_id") == ATTEMPT);
        TransEndV3Activity end = openEnd();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        end.findViewById(R.id.btn_again).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Activity ready = next(8000);
        assertTrue(String.valueOf(ready), ready instanceof TransDetailInfoHWActivity);
        return (TransDetailInfoHWActivity) ready;
    }

    /** The server's answer row of an item of the test's attempt. */
    static JsonObject result(String itemId) {
        for (JsonObject r : server.all("homeworkResults", "exam_attend_id", ATTEMPT)) {
            if (itemId.equals(StubServer.str(r, "item_id"))) return r;
        }
        throw new AssertionError("no answer of item " + itemId + " on the server");
    }

    /** The saved row holds the engine's result for the reference text: its overall score and the recording. */
    static JsonObject assertScoredByTheEngine(JsonObject row) {
        JsonObject engine = JsonParser.parseString(StubServer.str(row, "user_answer")).getAsJsonObject();
        assertEquals(engine.getAsJsonObject("result").get("overall").getAsString(), StubServer.str(row, "exam_score"));
        assertEquals("Good morning, everyone.", engine.getAsJsonObject("params").getAsJsonObject("request").get("refText").getAsString());
        File recording = new File(engine.get("audioUrl").getAsString());
        assertTrue(recording.getPath(), recording.isFile());
        // The app keeps a copy named by the engine's token.
        assertTrue(new File(recording.getParentFile(), engine.get("tokenId").getAsString() + ".wav").isFile());
        return engine;
    }

    /**
     * A read-after question (type 16) redone from the results page: its recording step cannot be
     * paused; the recording is scored by the speech engine and the item's result reaches the
     * server (by the pager's per-page save, or by the waiting screen when the page ended first);
     * the waiting screen then ends the attempt and opens the results page.
     */
    @Test
    public void aRecordingStepCannotBePausedAndItsScoreReachesTheServer() {
        TransPagerDetailActivity pager = recording(redoReadAfter());
        assertTrue(texts(pager.getWindow().getDecorView()).toString().contains("正在录音"));
        pager.cpivPlay.performClick();
        assertEquals("不可暂停!", ShadowToast.getTextOfLatestToast());
        endTake(pager);
        assertScoredByTheEngine(result("9101"));
    }

    /**
     * The read-after item has its own audio (the paper's media file, as the question's is) and, as
     * every item the server sends, no repeat count: after the question's audio the item's plays
     * once, then the take begins.
     */
    @Test
    public void anItemsAudioWithNoRepeatCountPlaysOnce() {
        JsonObject info = server.find("homeworkPapers", "content_id", 1401).getAsJsonObject("paper_info")
                .getAsJsonArray("paper_detail").get(0).getAsJsonObject().getAsJsonArray("info").get(0).getAsJsonObject();
        info.getAsJsonArray("items").get(0).getAsJsonObject().add("source_content", info.get("source_content"));
        TransDetailInfoHWActivity ready = redoReadAfter();
        touch(ready.findViewById(R.id.btn_answer));
        TransPagerDetailActivity pager = (TransPagerDetailActivity) next(5000);
        // A play step tags the "next" button with what the player has started, until the take's step.
        java.util.Set<Object> played = new java.util.HashSet<>();
        assertTrue(runUntil(() -> {
            Object step = pager.ivNext.getTag();
            if (step instanceof com.zenlador.es.student.entity.PlayEntity) played.add(step);
            return step instanceof com.zenlador.es.student.entity.EventTrans
                    && ((com.zenlador.es.student.entity.EventTrans<?>) step).tag instanceof com.zenlador.es.student.entity.RecordStopEntity;
        }, 15000));
        assertEquals(2, played.size());
    }

    /**
     * A take that is speech for only part of its length, on an item worth 2 points: the item's
     * results (第1题) show each of the three star bars partly filled.
     */
    @Test
    public void aPartlySpokenTakeShowsPartlyFilledStars() {
        // The microphone hears 0.6 s of voice, then silence: the take is speech for part of its length.
        voiceFor(600);
        TransEndV3Activity end = endTake(recording(redoReadAfter()));
        TransResultActivity shown = firstItemsResult(end);
        java.util.function.IntFunction<Float> stars = id -> shownPage(shown.vpPager) == null ? 0f
                : ((android.widget.RatingBar) shownPage(shown.vpPager).findViewById(id)).getRating();
        assertTrue(waitFor(() -> stars.apply(R.id.rb_1) > 0, 5000));
        for (int id : new int[]{R.id.rb_1, R.id.rb_2, R.id.rb_3}) {
            float filled = stars.apply(id);
            assertTrue(String.valueOf(filled), filled > 0 && filled < 5);
        }
    }

    /** Starts the redone paper from its ready screen; the pager once its recording step has begun. */
    static TransPagerDetailActivity recording(TransDetailInfoHWActivity ready) {
        touch(ready.findViewById(R.id.btn_answer));
        Activity opened = next(5000);
        assertTrue(String.valueOf(opened), opened instanceof TransPagerDetailActivity);
        TransPagerDetailActivity pager = (TransPagerDetailActivity) opened;
        // The recording has started once the step is the "next" button's tag.
        assertTrue(runUntil(() -> pager.ivNext.getTag() instanceof com.zenlador.es.student.entity.EventTrans
                && ((com.zenlador.es.student.entity.EventTrans<?>) pager.ivNext.getTag()).tag instanceof com.zenlador.es.student.entity.RecordStopEntity, 15000));
        return pager;
    }

    /** The student ends the take with 下一题; the waiting screen then opens the results page. */
    static TransEndV3Activity endTake(TransPagerDetailActivity pager) {
        // The student has read the sentence within the item's 30 s: 下一题 ends the take once it has run a second.
        com.zenlador.es.student.entity.RecordStopEntity take = (com.zenlador.es.student.entity.RecordStopEntity)
                ((com.zenlador.es.student.entity.EventTrans<?>) pager.ivNext.getTag()).tag;
        assertTrue(runUntil(() -> take.getTimes() >= 1000, 15000));
        touch(pager.ivNext);
        assertTrue(runUntil(pager::isFinishing, 30000));
        Activity wait = next(15000);
        assertTrue(String.valueOf(wait), wait instanceof WaitTransActivity);
        Activity end = next(15000);
        assertTrue(String.valueOf(end), end instanceof TransEndV3Activity);
        return (TransEndV3Activity) end;
    }

    /**
     * A recording the pager left unscored (status 2 in the paper's answer file) is scored on the
     * waiting screen by the speech engine and uploaded; then the attempt is ended, the answer file
     * goes and the results page opens. Speech over the whole reference text earns the item's 2 points.
     */
    @Test
    public void theWaitingScreenScoresAQueuedRecordingThenEndsTheAttempt() throws Exception {
        redoReadAfter();
        File wav = new File(com.zenlador.es.student.common.utils.FileUtil.getSKDir(), "read9101.wav");
        writeTone(wav, 1600);
        Map<String, String> answer = new HashMap<>();
        answer.put("exam_attend_id", String.valueOf(ATTEMPT));
        answer.put("item_answer_type", "2");
        answer.put("item_id", "9101");
        answer.put("item_no", "1");
        answer.put("item_score", "2");
        answer.put("qs_id", "7001");
        answer.put("qs_type", "16");
        answer.put("item_answer", "Good morning, everyone.");
        AnswearEntity queued = new AnswearEntity();
        queued.setStatus(2);
        queued.setAnswear(new Gson().toJson(answer));
        queued.setPath(wav.getAbsolutePath());
        queued.getMap().put("qType", "0");
        queued.getMap().put("refText", "Good morning, everyone.");
        queued.getMap().put("attachAudioUrl", "1");
        queued.getMap().put("scale", "2");
        queued.getMap().put("precision", "0.1");
        File file = com.zenlador.es.student.common.utils.ExamUtil.getJsonFile(app(), ExerciseBeanLiveData.getInstance().getValue());
        com.zenlador.es.student.common.utils.FileUtil.saveToSDCard(file, new Gson().toJson(Collections.singletonList(queued)));
        // What the pager does once its last page has ended.
        ARouter.getInstance().build("/exercise/transWaitEnd").withString("qs_type", "10").withInt("paper_type", 10)
                .withBoolean("isFinish", true).withString("from", null).navigation();
        Activity wait = next(5000);
        assertTrue(String.valueOf(wait), wait instanceof WaitTransActivity);
        Activity end = next(15000);
        assertTrue(String.valueOf(end), end instanceof TransEndV3Activity);
        assertFalse(file.exists());
        JsonObject row = result("9101");
        assertEquals(wav.getPath(), assertScoredByTheEngine(row).get("audioUrl").getAsString());
        assertEquals(2.0, Double.parseDouble(StubServer.str(row, "exam_score")), 0.001);
        JsonObject attempt = server.find("homeworkAttempts", "exam_attend_id", ATTEMPT);
        assertEquals(201, StubServer.num(attempt, "status"));
        assertFalse("2026-12-10 19:30:00".equals(StubServer.str(attempt, "ended_at")));
    }

    /** A 16 kHz mono 16-bit WAV file holding a loud tone (speech to the engine) of the given length. */
    static void writeTone(File f, int ms) throws java.io.IOException {
        int n = 16000 * ms / 1000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + 2 * n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * n);
        for (int i = 0; i < n; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0)));
        java.nio.file.Files.write(f.toPath(), b.array());
    }
}
