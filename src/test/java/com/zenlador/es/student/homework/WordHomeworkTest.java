package com.zenlador.es.student.homework;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.startup.view.activity.StartupActivity;
import com.zenlador.es.student.activity.homework.HomeWordV3EndActivity;
import com.zenlador.es.student.activity.homework.HomeworkPackDetailActivity;
import com.zenlador.es.student.activity.homework.WordPaperV3Activity;
import com.zenlador.es.student.activity.homework.WordReadyActivity;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Word homework (read aloud, recite, phonetic, spelling): the package detail's tap, the ready page,
 * the pager and the end page, against the server. The `homework` route group is not in the build
 * yet, so the screens its routes name are opened by explicit Intent.
 */
@Config(qualifiers = "w400dp-h2400dp")
public class WordHomeworkTest extends AppTestBase {

    static final String PHONE = "13800000001";

    @Before
    public void signIn() throws Exception {
        java.lang.reflect.Field last = com.zenlador.es.student.common.utils.AppUtil.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        server.giveCard(PHONE);
        SpUtil.setKeyFirstIn(false);
        SpUtil.setKeyUserToken(server.issueToken(server.find("accounts", "phone", PHONE)));
        ExerciseDetailLiveData.getInstance().setValue(null);
        com.ralrato.SkEgnManager.getInstance(app()).initCloudEngine("key", "secret", "android", null);
    }

    /** The attempts and answers of this test are dropped: each test starts from a fresh class. */
    @After
    public void forget() {
        ShadowAudioRecord.clearSource();
        com.ralrato.STRecorder.getInstance().delete();
        synchronized (server.state) {
            for (JsonObject a : server.all("homeworkAttempts", "user_id", StubServer.num(server.find("accounts", "phone", PHONE), "user_id"))) {
                int id = StubServer.num(a, "exam_attend_id");
                server.arr("homeworkResults").asList().removeIf(r -> StubServer.num(r.getAsJsonObject(), "exam_attend_id") == id);
                server.arr("wrong").asList().removeIf(r -> StubServer.num(r.getAsJsonObject(), "exam_attend_id") == id);
            }
            server.arr("homeworkAttempts").asList().clear();
            for (com.google.gson.JsonElement b : server.arr("homeworkBatches")) {
                b.getAsJsonObject().add("finished_user_ids", new com.google.gson.JsonArray());
            }
        }
    }

    /** What the microphone hears from now on: a loud tone (speech to the engine stand-in) or silence. */
    static void voice(boolean loud) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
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

    /** Opens the package, taps the exam and waits until its detail is loaded for the ready page. */
    static void start(String batch, String exam) {
        // Signed in through the start screen: the pagers score by the student's class settings.
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity home = next(5000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        assertTrue(waitFor(() -> EsStudentApp.getInstance().getStudentInfo() != null, 5000));
        HomeworkPackDetailActivity detail = HomeworkDispatchTest.openPackage(batch, exam);
        HomeworkDispatchTest.tapExam(detail, exam);
        assertTrue(waitFor(() -> ExerciseDetailLiveData.getInstance().getValue() != null, 8000));
    }

    static int saved(int examId) {
        JsonObject a = server.find("homeworkAttempts", "exam_id", examId);
        return a == null ? 0 : server.all("homeworkResults", "exam_attend_id", StubServer.num(a, "exam_attend_id")).size();
    }

    /** Taps record, lets the word be spoken for a second, taps again, and waits for the page's score. */
    static void record(Activity pager, boolean loud, java.util.function.BooleanSupplier done) {
        voice(loud);
        // The record button takes one tap a second.
        waitFor(() -> false, 1100);
        pager.findViewById(R.id.cpiv_process).performClick();
        waitFor(() -> false, 1100);
        if (pager.findViewById(R.id.cpiv_process).isSelected()) {
            pager.findViewById(R.id.cpiv_process).performClick();
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), waitFor(done, 8000));
    }

    static View page(Activity pager, int position) {
        ViewPager2 vp = pager.findViewById(R.id.vp_pager);
        return ((RecyclerView) vp.getChildAt(0)).getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void readAloudHomeworkScoresEachWordAndShowsTheEndPage() {
        start("1601", "Unit 1 单词跟读");
        WordReadyActivity ready = launch(WordReadyActivity.class, new Intent(app(), WordReadyActivity.class));
        ready.findViewById(R.id.btn_answer).performClick();
        idle();
        assertTrue(ready.isFinishing());
        // /homework/wordpagerV3
        WordPaperV3Activity pager = launch(WordPaperV3Activity.class, new Intent(app(), WordPaperV3Activity.class));
        ViewPager2 vp = pager.findViewById(R.id.vp_pager);
        for (int i = 0; i < 3; i++) {
            int n = i + 1;
            assertEquals(i, vp.getCurrentItem());
            record(pager, i != 1, () -> saved(16001) == n && pager.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE);
            pager.findViewById(R.id.tv_next).performClick();
            idle();
        }
        Activity end = next(8000);
        assertTrue(String.valueOf(end), end instanceof HomeWordV3EndActivity);
        JsonObject attempt = server.find("homeworkAttempts", "exam_id", 16001);
        assertEquals(201, StubServer.num(attempt, "status"));
        assertEquals("66.7", StubServer.str(attempt, "ratio_score"));
        assertTrue(waitFor(() -> texts(end.getWindow().getDecorView()).contains("66.7%"), 5000));
        List<String> shown = texts(end.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("(共3题)"));
    }
}
