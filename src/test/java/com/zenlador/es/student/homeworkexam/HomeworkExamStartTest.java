/*
 * Checks that an offline exam-mode homework reached from the homework tab's package detail
 * downloads its paper and passes through the ready page into the exam. It then uploads the answers
 * and is scored by the stub server. setUp signs in and seeds batch 1603 and exam 9101 into the
 * stub server under the server.state lock. tearDown removes those records and any attempts or
 * attends made for exam 9101, so other tests see the seed unchanged. Within one test, the static
 * home screen is created once by openPackage and reused for each later open of the package. Tests
 * change server records, such as show_grades or an attend's status, before they drive the screens
 * that read them.
 */
package com.zenlador.es.student.homeworkexam;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.homework.HomeworkDispatchTest;
import com.zenlador.es.student.homework.HomeworkPackageTest;
import com.zenlador.es.student.activity.homework.HomeworkExamActivity;
import com.zenlador.es.student.activity.homework.HomeworkExamNoShowGradeActivity;
import com.zenlador.es.student.activity.homework.HomeworkExamReadyActivity;
import com.zenlador.es.student.activity.homework.HomeworkPackDetailActivity;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.main.homepage.view.activity.SimuSchoolReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** An exam-mode homework of a class's batch, started from the homework tab's package: offline paper, then the ready page. */
@Config(qualifiers = "w400dp-h2400dp")
public class HomeworkExamStartTest extends AppTestBase {

    private static final String PHONE = "13800000001";
    private static final String EXAM = "Unit 1 考试模式作业";

    private static HomeActivity home;

    @Before
    public void setUp() {
        // Cleared so that each test starts the app afresh; openPackage fills it on its first call
        // and reuses it after that.
        home = null;
        HomeworkDispatchTest.signInWithCard(PHONE);
        // Every media source reports a 300 ms duration with no preparation delay, so the exam's
        // audio prompts finish quickly on the test clock.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // The teacher gives the class the exam paper 9101 as an offline exam-mode homework.
        synchronized (server.state) {
            // With the attend list empty, every attend found later by exam_attend_id was created
            // by this test.
            server.arr("homeworkExamAttends").asList().clear();
            // The finish time lies far ahead, so the batch stays open. online_exam 0 gives the
            // offline paper the tests download.
            server.arr("homeworkBatches").add(JsonParser.parseString("{\"batch_id\": \"1603\", \"class_id\": 3101,"
                    + " \"batch_name\": \"Unit 1 考试\", \"paper_type_title\": \"听说\", \"standard_score_rate\": 60,"
                    + " \"start_time\": \"2025-03-01 08:00:00\", \"finish_time\": \"2035-03-08 22:00:00\", \"exam_mode\": 2,"
                    + " \"online_exam\": 0, \"is_close_score\": 0, \"finished_user_ids\": []}"));
            // show_grades starts at "0"; the first test switches it to "1" before opening the
            // package.
            server.arr("homeworkExams").add(JsonParser.parseString("{\"exam_id\": 9101, \"batch_id\": \"1603\","
                    + " \"exam_title\": \"" + EXAM + "\", \"paper_type\": 2, \"paper_type_title\": \"听说考试\", \"content_id\": 0,"
                    + " \"exam_des\": \"\", \"redo_setting\": \"1\", \"submit_setting\": \"0\", \"make_up\": 0, \"show_grades\": \"0\","
                    + " \"ratio_setting\": 0, \"audio_speed\": 1.0, \"take_time_seconds\": 1800}"));
        }
    }

    @After
    public void tearDown() {
        // The exam screen is left open: the shared recorder is let go of as closing the exam does.
        com.ralrato.STRecorder.getInstance().delete();
        // Taken under the same lock as setUp, so server handlers never read half-pruned lists.
        synchronized (server.state) {
            // Records are removed by exam_id or batch_id, so only what these tests added or
            // created goes and the rest of the seed stays.
            server.arr("homeworkExams").asList().removeIf(e -> StubServer.num(e.getAsJsonObject(), "exam_id") == 9101);
            server.arr("homeworkBatches").asList().removeIf(b -> "1603".equals(StubServer.str(b.getAsJsonObject(), "batch_id")));
            server.arr("homeworkAttempts").asList().removeIf(a -> StubServer.num(a.getAsJsonObject(), "exam_id") == 9101);
            server.arr("homeworkExamAttends").asList().clear();
        }
    }

    /** Taps the batch on the homework tab (the app started once per test) and waits for its exam. */
    private static HomeworkPackDetailActivity openPackage() {
        // This branch runs only on the first call in a test; a second call, as in
        // readTakeScoresAboveASilentOne, reuses the home screen.
        if (home == null) {
            home = HomeworkPackageTest.openHomeworkTab(PHONE);
        }
        HomeworkPackDetailActivity detail = HomeworkPackageTest.tapPackage(home, "Unit 1 考试");
        // The package's list fills asynchronously. Waiting up to 5 s for the exam title ensures
        // tapExam can find its row.
        assertTrue(waitFor(() -> texts(detail.getWindow().getDecorView()).contains(EXAM), 5000));
        return detail;
    }

    private static void tapExam(HomeworkPackDetailActivity detail) {
        // getChildAt covers only the rows the RecyclerView has laid out, so the exam row must be
        // on screen to be found.
        RecyclerView list = detail.findViewById(R.id.plmrv);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(EXAM)) {
                // idle() lets the click's queued work run, so the activity it starts is there for
                // next() to pick up.
                touch(row);
                idle();
                return;
            }
        }
        // The message lists every text in the list to show what was there instead.
        throw new AssertionError("no exam in " + texts(list));
    }

    /**
     * The student starts the exam from the package's row, as a phone does with the package's speed
     * stored, reads the sentence aloud, fills the blank and taps a choice; after the upload the
     * package shows the exam done and its report (the homework shows grades) the scores of those
     * answers.
     */
    @Test
    public void examFromThePackagesRowIsAnsweredUploadedAndScored() {
        synchronized (server.state) {
            // Changed before the package opens, so both the package and the later report read
            // show_grades as "1".
            server.find("homeworkExams", "exam_id", 9101).addProperty("show_grades", "1");
        }
        HomeworkPackDetailActivity detail = openPackage();
        tapExam(detail);
        Activity ready = next(10000);
        assertTrue(String.valueOf(ready), ready instanceof HomeworkExamReadyActivity);
        HomeworkEventDetailBean event = (HomeworkEventDetailBean) ready.getIntent().getSerializableExtra("mHomeworkEventDetailBean");
        // The attend id keys both the local folders (paper, answers) and the server's attend,
        // attempt and result records.
        String attendId = event.getExam_attend().getExam_attend_id();
        // One attempt: the package's and the exam's.
        assertEquals(String.valueOf(StubServer.num(server.find("homeworkAttempts", "exam_id", 9101), "exam_attend_id")), attendId);
        // The paper was unzipped before the ready page opened, so the exam can run offline.
        assertTrue(new File(FileUtil.unzipOutputDir("homework", attendId), "paper.json").isFile());
        assertTrue(texts(ready.getWindow().getDecorView()).contains(EXAM));
        assertEquals("开始答题", ((TextView) ready.findViewById(R.id.homework_exam_ready_right_btn)).getText().toString());
        // The speed is stored as the seeded audio_speed of 1.0. The default of 0 would make the
        // check fail if nothing had been stored.
        assertEquals(1.0f, SpUtil.getFloat("examSpeed", 0f), 0.001f);
        voice(true);
        touch(ready.findViewById(R.id.homework_exam_ready_right_btn));
        Activity exam = next(5000);
        assertTrue(String.valueOf(exam), exam instanceof HomeworkExamActivity);
        View screen = exam.getWindow().getDecorView();
        assertTrue("blank", waitFor(() -> all(screen).stream().anyMatch(v -> v instanceof EditText && v.isShown()), 20000));
        all(screen).stream().filter(v -> v instanceof EditText && v.isShown()).map(v -> (EditText) v).findFirst().get().setText("bus");
        // The choices come only after the blank's answering time runs out, hence the 60 s bound.
        assertTrue("choices", runUntil(() -> texts(screen).contains("Yellow"), 60000));
        touch(screen, "Yellow");
        // Tapping the last item's choice ends the exam. The upload then leads to the page shown
        // while scoring is pending.
        Activity after = next(60000);
        assertTrue(String.valueOf(after), after instanceof HomeworkExamNoShowGradeActivity);
        assertTrue(texts(after.getWindow().getDecorView()).toString(),
                texts(after.getWindow().getDecorView()).contains("答案已提交，正在评分中，请稍后查看"));
        // 9111 is the read-aloud item; its recording is kept as an mp3 under the attend's answer
        // folder.
        assertTrue(new File(FileUtil.getDir("answer", attendId), "9111.mp3").exists());
        JsonObject attend = server.find("homeworkExamAttends", "exam_attend_id", attendId);
        // Status 1 on the attend marks the answers as uploaded; the last test sets the same value
        // to fake an upload.
        assertEquals(1, attend.get("status").getAsInt());
        String key = attend.get("answer_file").getAsString();
        assertTrue(key, key.startsWith("upload/offline_answer/"));
        // The key recorded on the attend must name an object the stub storage actually holds, not
        // just a well-formed path.
        assertNotNull(server.find("ossObjects", "key", key));

        // Back on the package: the exam is handed in, scored from the uploaded answers.
        backTo(detail);
        assertTrue(texts(detail.getWindow().getDecorView()).toString(),
                waitFor(() -> texts(detail.getWindow().getDecorView()).contains("  共1/1份作业"), 5000));
        JsonObject attempt = server.find("homeworkAttempts", "exam_id", 9101);
        // 201 is the attempt status after hand-in, with scores filled in from the uploaded file.
        assertEquals(201, attempt.get("status").getAsInt());
        // The blank ("bus") and the choice ("Yellow") each score 2 out of the server's results.
        assertEquals("2", result(attendId, "9121"));
        assertEquals("2", result(attendId, "9131"));
        double spoken = Double.parseDouble(result(attendId, "9111"));
        // The spoken score depends on the recording, so only its range (0, 4] is checked.
        assertTrue(String.valueOf(spoken), spoken > 0 && spoken <= 4);
        // Waits out the app's tap throttle so that the second tap on the same row is not dropped.
        pauseBeforeTap();
        tapExam(detail);
        Activity report = next(10000);
        assertTrue(String.valueOf(report), report instanceof SimuSchoolReportActivity);
        // The report loads asynchronously; it is ready once the attempt's score text appears.
        assertTrue(waitFor(() -> texts(report.getWindow().getDecorView()).contains(StubServer.str(attempt, "score")), 10000));
        List<String> shown = texts(report.getWindow().getDecorView());
        // The batch's own start and deadline.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.endsWith("03-01 08:00"))
                && shown.stream().anyMatch(t -> t.endsWith("03-08 22:00")));
    }

    /** The exam taken twice, read aloud and then silent: the server scores each uploaded recording by what it holds. */
    @Test
    public void readTakeScoresAboveASilentOne() {
        // Slot 0 holds the read-aloud take's spoken score and slot 1 the silent take's.
        double[] spoken = new double[2];
        for (int i = 0; i < 2; i++) {
            tapExam(openPackage());
            Activity ready = next(10000);
            String attendId = ((HomeworkEventDetailBean) ready.getIntent().getSerializableExtra("mHomeworkEventDetailBean"))
                    .getExam_attend().getExam_attend_id();
            // Per the test's description, the first take is read aloud (true) and the second is
            // silent (false).
            voice(i == 0);
            touch(ready.findViewById(R.id.homework_exam_ready_right_btn));
            View screen = next(5000).getWindow().getDecorView();
            // The take runs on the app's clock as a student reads; the blank that follows is left to run out.
            assertTrue("blank", waitFor(() -> all(screen).stream().anyMatch(v -> v instanceof EditText && v.isShown()), 20000));
            assertTrue("choices", runUntil(() -> texts(screen).contains("Yellow"), 60000));
            touch(screen, "Yellow");
            assertTrue(next(60000) instanceof HomeworkExamNoShowGradeActivity);
            // Read before the cleanup below, which deletes the attempt but not the results.
            spoken[i] = Double.parseDouble(result(attendId, "9111"));
            // The next attempt starts afresh: the server's attempt (whose id it is given again) and the answers kept here.
            synchronized (server.state) {
                // Without this, the package would reopen the old, already handed-in attempt
                // instead of a fresh one.
                server.arr("homeworkAttempts").asList().removeIf(a -> StubServer.num(a.getAsJsonObject(), "exam_id") == 9101);
                server.arr("homeworkExamAttends").asList().clear();
            }
            // Deleting the local answers keeps the second take from being offered as a
            // continuation of the first one's saved answers.
            FileUtil.deleteFile(FileUtil.getDir("answer", attendId));
        }
        // For example, 3.5 and 0 pass, while 2.5 for the read take fails, as does any score above
        // 0 for the silent take.
        assertTrue(spoken[0] + " / " + spoken[1], spoken[0] >= 3 && spoken[1] == 0);
    }

    /** The score the server gave the attempt's answer to the item. */
    private static String result(String attendId, String item) {
        for (JsonObject r : server.all("homeworkResults", "exam_attend_id", attendId)) {
            // Returns the first result for the item; having none fails the test.
            if (StubServer.str(r, "item_id").equals(item)) return StubServer.str(r, "exam_score");
        }
        throw new AssertionError("no answer to " + item);
    }

    @Test
    public void uploadedExamShowsTheScoringPageInsteadOfTheExam() {
        tapExam(openPackage());
        Activity ready = next(10000);
        assertTrue(String.valueOf(ready), ready instanceof HomeworkExamReadyActivity);
        HomeworkEventDetailBean event = (HomeworkEventDetailBean) ready.getIntent().getSerializableExtra("mHomeworkEventDetailBean");
        synchronized (server.state) {
            // Marks the attend as uploaded on the server without answering, so only the status
            // drives the next screen.
            server.find("homeworkExamAttends", "exam_attend_id", event.getExam_attend().getExam_attend_id()).addProperty("status", 1);
        }
        // Closing the ready page brings the package detail back to the front for the second tap.
        ready.finish();
        tapExam(openPackage());
        Activity after = next(10000);
        // The package goes straight to the scoring page, skipping the ready page.
        assertTrue(String.valueOf(after), after instanceof com.zenlador.es.student.activity.homework.HomeworkExamNoShowGradeActivity);
    }
}
