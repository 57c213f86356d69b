/*
 * Robolectric tests drive a homework package's detail page against the stub server: each test
 * signs in, opens the package page by Intent or through the homework tab, taps an exam row, and
 * checks which screen, stored record or dialog follows. The helpers share the static stub server
 * and the singleton ExerciseDetailLiveData, which is cleared before each test so that a bean from
 * an earlier test cannot satisfy later waits. Tests that change a server record put it back in a
 * finally block, so later tests see the seed values.
 */
package com.zenlador.es.student.homework;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.homework.HomeworkPackDetailActivity;
import com.zenlador.es.student.activity.homework.WordReadyActivity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.main.homepage.view.activity.SimuAnswerActivity;
import com.zenlador.es.student.main.homepage.view.activity.SimuPrepareActivity;
import com.zenlador.es.student.main.homepage.view.activity.SimuSchoolReportActivity;
import com.zenlador.es.student.main.homepage.view.activity.WaitPaperSubmitActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A package's exams: the tap's settings decide what opens, the word homework's ready page. */
@Config(qualifiers = "w400dp-h2400dp")
public class HomeworkDispatchTest extends AppTestBase {

    /**
     * The account that signIn prepares for every test; the listening test signs in a second
     * account of its own.
     */
    static final String PHONE = "13800000001";

    /** The double-tap guard's last tap is static: each test starts as a new run of the app. */
    @Before
    public void signIn() {
        // Runs before each test, so the card and token are in place before any screen is launched.
        signInWithCard(PHONE);
        // Some tests wait for this value to become non-null, so a bean left by an earlier test
        // would end those waits before this test's exam has loaded.
        ExerciseDetailLiveData.getInstance().setValue(null);
    }

    /**
     * The student with this phone holds a card and starts signed in (token stored), with storage,
     * microphone, phone state and camera allowed and no recent tap.
     */
    public static void signInWithCard(String phone) {
        // Lets the double-tap guard's window pass first, since its last-tap time is static and
        // could otherwise swallow this test's first tap.
        pauseBeforeTap();
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        // Gives the card before the token is stored, so the first request made with the token
        // already finds the account holding a card.
        Cards.give(server, phone);
        storeToken(phone);
    }

    /** As signInWithCard, for the pagers: media plays for 300 ms, no exam is loaded yet, the speech engine is set up. */
    public static void signInForPagers(String phone) {
        signInWithCard(phone);
        // Every media source reports a 300 ms duration under the shadow player, so the audio
        // prompts finish after a short idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ExerciseDetailLiveData.getInstance().setValue(null);
        com.ralrato.SkEgnManager.getInstance(app()).initCloudEngine("key", "secret", "android", null);
    }

    /**
     * The package's detail page, as the list's tap opens it (extra mBatchId), with its exams listed.
     * The homework tests' starting point, opened by Intent (HomeworkPackageTest.tapPackage follows the tab's tap).
     */
    static HomeworkPackDetailActivity openPackage(String batchId, String exam) {
        // Uses the same extra key as the list's tap, so the page loads its batch exactly as it
        // does in the app.
        Intent intent = new Intent(app(), HomeworkPackDetailActivity.class).putExtra("mBatchId", batchId);
        HomeworkPackDetailActivity detail = launch(HomeworkPackDetailActivity.class, intent);
        // The exam list loads asynchronously; this waits up to 5 s for the exam's title and fails
        // the test if it never appears.
        assertTrue(waitFor(() -> texts(detail.getWindow().getDecorView()).contains(exam), 5000));
        return detail;
    }

    static void tapExam(HomeworkPackDetailActivity detail, String exam) {
        RecyclerView list = detail.findViewById(R.id.plmrv);
        // Only attached children are searched, so the exam must be on screen; the tall screen
        // qualifier on the class keeps the rows laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(exam)) {
                row.performClick();
                idle();
                return;
            }
        }
        // Fails with the texts that were found, so a renamed or missing row shows up in the
        // message.
        throw new AssertionError("no exam " + exam + " in " + texts(list));
    }

    /** The screen the app started next (by its route), which must be of that type. */
    public static <T extends android.app.Activity> T opened(Class<T> type) {
        // Waits up to 8 s for the next started screen; the assertion message names what opened
        // instead.
        android.app.Activity a = next(8000);
        assertTrue(String.valueOf(a), type.isInstance(a));
        return type.cast(a);
    }

    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when there is no dialog or it is hidden, so callers' contains
        // checks simply fail; otherwise the dialog's texts are joined with "|".
        return d == null || !d.isShowing() ? "" : String.join("|", texts(d.getWindow().getDecorView()));
    }

    @Test
    public void wordHomeworkLoadsPaperAndAudioThenShowsReadyPage() {
        HomeworkPackDetailActivity detail = openPackage("1601", "Unit 1 单词跟读");
        tapExam(detail, "Unit 1 单词跟读");
        // The paper and its audio go into the exam's own folder, derived from exam id 16001; the
        // wait ends once orange.mp3 is there.
        File dir = new File(FileUtil.getExciseDir(), CardUtil.getHomeWorkDirStrWithExamId("16001"));
        assertTrue(waitFor(() -> new File(dir, "orange.mp3").isFile(), 8000));
        ExerciseDeatailBean bean = ExerciseDetailLiveData.getInstance().getValue();
        assertNotNull(bean);
        JsonObject attempt = server.find("homeworkAttempts", "exam_id", 16001);
        // The loaded bean must carry the attend id of the attempt the server recorded for exam
        // 16001.
        assertEquals(StubServer.num(attempt, "exam_attend_id"), bean.getExam_attend().getExam_attend_id());
        // The default of 0 would show if the speed had never been stored; the tap must store 1.0.
        assertEquals(1.0f, SpUtil.getFloat("examSpeed", 0f), 0.001f);

        // The tap opens the ready page (/homework/wordready).
        WordReadyActivity ready = opened(WordReadyActivity.class);
        List<String> shown = texts(ready.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("得分率不得低于60%"));
        assertTrue(shown.contains("开始答题"));
        assertTrue(shown.contains("大声跟读每个单词"));
        assertTrue(shown.contains("10分钟"));
    }

    @Test
    public void aListeningSpeakingHomeworkIsAnsweredThroughToItsReport() {
        // A second account, set up for the pagers, so this run has its own attempt for exam 9102.
        String phone = "13800000002";
        signInForPagers(phone);
        HomeworkPackDetailActivity detail = HomeworkPackageTest.tapPackage(HomeworkPackageTest.openHomeworkTab(phone), "Unit 2 听说作业");
        assertTrue(waitFor(() -> texts(detail.getWindow().getDecorView()).contains("Unit 2 听说练习"), 5000));
        tapExam(detail, "Unit 2 听说练习");
        // The paper's package is loaded, then the prepare page shows the paper and its time.
        SimuPrepareActivity prepare = opened(SimuPrepareActivity.class);
        List<String> shown = texts(prepare.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("一、听后跟读") && shown.contains("10分钟   |"));
        // The start tap follows the exam tap closely, so the double-tap window is let pass again.
        pauseBeforeTap();
        voice(true);
        prepare.findViewById(R.id.tv_simu_prepare_start_answer).performClick();
        opened(SimuAnswerActivity.class);
        // The sentence is heard and read; the answers are saved and handed in, then the report opens.
        android.app.Activity wait = next(20000);
        assertTrue(String.valueOf(wait), wait instanceof WaitPaperSubmitActivity);
        android.app.Activity report = next(10000);
        assertTrue(String.valueOf(report), report instanceof SimuSchoolReportActivity);
        JsonObject attempt = server.find("homeworkAttempts", "exam_id", 9102);
        // The handed-in attempt must be complete: status 201, process 100 and a positive score
        // rate.
        assertEquals(201, StubServer.num(attempt, "status"));
        assertEquals(100, StubServer.num(attempt, "exam_process"));
        assertTrue(StubServer.str(attempt, "ratio_score"), Double.parseDouble(StubServer.str(attempt, "ratio_score")) > 0);
        // The report shows the attempt's score rate and the part it was scored on.
        assertTrue(waitFor(() -> texts(report.getWindow().getDecorView()).containsAll(
                List.of(StubServer.str(attempt, "ratio_score") + "%", "100%", "一、听后跟读")), 5000));
    }

    @Test
    public void oneAttemptHomeworkAsksBeforeStarting() {
        HomeworkPackDetailActivity detail = openPackage("1601", "Unit 1 单词背诵");
        tapExam(detail, "Unit 1 单词背诵");
        assertTrue(waitFor(() -> ExerciseDetailLiveData.getInstance().getValue() != null, 5000));
        WordReadyActivity ready = opened(WordReadyActivity.class);
        ready.findViewById(R.id.btn_answer).performClick();
        idle();
        assertTrue(dialogText(), dialogText().contains("该作业老师设置只能练习一次，请认真答题"));
    }

    @Test
    public void makeUpAsksToConfirm() {
        HomeworkPackDetailActivity detail = openPackage("1602", "Unit 1 单词拼写");
        // Package 1602's exam is overdue but open for a make-up, which its row marks before the
        // tap.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("可补交"));
        tapExam(detail, "Unit 1 单词拼写");
        assertTrue(waitFor(() -> dialogText().contains("补交机会只有一次，完成后将不能再次练习，请认真完成"), 5000));
    }

    @Test
    public void overdueWithoutMakeUpShowsServerMessage() {
        JsonObject exam = server.find("homeworkExams", "exam_id", 16004);
        // Turning make_up off makes the same overdue exam refuse the tap with the server's
        // message; finally restores it to 1.
        exam.addProperty("make_up", 0);
        try {
            HomeworkPackDetailActivity detail = openPackage("1602", "Unit 1 单词拼写");
            assertTrue(texts(detail.getWindow().getDecorView()).contains("已逾期"));
            tapExam(detail, "Unit 1 单词拼写");
            assertTrue(waitFor(() -> dialogText().contains("作业已逾期，不能再提交"), 5000));
        } finally {
            exam.addProperty("make_up", 1);
        }
    }

    @Test
    public void expiredCardTapOffersTheCardPage() {
        HomeworkPackDetailActivity detail = openPackage("1601", "Unit 1 单词跟读");
        // The card is changed under the server's state lock, as the other server edits in these
        // tests are.
        synchronized (server.state) {
            // A past expiry makes the card expired, so the tap shows the expired-card dialog
            // instead of opening the exam.
            server.card(server.find("accounts", "phone", PHONE)).addProperty("expire_time", "2020-01-01 00:00:00");
        }
        try {
            tapExam(detail, "Unit 1 单词跟读");
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_card_expired_bind_now) != null, 5000));
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_card_expired_bind_now).performClick();
            idle();
            // Tapping the dialog's bind-now button must start SpecialistActivity.
            Intent started = shadowOf(app()).getNextStartedActivity();
            assertEquals(com.zenlador.es.student.main.mine.view.activity.SpecialistActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            // Giving the card again replaces the expired one for the tests that follow.
            Cards.give(server, PHONE);
        }
    }
}
