/*
 * Drives a pupil through a phonics homework exam in the fake server's data (exam id 18002): from
 * the home screen's homework tab into the package, onto the ready page, through the three-page
 * practice pager and on to the results. Each test starts from a fresh home screen built in setUp,
 * and the static helpers read that shared `home`. loadExam must run before openReady, because the
 * exam tap is what starts the ready page. The server fixture is shared between tests, so tearDown
 * puts back the exam's redo setting and deletes the attempt and results a test left behind.
 */
package com.zenlador.es.student.phonics;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.homework.HomeWordPhicsActivity;
import com.zenlador.es.student.activity.homework.HomeworkPackDetailActivity;
import com.zenlador.es.student.activity.homework.PhLearnActivity;
import com.zenlador.es.student.activity.homework.PhoneReadyReadyActivity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.homework.HomeworkDispatchTest;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.startup.view.activity.StartupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Phonics homework: the package's phonics exam is tapped, its paper and audio come down, then
 * /homework/phonready. The package is opened from the home screen's homework tab; the screens that a
 * tap opens by their /homework routes are taken from the app's own navigation.
 */
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2400dp")
public class PhonicsHomeworkTest extends AppTestBase {

    static final String PHONE = "13800000001";
    static final String EXAM = "前元音 /iː/ 音标学习";
    static final String PACKAGE = "Unit 1 配音和音标作业";

    /** The home screen the test started at. */
    static HomeActivity home;

    @Before
    public void setUp() {
        // The startup screen is launched only after sign-in, and next(5000) then gives the first
        // screen it hands over to, which has to be the home screen.
        HomeworkDispatchTest.signInWithCard(PHONE);
        // The homework screens read the pupil's data that the home screen keeps.
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity started = next(5000);
        assertTrue(String.valueOf(started), started instanceof HomeActivity);
        home = (HomeActivity) started;
        // Lets pending work settle so the home screen's lists and tabs are ready before a test
        // taps them.
        settle();
    }

    @After
    public void tearDown() {
        // aOneAttemptHomeworkAsksBeforeStarting sets redo_setting to "0", so it is put back to "1"
        // here whether or not that test ran.
        server.find("homeworkExams", "exam_id", 18002).addProperty("redo_setting", "1");
        org.robolectric.shadows.ShadowAudioRecord.clearSource();
        // find returns null when no test started an attempt, and in that case there is nothing to
        // delete.
        JsonObject a = server.find("homeworkAttempts", "exam_id", 18002);
        if (a != null) {
            // Results are matched to the attempt by exam_attend_id, and they are removed before
            // the attempt because the attempt object supplies that id.
            server.arr("homeworkResults").asList().removeIf(r -> server.num(r.getAsJsonObject(), "exam_attend_id") == server.num(a, "exam_attend_id"));
            server.arr("homeworkAttempts").remove(a);
        }
    }

    /** The shown row of a list on the home screen that holds this text, or null. */
    static View homeRow(String text) {
        // Walks every view under the decor view and returns the first row that sits directly in a
        // RecyclerView, is shown and contains the text. Hidden rows in other tabs are skipped.
        for (View v : all(home.getWindow().getDecorView())) {
            if (v.getParent() instanceof RecyclerView && v.isShown() && texts(v).contains(text)) return v;
        }
        return null;
    }

    /** Taps the phonics exam in its package (opened from the homework tab): the paper is loaded and its audio downloaded. */
    static ExerciseDeatailBean loadExam() {
        // Clearing the live data first keeps the wait below from passing on a bean left over from
        // an earlier load.
        ExerciseDetailLiveData.getInstance().setValue(null);
        // main_market is the homework tab. The package row appears only after that tab's list
        // loads, which is why the row is waited for before it is looked up again and clicked.
        home.findViewById(R.id.main_market).performClick();
        idle();
        assertTrue(waitFor(() -> homeRow(PACKAGE) != null, 5000));
        homeRow(PACKAGE).performClick();
        // /homework/packageDetail
        HomeworkPackDetailActivity detail = HomeworkDispatchTest.opened(HomeworkPackDetailActivity.class);
        assertTrue(waitFor(() -> texts(detail.getWindow().getDecorView()).contains(EXAM), 5000));
        rowWith(detail.findViewById(R.id.plmrv), EXAM).performClick();
        // The exam's asset folder is the exercise directory plus the name CardUtil derives from
        // the exam id, and the exam audio is expected there as ph.mp3.
        File dir = new File(FileUtil.getExciseDir(), CardUtil.getHomeWorkDirStrWithExamId("18002"));
        // Both conditions have to hold: the paper's bean is posted and the audio file exists.
        // Either one alone would leave the ready page without data.
        assertTrue(waitFor(() -> ExerciseDetailLiveData.getInstance().getValue() != null && new File(dir, "ph.mp3").isFile(), 8000));
        ExerciseDeatailBean bean = ExerciseDetailLiveData.getInstance().getValue();
        assertNotNull(bean);
        return bean;
    }

    /** The ready page that the exam's tap opened. */
    static PhoneReadyReadyActivity openReady() {
        PhoneReadyReadyActivity ready = HomeworkDispatchTest.opened(PhoneReadyReadyActivity.class);
        // The title extra ties the ready page to the exam that was tapped rather than to some
        // other entry.
        assertEquals(EXAM, ready.getIntent().getStringExtra("title"));
        settle();
        return ready;
    }

    @Test
    public void theReadyPageListsTheSoundAndItsWordsThenStarts() {
        ExerciseDeatailBean bean = loadExam();
        JsonObject attempt = server.find("homeworkAttempts", "exam_id", 18002);
        // The bean's attend id has to match the attempt row the server created, which shows the
        // paper belongs to that attempt.
        assertEquals(server.num(attempt, "exam_attend_id"), bean.getExam_attend().getExam_attend_id());
        PhoneReadyReadyActivity ready = openReady();
        List<String> shown = texts(ready.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("开始答题"));
        assertTrue(shown.contains("跟读音标和单词"));
        assertTrue(shown.contains("10分钟"));
        RecyclerView list = ready.findViewById(R.id.rv_list);
        // One list row for each practice item. The exam has three, and the pager later has the
        // same count.
        assertEquals(3, list.getAdapter().getItemCount());
        ready.findViewById(R.id.btn_answer).performClick();
        settle();
        // Tapping start closes the ready page as it hands over to the pager.
        assertTrue(ready.isFinishing());
    }

    /** Taps record, lets the item be spoken for a second, taps again, and waits until it is saved. */
    static void record(Activity pager, java.util.function.BooleanSupplier done) {
        // In this file this is the only call path. The overload that takes a flag and a time limit
        // does the work, here with true and 30000.
        record(pager, true, done, 30000);
    }

    static int saved(int attendId) {
        // The number of saved results for the attempt. After the n-th take it should equal n.
        return server.all("homeworkResults", "exam_attend_id", attendId).size();
    }

    @Test
    public void practisingTheSoundAndItsWordsHandsTheHomeworkInAndShowsTheResults() {
        // Robolectric's media player reports every source as 300 ms long with no preparation
        // delay, so playback ends quickly.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0));
        com.ralrato.SkEgnManager.getInstance(app()).initCloudEngine("key", "secret", "android", null);
        int attendId = loadExam().getExam_attend().getExam_attend_id();
        openReady().findViewById(R.id.btn_answer).performClick();
        settle();
        // /homework/phlearnpagerv3
        PhLearnActivity pager = HomeworkDispatchTest.opened(PhLearnActivity.class);
        androidx.viewpager2.widget.ViewPager2 vp = pager.findViewById(R.id.vp_pager);
        assertEquals(3, vp.getAdapter().getItemCount());
        // One pass per page. Page i has to be current before its take, and each take adds one
        // saved result.
        for (int i = 0; i < 3; i++) {
            // n is copied into its own variable because the lambda needs an effectively final
            // value: after take i the saved count should be i + 1, for example 2 after the second
            // page.
            int n = i + 1;
            assertEquals(i, vp.getCurrentItem());
            // The take is finished only when the server holds n results and the next button is
            // shown. Checking only one of these could move on too early.
            record(pager, () -> saved(attendId) == n && pager.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE);
            if (i == 0) playsBack(vp);
            // After the take on "see" its phonetic line is the engine's phonemes of the word.
            if (i == 1) assertTrue(waitFor(() -> "/siː/".equals(line(vp, R.id.tv_eg)), 5000));
            touch(pager.findViewById(R.id.tv_next));
            settle();
        }
        JsonObject attempt = server.find("homeworkAttempts", "exam_attend_id", attendId);
        // After the third page the server marks the attempt with status 201 and the pager closes
        // itself. The wait allows up to 15000 for both.
        assertTrue(waitFor(() -> server.num(attempt, "status") == 201 && pager.isFinishing(), 15000));

        // /homework/phicsend
        HomeWordPhicsActivity end = HomeworkDispatchTest.opened(HomeWordPhicsActivity.class);
        // The results screen shows the attempt's ratio_score from the server followed by a percent
        // sign.
        assertTrue(waitFor(() -> texts(end.getWindow().getDecorView()).contains(server.str(attempt, "ratio_score") + "%"), 5000));
        List<String> shown = texts(end.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("(共3题)"));
        assertTrue(shown.contains("100%"));
    }

    @Test
    public void aOneAttemptHomeworkAsksBeforeStarting() {
        // With redo_setting "0" the exam allows one attempt, so start shows a warning dialog
        // first.
        server.find("homeworkExams", "exam_id", 18002).addProperty("redo_setting", "0");
        loadExam();
        PhoneReadyReadyActivity ready = openReady();
        ready.findViewById(R.id.btn_answer).performClick();
        settle();
        assertTrue(HomeworkDispatchTest.dialogText(), HomeworkDispatchTest.dialogText().contains("该作业老师设置只能练习一次，请认真答题"));
        // The ready page stays open while the dialog waits for an answer.
        assertFalse(ready.isFinishing());
    }
}
