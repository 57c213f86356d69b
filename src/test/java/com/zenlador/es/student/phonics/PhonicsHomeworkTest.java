package com.zenlador.es.student.phonics;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.startup.view.activity.StartupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Phonics homework (J32): the package's phonics exam is tapped, its paper and audio come down, then
 * /homework/phonready. The homework route group is not in the build yet, so the ready page is
 * opened by the Intent its route would give.
 */
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2400dp")
public class PhonicsHomeworkTest extends AppTestBase {

    static final String PHONE = "13800000001";
    static final String EXAM = "前元音 /iː/ 音标学习";

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field last = com.zenlador.es.student.common.utils.AppUtil.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        server.giveCard(PHONE);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        SpUtil.setKeyFirstIn(false);
        SpUtil.setKeyUserToken(server.issueToken(server.find("accounts", "phone", PHONE)));
        // The homework screens read the pupil's data that the home screen keeps.
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        assertTrue(next(5000) instanceof HomeActivity);
        settle();
    }

    @After
    public void tearDown() {
        server.find("homeworkExams", "exam_id", 18002).addProperty("redo_setting", "1");
        org.robolectric.shadows.ShadowAudioRecord.clearSource();
        JsonObject a = server.find("homeworkAttempts", "exam_id", 18002);
        if (a != null) {
            server.arr("homeworkResults").asList().removeIf(r -> server.num(r.getAsJsonObject(), "exam_attend_id") == server.num(a, "exam_attend_id"));
            server.arr("homeworkAttempts").remove(a);
        }
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        idle();
    }

    static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : String.join("|", texts(d.getWindow().getDecorView()));
    }

    /** Taps the phonics exam in its package: the paper is loaded and its audio downloaded. */
    static ExerciseDeatailBean loadExam() {
        ExerciseDetailLiveData.getInstance().setValue(null);
        Intent intent = new Intent(app(), HomeworkPackDetailActivity.class).putExtra("mBatchId", "1801");
        HomeworkPackDetailActivity detail = launch(HomeworkPackDetailActivity.class, intent);
        assertTrue(waitFor(() -> texts(detail.getWindow().getDecorView()).contains(EXAM), 5000));
        rowWith(detail.findViewById(R.id.plmrv), EXAM).performClick();
        File dir = new File(FileUtil.getExciseDir(), CardUtil.getHomeWorkDirStrWithExamId("18002"));
        assertTrue(waitFor(() -> ExerciseDetailLiveData.getInstance().getValue() != null && new File(dir, "ph.mp3").isFile(), 8000));
        ExerciseDeatailBean bean = ExerciseDetailLiveData.getInstance().getValue();
        assertNotNull(bean);
        return bean;
    }

    static PhoneReadyReadyActivity openReady() {
        PhoneReadyReadyActivity ready = launch(PhoneReadyReadyActivity.class,
                new Intent(app(), PhoneReadyReadyActivity.class).putExtra("title", EXAM));
        settle();
        return ready;
    }

    @Test
    public void theReadyPageListsTheSoundAndItsWordsThenStarts() {
        ExerciseDeatailBean bean = loadExam();
        JsonObject attempt = server.find("homeworkAttempts", "exam_id", 18002);
        assertEquals(server.num(attempt, "exam_attend_id"), bean.getExam_attend().getExam_attend_id());
        PhoneReadyReadyActivity ready = openReady();
        List<String> shown = texts(ready.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("开始答题"));
        assertTrue(shown.contains("跟读音标和单词"));
        assertTrue(shown.contains("10分钟"));
        RecyclerView list = ready.findViewById(R.id.rv_list);
        assertEquals(3, list.getAdapter().getItemCount());
        ready.findViewById(R.id.btn_answer).performClick();
        settle();
        assertTrue(ready.isFinishing());
    }

    /** What the microphone hears from now on: a loud tone (speech to the engine stand-in) or silence. */
    static void voice(boolean loud) {
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                for (int i = 0; i + 1 < size; i += 2) {
                    short v = loud ? (short) (8000 * Math.sin(2 * Math.PI * 220 * (i / 2) / 16000.0)) : 0;
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                return size;
            }
        });
    }

    /** Taps record, lets the item be spoken for a second, taps again, and waits until it is saved. */
    static void record(Activity pager, java.util.function.BooleanSupplier done) {
        voice(true);
        // The record button takes one tap a second.
        waitFor(() -> false, 1100);
        pager.findViewById(R.id.cpiv_process).performClick();
        waitFor(() -> false, 1100);
        if (pager.findViewById(R.id.cpiv_process).isSelected()) {
            pager.findViewById(R.id.cpiv_process).performClick();
        }
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), waitFor(done, 8000));
    }

    static int saved(int attendId) {
        return server.all("homeworkResults", "exam_attend_id", attendId).size();
    }

    @Test
    public void practisingTheSoundAndItsWordsHandsTheHomeworkInAndShowsTheResults() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0));
        com.ralrato.SkEgnManager.getInstance(app()).initCloudEngine("key", "secret", "android", null);
        int attendId = loadExam().getExam_attend().getExam_attend_id();
        openReady().findViewById(R.id.btn_answer).performClick();
        settle();
        // /homework/phlearnpagerv3
        PhLearnActivity pager = launch(PhLearnActivity.class, new Intent(app(), PhLearnActivity.class));
        androidx.viewpager2.widget.ViewPager2 vp = pager.findViewById(R.id.vp_pager);
        assertEquals(3, vp.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            int n = i + 1;
            assertEquals(i, vp.getCurrentItem());
            record(pager, () -> saved(attendId) == n && pager.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE);
            pager.findViewById(R.id.tv_next).performClick();
            settle();
        }
        JsonObject attempt = server.find("homeworkAttempts", "exam_attend_id", attendId);
        assertTrue(waitFor(() -> server.num(attempt, "status") == 201 && pager.isFinishing(), 8000));

        // /homework/phicsend
        HomeWordPhicsActivity end = launch(HomeWordPhicsActivity.class, new Intent(app(), HomeWordPhicsActivity.class));
        assertTrue(waitFor(() -> texts(end.getWindow().getDecorView()).contains(server.str(attempt, "ratio_score") + "%"), 5000));
        List<String> shown = texts(end.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("(共3题)"));
        assertTrue(shown.contains("100%"));
    }

    @Test
    public void aOneAttemptHomeworkAsksBeforeStarting() {
        server.find("homeworkExams", "exam_id", 18002).addProperty("redo_setting", "0");
        loadExam();
        PhoneReadyReadyActivity ready = openReady();
        ready.findViewById(R.id.btn_answer).performClick();
        settle();
        assertTrue(dialogText(), dialogText().contains("该作业老师设置只能练习一次，请认真答题"));
        assertFalse(ready.isFinishing());
    }
}
