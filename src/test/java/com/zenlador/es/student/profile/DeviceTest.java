/*
 * Exercises the two audio checks: the quick mic check reached from the Mine tab, and the longer
 * device test reached from the no-card settings. Time is moved forward by stepping the main looper
 * in small slices, so recording and playback countdowns finish without real waiting. Each test
 * grants the audio permissions and sets how long the media player reports clips to be, and only
 * then opens a screen. Dialog results are read through ProfileTest's dialog helpers.
 */
package com.zenlador.es.student.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.card.NoCardSettingActivity;
import com.zenlador.es.student.activity.test.TestDeviceActivity;
import com.zenlador.es.student.activity.test.TestDevicePlayActivity;
import com.zenlador.es.student.activity.test.TestRecordActivity;
import com.zenlador.es.student.activity.user.TestEquActivity;
import com.zenlador.es.student.common.utils.SpUtil;

import org.junit.Test;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static com.zenlador.es.student.profile.ProfileTest.dialogButton;
import static com.zenlador.es.student.profile.ProfileTest.dialogView;
import static com.zenlador.es.student.profile.ProfileTest.mineTab;
import static com.zenlador.es.student.profile.ProfileTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quick mic check from the Mine tab and the full device test from the no-card settings. */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DeviceTest extends AppTestBase {

    private static void grantAudio() {
        // Permissions are granted up front so the screens can record without a permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        // The device plays every sound as a 3-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** Lets the screen's clock run for the given time (its countdowns tick on the main looper). */
    private static void clock(long ms) {
        // Steps the clock in 200 ms slices. For example, clock(6000) runs 30 steps, so posted
        // countdowns tick one by one instead of jumping to the end.
        for (long t = 0; t < ms; t += 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                // The short real sleep lets other threads run between steps, such as threads
                // feeding the recorder.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static String dialogText() {
        // Returns "" rather than null when no shown dialog has a title view, so assertEquals
        // reports a text mismatch instead of failing on null.
        View v = dialogView(R.id.title);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    @Test
    public void theQuickMicCheckRecordsFiveSecondsPlaysThemBackAndReportsSuccess() {
        grantAudio();
        Activity check = open(mineTab("13800000001"), R.id.iv_test_equ);
        assertTrue(String.valueOf(check), check instanceof TestEquActivity);
        check.findViewById(R.id.tv_record_btn).performClick();
        // Six seconds covers the five-second recording with some margin.
        clock(6000);
        idle();
        // Recorded: the answer buttons show and the recording plays back.
        assertEquals(View.VISIBLE, check.findViewById(R.id.notice_left_btn).getVisibility());
        // A further four seconds lets the three-second clip play back to its end, after which the
        // replay button shows.
        clock(4000);
        assertEquals(View.VISIBLE, check.findViewById(R.id.tv_replay).getVisibility());
        check.findViewById(R.id.notice_left_btn).performClick();
        idle();
        assertEquals("检测成功", dialogText());
        dialogButton(R.id.yes);
        assertTrue(check.isFinishing());
    }

    @Test
    public void theDeviceTestGoesFromPlaybackToRecording() {
        grantAudio();
        // The second account's token is stored directly, with no sign-in screen. This is the user
        // the settings screen acts for.
        SpUtil.setKeyUserToken(server.issueToken(server.find("accounts", "phone", "13800000002")));
        // Only the trial page, which no screen opens, leads to the no-card settings: the test starts there.
        Activity settings = launch(NoCardSettingActivity.class, new Intent(app(), NoCardSettingActivity.class));
        settings.findViewById(R.id.lt_test_device).performClick();
        // Confirms the dialog that the test-device row opens before the device test starts.
        dialogButton(R.id.yes);
        Activity start = next(5000);
        assertTrue(String.valueOf(start), start instanceof TestDeviceActivity);
        Activity play = open(start, R.id.btn_start_test);
        assertTrue(String.valueOf(play), play instanceof TestDevicePlayActivity);
        // Moving on to playback closes the start screen.
        assertTrue(start.isFinishing());

        // Not hearing the sample asks the user to check the device.
        play.findViewById(R.id.tv_no).performClick();
        idle();
        assertEquals("请检查设备以及耳机是否完好！", dialogText());
        dialogButton(R.id.yes);

        // Answering that the sample was heard leads on to recording and closes the playback
        // screen.
        Activity record = open(play, R.id.tv_yes);
        assertTrue(String.valueOf(record), record instanceof TestRecordActivity);
        assertTrue(play.isFinishing());
    }
}
