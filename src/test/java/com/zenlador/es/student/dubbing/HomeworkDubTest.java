/*
 * Runs a dubbing homework exam through the homework tab against the stub server and checks the
 * redo rules. setUp starts the app, makes every media source report a 3000 ms duration, grants
 * permissions and clears the shared ExerciseDetailLiveData. loadExam taps the package and the
 * exam, then waits until the detail is loaded and both media files exist. openDubbing adds the
 * begin page's start tap, and recordSelected records one sentence and waits for its
 * homeworkResults row. Tests change homeworkExams.redo_setting and the attempt's status on the
 * server; tearDown sets redo_setting back to "1" and deletes the attempt found for exam 18001
 * together with its results, so each test starts without progress.
 */
package com.zenlador.es.student.dubbing;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.homework.HomeworkDubActivity;
import com.zenlador.es.student.activity.homework.HomeworkDubBeginActivity;
import com.zenlador.es.student.activity.homework.HomeworkPackDetailActivity;
import com.zenlador.es.student.activity.homework.HomewrokDubEndActivity;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.homework.HomeworkDispatchTest;
import com.zenlador.es.student.homework.HomeworkPackageTest;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Dubbing homework: the package is tapped on the homework tab, then its exam: its paper and
 * video come down, then /homework/dubingBegin → /homework/dubing → /homework/dubingend. The screens
 * that a tap opens by those routes are taken from the app's own navigation.
 */
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2400dp")
public class HomeworkDubTest extends DubbingBase {

    /**
     * The exam's title as listed in the package and as shown in the recording page's title bar.
     */
    static final String EXAM = "The Lion and the Mouse 配音";

    /**
     * Static so the static helpers can reach it; setUp replaces it before each test.
     */
    static HomeActivity home;

    @Before
    public void setUp() throws Exception {
        pauseBeforeTap();
        // The homework screens read the pupil's data that the home screen keeps.
        home = startApp();
        // Each MediaPlayer source gets a 3000 ms duration and no preparation delay, so the clip's
        // video and audio can be prepared under Robolectric.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        // The homework list asks for storage and the microphone before it opens an exam.
        org.robolectric.Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        // The LiveData is a shared singleton, so a value left from an earlier test would satisfy
        // loadExam's wait too early.
        ExerciseDetailLiveData.getInstance().setValue(null);
    }

    @After
    public void tearDown() {
        JsonObject exam = server.find("homeworkExams", "exam_id", 18001);
        // Undoes tests that set redo_setting to "0" for a one-attempt homework.
        exam.addProperty("redo_setting", "1");
        JsonObject a = server.find("homeworkAttempts", "exam_id", 18001);
        if (a != null) {
            // Results are matched on the attempt's exam_attend_id and removed before the attempt
            // itself is removed.
            server.arr("homeworkResults").asList().removeIf(r -> StubServer.num(r.getAsJsonObject(), "exam_attend_id") == StubServer.num(a, "exam_attend_id"));
            server.arr("homeworkAttempts").remove(a);
        }
    }

    /** Taps the dubbing exam in its package: the paper is loaded, its video and audio downloaded, the begin page opened. */
    static HomeworkDubBeginActivity loadExam() {
        // Cleared here as well because a test may call loadExam twice, and the second wait must
        // see a freshly loaded detail.
        ExerciseDetailLiveData.getInstance().setValue(null);
        HomeworkPackDetailActivity detail = HomeworkPackageTest.tapPackage(home, "Unit 1 配音和音标作业");
        assertTrue(waitFor(() -> texts(detail.getWindow().getDecorView()).contains(EXAM), 5000));
        RecyclerView list = detail.findViewById(R.id.plmrv);
        rowWith(list, EXAM).performClick();
        // The exam's homework folder under the exercise directory, where c8001.mp4 and c8001.mp3
        // are expected to be saved.
        File dir = new File(FileUtil.getExciseDir(), CardUtil.getHomeWorkDirStrWithExamId("18001"));
        // The detail and both files are polled together for up to 8 seconds, so the begin page is
        // only fetched once all three are in place.
        assertTrue(waitFor(() -> ExerciseDetailLiveData.getInstance().getValue() != null
                && new File(dir, "c8001.mp4").isFile() && new File(dir, "c8001.mp3").isFile(), 8000));
        assertNotNull(ExerciseDetailLiveData.getInstance().getValue());
        HomeworkDubBeginActivity begin = HomeworkDispatchTest.opened(HomeworkDubBeginActivity.class);
        settle();
        return begin;
    }

    /** Loads the exam and taps the begin page's start: the recording page opens. */
    static HomeworkDubActivity openDubbing() {
        loadExam().btn_begin.performClick();
        settle();
        HomeworkDubActivity dub = HomeworkDispatchTest.opened(HomeworkDubActivity.class);
        settle();
        return dub;
    }

    /** Records the selected sentence and waits until the attempt holds one more saved answer. */
    static void recordSelected(HomeworkDubActivity dub, int attendId, int savedBefore) {
        settle();
        // As in the library's recorder, the first cpiv_process in the list is treated as the
        // selected sentence's control.
        dub.rvList.findViewById(R.id.cpiv_process).performClick();
        assertTrue("saved " + (savedBefore + 1), waitFor(() -> {
            settle();
            // Counting only this attempt's exam_attend_id keeps results from other attempts out of
            // the total.
            return server.all("homeworkResults", "exam_attend_id", attendId).size() == savedBefore + 1;
        }, 30000));
    }

    @Test
    public void dubbingEverySentenceHandsTheHomeworkInAndTheEndPageShowsItsScore() {
        HomeworkDubBeginActivity begin = loadExam();
        // The attend id is read from the loaded detail before the start tap; every later server
        // lookup in this test is keyed by it.
        int attendId = ExerciseDetailLiveData.getInstance().getValue().getExam_attend().getExam_attend_id();
        begin.btn_begin.performClick();
        settle();
        // With redo allowed and no progress yet, start closes the begin page at once and no dialog
        // is shown.
        assertTrue(begin.isFinishing());

        HomeworkDubActivity dub = HomeworkDispatchTest.opened(HomeworkDubActivity.class);
        settle();
        assertEquals(EXAM, ((TextView) dub.titleBar.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(3, dub.rvList.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            recordSelected(dub, attendId, i);
            // The first two sentences lead to 下一句. The third leads to 提交, which is tapped after
            // the loop to hand the homework in.
            String label = i < 2 ? "下一句" : "提交";
            assertTrue(label, waitFor(() -> {
                settle();
                return label.equals(dub.btn_again.getText().toString());
            }, 3000));
            if (i < 2) {
                dub.btn_again.performClick();
                settle();
            }
        }
        dub.btn_again.performClick();
        JsonObject attempt = server.find("homeworkAttempts", "exam_attend_id", attendId);
        // 201 is the status a handed-in attempt carries, the same value the one-attempt test sets
        // by hand. The wait allows 15 seconds for the upload and hand-in.
        assertTrue(waitFor(() -> StubServer.num(attempt, "status") == 201, 15000));
        assertTrue(waitFor(dub::isFinishing, 3000));
        // All three of the three sentences were saved, so progress reads 100.
        assertEquals(100, StubServer.num(attempt, "exam_process"));

        HomewrokDubEndActivity end = HomeworkDispatchTest.opened(HomewrokDubEndActivity.class);
        assertTrue(waitFor(() -> {
            settle();
            TextView score = end.findViewById(R.id.tv_score);
            // The score view may not be laid out yet, so it is null-checked on every poll before
            // its text is compared with the server's score.
            return score != null && StubServer.str(attempt, "score").equals(score.getText().toString());
        }, 5000));
        List<String> shown = texts(end.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("100%"));
        // The sentence count text must match the three sentences recorded.
        assertTrue(shown.contains("(共3句)"));
        RecyclerView sentences = end.findViewById(R.id.rv_list);
        assertEquals(3, sentences.getAdapter().getItemCount());
        // Redoing is allowed: the end page offers to dub again.
        assertEquals(View.VISIBLE, end.findViewById(R.id.frame_layout_again).getVisibility());
    }

    @Test
    public void aOneAttemptHomeworkAsksBeforeStarting() {
        // "0" permits one attempt only; tearDown sets it back to "1".
        server.find("homeworkExams", "exam_id", 18001).addProperty("redo_setting", "0");
        HomeworkDubBeginActivity begin = loadExam();
        begin.btn_begin.performClick();
        settle();
        // The message passed to assertTrue is the dialog text itself, so a failure shows what was
        // actually on screen.
        assertTrue(HomeworkDispatchTest.dialogText(), HomeworkDispatchTest.dialogText().contains("该作业老师设置只能练习一次，请认真答题"));
        assertFalse(begin.isFinishing());
    }

    @Test
    public void startingAgainWithSentencesDoneDropsThemOnTheServer() {
        HomeworkDubActivity dub = openDubbing();
        int attendId = ExerciseDetailLiveData.getInstance().getValue().getExam_attend().getExam_attend_id();
        recordSelected(dub, attendId, 0);
        // Finishing the page directly bypasses the back-key confirmation that
        // leavingTheRecordingAsksFirst covers, so the saved sentence stays on the server.
        dub.finish();
        settle();

        HomeworkDubBeginActivity begin = loadExam();
        // Progress above zero proves the one saved sentence was counted, which is the case where
        // starting again must drop it.
        assertTrue(Double.parseDouble(ExerciseDetailLiveData.getInstance().getValue().getExam_attend().getExam_process()) > 0);
        begin.btn_begin.performClick();
        assertTrue(waitFor(() -> {
            settle();
            // Both have to hold together: the server deleted this attempt's results and the begin
            // page closed to open the recorder.
            return server.all("homeworkResults", "exam_attend_id", attendId).isEmpty() && begin.isFinishing();
        }, 15000));
        // The attempt survives, but its progress is reset to 0.
        assertEquals(0, StubServer.num(server.find("homeworkAttempts", "exam_attend_id", attendId), "exam_process"));
    }

    @Test
    public void aHandedInOneAttemptHomeworkCannotBeStartedOver() {
        HomeworkDubActivity dub = openDubbing();
        int attendId = ExerciseDetailLiveData.getInstance().getValue().getExam_attend().getExam_attend_id();
        recordSelected(dub, attendId, 0);
        dub.finish();
        settle();
        // The pupil handed it in; then the teacher allows one attempt only.
        JsonObject attempt = server.find("homeworkAttempts", "exam_attend_id", attendId);
        // A handed-in status combined with redo_setting "0" is the case where starting over is
        // refused.
        attempt.addProperty("status", 201);
        server.find("homeworkExams", "exam_id", 18001).addProperty("redo_setting", "0");

        HomeworkDubBeginActivity begin = loadExam();
        begin.btn_begin.performClick();
        assertTrue(waitFor(() -> {
            settle();
            return "该作业只能练习一次".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }, 5000));
        // The page stays open and the one saved result is kept, so nothing was deleted.
        assertFalse(begin.isFinishing());
        assertEquals(1, server.all("homeworkResults", "exam_attend_id", attendId).size());
    }

    @Test
    public void leavingTheRecordingAsksFirst() {
        HomeworkDubActivity dub = openDubbing();
        // onKeyDown is called with a back key-down event. The test only checks that a confirmation
        // opens and the page stays; nothing in the dialog is tapped.
        dub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        assertTrue(HomeworkDispatchTest.dialogText(), HomeworkDispatchTest.dialogText().contains("退出后，将不保存已完成的配音。确定退出吗"));
        assertFalse(dub.isFinishing());
    }
}
