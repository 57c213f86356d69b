/*
 * Tests the exam-mode ready page and exam screen, launched directly with the Intent built by
 * readyIntent. readyIntent fetches the event detail from the stub server, saves it as
 * paper_detail.json, and downloads and unzips the paper package under the attend id. The buttons
 * the ready page offers depend on the local attend_result.json, which the tests write themselves.
 * Interruptions are simulated with a window focus loss or another app's active microphone
 * recording. Tests whose exam needs the student data sign in through the start screen first. After
 * each test, the tap throttle is reset and the shared recorder is deleted.
 */
package com.zenlador.es.student.homeworkexam;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.homework.HomeworkExamActivity;
import com.zenlador.es.student.activity.homework.HomeworkExamNoShowGradeActivity;
import com.zenlador.es.student.activity.homework.HomeworkExamReadyActivity;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.api.ApiService;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.startup.view.activity.StartupActivity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import com.zenlador.es.student.entity.HomeworkExamAnswerEntity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exam-mode homework answered offline: the ready page, the exam's settings lock, interruptions and a later upload (HomeworkExamStartTest answers one from the homework tab). */
public class HomeworkExamTest extends AppTestBase {

    private static final String PHONE = "13800000001";

    @Before
    public void setUp() {
        // Leaves the attend list holding only this test's attends;
        // recordingFailureDialogLetsTheStudentRecordAgain reads index 0 relying on that.
        server.arr("homeworkExamAttends").asList().clear();
        // Media sources report 300 ms with no preparation delay, so prompts end quickly.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Both permissions are granted before any screen opens, so recording and answer files need
        // no permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The stored token is what SpUtil.getKeyUserToken returns in readyIntent and what the
        // start screen signs in with.
        storeToken(PHONE);
    }

    /**
     * The app drops taps within 1.5 s of the last one (AppUtil keeps that time in a static, on the
     * clock these long runs move on): the next tests start with no recent tap.
     */
    @After
    public void forgetLastTap() {
        pauseBeforeTap();
        // The exam screens are left open: the shared recorder is let go of as closing the exam
        // does (it keeps the exam's listener and handler otherwise).
        com.ralrato.STRecorder.getInstance().delete();
    }

    /**
     * What the package detail does for an exam-mode homework before it opens the ready page: the
     * event detail, kept as paper_detail.json, and the paper package unzipped for offline use.
     * The ready page is these tests' starting point (HomeworkExamStartTest follows the detail's tap).
     */
    private static Intent readyIntent() throws Exception {
        // blockingFirst runs the request to completion on the test thread, so the detail is in
        // hand before any file is written.
        BaseBean<HomeworkEventDetailBean> bean = ApiService.createHomeWorkService()
                .homeworkEventDetail(SpUtil.getKeyUserToken(), "9101", "").blockingFirst();
        // A retCode other than 0 stops the test here, before any file is written.
        assertEquals(0, bean.getRetCode());
        HomeworkEventDetailBean detail = bean.getRetData();
        String attendId = detail.getExam_attend().getExam_attend_id();
        FileUtil.writeJsonToAnswerField(detail, attendId, "paper_detail.json");
        File zip = FileUtil.zipOutputDir("zip", attendId);
        // The package URL points at the stub server. try-with-resources closes the stream even if
        // the write fails.
        try (InputStream in = new URL(detail.getPaper_info().getPaper_package()).openStream()) {
            FileUtil.writeFile(in, zip);
        }
        // The target path gets a trailing "/" so that unZipFiles receives it as a folder path.
        FileUtil.unZipFiles(zip, FileUtil.unzipOutputDir("homework", attendId).getPath() + "/");
        Intent intent = new Intent(app(), HomeworkExamReadyActivity.class);
        // This is the same extra key the package detail uses, and the one HomeworkExamStartTest
        // reads back.
        intent.putExtra("mHomeworkEventDetailBean", detail);
        return intent;
    }

    @Test
    public void readyPageOffersStartThenContinueByFinishedCount() throws Exception {
        HomeworkExamReadyActivity ready = launch(HomeworkExamReadyActivity.class, readyIntent());
        List<String> shown = texts(ready.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Unit 1 考试模式作业"));
        // These counts come from the seeded paper 9101: three parts with three items in all.
        assertTrue(shown.toString(), shown.contains("共3个大题"));
        assertTrue(shown.toString(), shown.contains("(3小题)"));
        assertTrue(shown.toString(), shown.contains("一、听后跟读"));
        assertEquals("开始答题", ((TextView) ready.findViewById(R.id.homework_exam_ready_right_btn)).getText().toString());
        // With no local answers there is nothing to redo, so the left button stays hidden.
        assertEquals(View.GONE, ready.findViewById(R.id.homework_exam_ready_left_btn).getVisibility());
    }

    /** Signs in through the start screen, as the exam needs the home screen's student data. */
    private static void openHome() {
        // With the token already stored, the start screen goes on to HomeActivity.
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity home = next(5000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // The student data arrives after the home screen opens, so the test waits for it.
        assertTrue(waitFor(() -> EsStudentApp.getInstance().getHomePageStudentBean() != null, 5000));
    }

    @Test
    public void examLocksSettingsAndAsksWhenRecordingIsInterrupted() throws Exception {
        openHome();
        HomeworkExamReadyActivity ready = launch(HomeworkExamReadyActivity.class, readyIntent());
        touch(ready.findViewById(R.id.homework_exam_ready_right_btn));
        HomeworkExamActivity exam = (HomeworkExamActivity) next(5000);
        // right_btn opens the answering settings, which exam mode refuses with a toast.
        touch(exam.findViewById(R.id.right_btn));
        assertEquals("考试模式禁止修改答题设置", ShadowToast.getTextOfLatestToast());
        // Another app takes the window while the exam runs.
        exam.onWindowFocusChanged(false);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("检测到您的录音因其他App中断，无法继续答题，请重新作答。"));
        // Waits until the button is laid out, so the touch lands on it.
        assertTrue(waitFor(() -> dialog.findViewById(R.id.yes).getHeight() > 0, 5000));
        touch(dialog.findViewById(R.id.yes));
        assertTrue(!dialog.isShowing());
        // Confirming ends the exam; the answers are uploaded and the no-grade page opens.
        Activity after = next(60000);
        assertTrue(String.valueOf(after), after instanceof HomeworkExamNoShowGradeActivity);
    }

    @Test
    public void readyPageContinuesThenUploadsByTheLocalAnswers() throws Exception {
        openHome();
        Intent intent = readyIntent();
        HomeworkEventDetailBean detail = (HomeworkEventDetailBean) intent.getSerializableExtra("mHomeworkEventDetailBean");
        String attendId = detail.getExam_attend().getExam_attend_id();
        // A session answered the first item and left.
        HomeworkExamAnswerEntity answers = new HomeworkExamAnswerEntity(attendId);
        String[] ids = {"9111", "9121", "9131"};
        // SaveParam is an inner class, so each one is created through the answers object.
        HomeworkExamAnswerEntity.SaveParam first = answers.new SaveParam();
        first.setItem_id(ids[0]);
        answers.getAttend_result().add(first);
        // One of three items saved: the ready page should offer to continue and to redo.
        FileUtil.writeJsonToAnswerField(answers, attendId, "attend_result.json");
        HomeworkExamReadyActivity ready = launch(HomeworkExamReadyActivity.class, intent);
        assertEquals("继续答题", ((TextView) ready.findViewById(R.id.homework_exam_ready_right_btn)).getText().toString());
        assertEquals("重新答题", ((TextView) ready.findViewById(R.id.homework_exam_ready_left_btn)).getText().toString());
        assertEquals(View.VISIBLE, ready.findViewById(R.id.homework_exam_ready_left_btn).getVisibility());
        // Later every item is answered: the page offers the upload.
        for (int i = 1; i < ids.length; i++) {
            HomeworkExamAnswerEntity.SaveParam p = answers.new SaveParam();
            p.setItem_id(ids[i]);
            answers.getAttend_result().add(p);
        }
        FileUtil.writeJsonToAnswerField(answers, attendId, "attend_result.json");
        // A fresh launch reads attend_result.json again.
        ready = launch(HomeworkExamReadyActivity.class, intent);
        TextView right = ready.findViewById(R.id.homework_exam_ready_right_btn);
        assertEquals("上传答案", right.getText().toString());
        touch(right);
        Activity after = next(10000);
        assertTrue(String.valueOf(after), after instanceof HomeworkExamNoShowGradeActivity);
        JsonObject attend = server.find("homeworkExamAttends", "exam_attend_id", attendId);
        assertEquals(1, attend.get("status").getAsInt());
        // The uploaded file must exist in the stub storage under the key recorded on the attend.
        assertNotNull(server.find("ossObjects", "key", attend.get("answer_file").getAsString()));
    }

    @Test
    public void recordingFailureDialogLetsTheStudentRecordAgain() throws Exception {
        openHome();
        HomeworkExamReadyActivity ready = launch(HomeworkExamReadyActivity.class, readyIntent());
        // Another app holds the microphone when the exam comes to its recording.
        android.media.AudioManager audio = (android.media.AudioManager) app().getSystemService(android.content.Context.AUDIO_SERVICE);
        org.robolectric.shadows.ShadowAudioManager shadowAudio = shadowOf(audio);
        // Another app's MIC recording is reported as active, so the exam's recording fails.
        shadowAudio.setActiveRecordingConfigurations(java.util.Collections.singletonList(
                shadowAudio.createActiveRecordingConfiguration(1, android.media.MediaRecorder.AudioSource.MIC, "other.app")), false);
        touch(ready.findViewById(R.id.homework_exam_ready_right_btn));
        next(5000);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("录音失败，无法继续答题，请检查录音是否正常后重新作答。"));
        // Cleared before confirming, so the retried recording finds the microphone free and
        // succeeds.
        shadowAudio.setActiveRecordingConfigurations(java.util.Collections.emptyList(), false);
        touch(dialog.findViewById(R.id.yes));
        Activity after = next(60000);
        assertTrue(String.valueOf(after), after instanceof HomeworkExamNoShowGradeActivity);
        // Index 0 is this test's attend, because setUp emptied the list.
        String attendId = server.arr("homeworkExamAttends").get(0).getAsJsonObject().get("exam_attend_id").getAsString();
        assertTrue(new File(FileUtil.getDir("answer", attendId), "9111.mp3").exists());
    }

    /** A part shown page by page (pagesNode) whose page has no toggle text opens on that page. */
    @Test
    public void aPagedPartWithoutToggleTextShowsItsPage() throws Exception {
        // Edits the seeded paper's first part in place; the finally block undoes it so later tests
        // see the seed unchanged.
        JsonArray ui = server.find("homeworkExamPapers", "exam_id", 9101).getAsJsonArray("paper_detail").get(0)
                .getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonArray("UIList");
        JsonObject text = new JsonObject();
        text.addProperty("nodeType", "text");
        text.addProperty("nodeValue", "Read the sentence aloud.");
        JsonObject page = new JsonObject();
        page.addProperty("nodeType", "page");
        page.add("childNodes", new JsonArray());
        page.getAsJsonArray("childNodes").add(text);
        JsonObject pages = new JsonObject();
        pages.addProperty("nodeId", "x114");
        pages.addProperty("nodeType", "pagesNode");
        // nodeSort 4 places the new node after the part's existing nodes.
        pages.addProperty("nodeSort", 4);
        pages.add("childNodes", new JsonArray());
        pages.getAsJsonArray("childNodes").add(page);
        ui.add(pages);
        try {
            openHome();
            HomeworkExamReadyActivity ready = launch(HomeworkExamReadyActivity.class, readyIntent());
            touch(ready.findViewById(R.id.homework_exam_ready_right_btn));
            HomeworkExamActivity exam = (HomeworkExamActivity) next(5000);
            assertTrue(waitFor(() -> texts(exam.getWindow().getDecorView()).contains("Read the sentence aloud."), 5000));
        } finally {
            // Runs even when an assertion fails, so the extra node never leaks into other tests.
            ui.remove(pages);
        }
    }
}
