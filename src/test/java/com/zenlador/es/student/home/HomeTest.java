/*
 * Robolectric tests of the home screen, run against an in-process stub server. Each test seeds
 * server state, then start() saves a token in preferences and launches the startup activity, which
 * is expected to hand on to the home screen. The helpers poll while the UI and network settle:
 * waitRunning also moves the main looper's clock, and dialogShowing finds an open dialog by its
 * text. The server's "versions" list is shared by all tests, so unpublish empties it after each
 * one to keep the update dialog out of the tests that follow.
 */
package com.zenlador.es.student.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.user.SettingV3Activity;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.signin.view.activity.SignInActivity;
import com.zenlador.es.student.startup.view.activity.StartupActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen, its update check, pop-up notice, a refused token and log-out. */
public class HomeTest extends AppTestBase {

    /** Versions published by a test are taken back so the others see none. */
    @After
    public void unpublish() {
        // Replacing the whole array also covers tests that never published. Without this, a
        // version left by an update test would make dialogShowing find the update dialog in
        // unrelated tests.
        server.state.add("versions", new JsonArray());
    }

    /** The app's next run for a signed-in account (token stored): the start opens the home screen. */
    private static Activity start(String token) {
        // The preferences are written before launch because the startup activity reads them as it
        // starts. These values make the run look like a later run of the app, not a first install.
        SpUtil.setKeyFirstIn(false);
        SpUtil.saveBoolean("Agreement", false);
        SpUtil.setKeyUserToken(token);
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        // Returns the next activity started within 5 s. Callers check its type, because a refused
        // token can lead somewhere other than home.
        return next(5000);
    }

    private static HomeActivity home(String phone) {
        // Asks the server to issue a real token for the seeded account found by phone, so later
        // calls accept it. The refusal test uses a made-up token instead.
        Activity a = start(server.issueToken(server.find("accounts", "phone", phone)));
        // The failure message is the activity's string, so a failing run shows which screen opened
        // instead.
        assertTrue(String.valueOf(a), a instanceof HomeActivity);
        return (HomeActivity) a;
    }

    /** Like waitFor, but lets the main looper's clock run too (the notice is posted 1.6 s late). */
    private static boolean waitRunning(java.util.function.BooleanSupplier condition, long timeoutMs) {
        // The deadline is in wall-clock time. Each round moves the paused main looper 100 ms
        // forward, then sleeps 30 ms of real time so background threads can deliver. Each round
        // gives about 100 ms of looper time for at most about 30 ms of real time, so an 8 s limit
        // easily covers a 1.6 s delayed post.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller; the loop keeps polling until the
                // deadline.
                Thread.currentThread().interrupt();
            }
        }
        // One last check after the deadline, so a condition that became true during the final
        // sleep still counts.
        return condition.getAsBoolean();
    }

    /**
     * True only when every wanted string equals some text in the view tree; with no arguments it
     * returns true.
     */
    private static boolean shows(Activity a, String... wanted) {
        List<String> shown = texts(a.getWindow().getDecorView());
        for (String w : wanted) {
            if (!shown.contains(w)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void theHomeScreenShowsTheStudentsDataFromTheServer() {
        // Gives this account a card on the server before the screen loads its data.
        Cards.give(server, "13800000001");
        HomeActivity home = home("13800000001");
        // All six texts must be present in the same poll; if any is missing, the wait goes on for
        // up to 8 s.
        boolean filled = waitFor(() -> shows(home, "张小明", "北京市朝阳实验中学", "Unit 1 Hello, friends",
                "单词跟读", "课文背诵", "模拟试卷"), 8000);
        // On failure the message lists every text found, which shows what did load.
        assertTrue(texts(home.getWindow().getDecorView()).toString(), filled);
        // The message badge counts the student's unread messages on the server.
        long unread = server.all("messages", "user_id", 1001).stream().filter(m -> StubServer.num(m, "is_read") == 0).count();
        // Compared as text; for example, two unread rows must show as "2".
        assertEquals(String.valueOf(unread), ((android.widget.TextView) home.findViewById(R.id.tv_mess_num)).getText().toString());
        // The speech engine stand-in is started a second after the home screen opens.
        assertTrue(waitFor(() -> SkManager.getInstance().getState() == 1, 3000));
        // No newer version: no update dialog.
        assertNull(dialogShowing("立即更新"));
    }

    @Test
    public void resumingTheHomeScreenRefreshesTheLoginTime() {
        // This JsonObject is the server's live record. Removing last_login here and polling it
        // later therefore observes the write the screen makes on resume.
        JsonObject account = server.find("accounts", "phone", "13800000001");
        account.remove("last_login");
        HomeActivity home = home("13800000001");
        // Waits until the server record holds a non-empty last_login again.
        assertTrue(waitFor(() -> !StubServer.str(account, "last_login").isEmpty(), 5000));
        // The same update records the platform in push_equipment.
        assertTrue(StubServer.str(account, "push_equipment").contains("Android"));
    }

    @Test
    public void resumingTheHomeScreenSendsTheSameDeviceId() {
        // Empties the devices list so find() can only match a record written during this test.
        server.state.add("devices", new JsonArray());
        HomeActivity home = home("13800000001");
        assertTrue(waitFor(() -> server.find("devices", "user_id", 1001) != null, 5000));
        JsonObject device = server.find("devices", "user_id", 1001);
        String first = StubServer.str(device, "deviceId");
        // Removes the id from the live record and brings the screen back. This checks that a
        // second resume sends the id again, with the same value as the first.
        device.remove("deviceId");
        backTo(home);
        assertTrue(waitFor(() -> device.has("deviceId"), 5000));
        assertEquals(first, StubServer.str(device, "deviceId"));
    }

    @Test
    public void aPopUpNoticeIsShownOnceAndMarkedRead() {
        // Uses account 1002; the notice read below is expected under that user id.
        HomeActivity home = home("13800000002");
        // Uses waitRunning rather than waitFor because the notice is posted with a delay. It
        // appears only when the main looper's clock moves forward.
        assertTrue(waitRunning(() -> dialogShowing("开学提醒") != null, 8000));
        Dialog notice = dialogShowing("开学提醒");
        assertTrue(texts(notice.getWindow().getDecorView()).contains("开学提醒"));
        // Tapping the no button closes the notice; the read is then sent to the server.
        notice.findViewById(R.id.no).performClick();
        assertFalse(notice.isShowing());
        assertTrue(waitFor(() -> server.find("noticeReads", "notify_id", "1") != null, 5000));
        // The read row must belong to user 1002, the account signed in here.
        assertEquals(1002, StubServer.num(server.find("noticeReads", "notify_id", "1"), "user_id"));
    }

    @Test
    public void anOptionalUpdateCanBeSkipped() {
        // false marks the update as optional; the notes string is what the dialog is checked
        // against below.
        server.publishVersion(20261031, "V3.4.74", "修复了一些问题", false, new byte[16]);
        HomeActivity home = home("13800000001");
        Dialog update = waitForUpdateDialog();
        assertTrue(texts(update.getWindow().getDecorView()).contains("修复了一些问题"));
        // When the update is optional, the skip button stays visible.
        assertEquals(View.VISIBLE, update.findViewById(R.id.no).getVisibility());
        update.findViewById(R.id.no).performClick();
        assertFalse(update.isShowing());
    }

    @Test
    public void aForcedUpdateCannotBeSkipped() {
        server.publishVersion(20261031, "V3.4.74", "重大更新，此版本不可跳过！", true, new byte[16]);
        HomeActivity home = home("13800000001");
        Dialog update = waitForUpdateDialog();
        // When the update is forced, the skip button is gone and back does not close the dialog,
        // so it stays on screen.
        assertEquals(View.GONE, update.findViewById(R.id.no).getVisibility());
        update.onBackPressed();
        assertTrue(update.isShowing());
    }

    private static Dialog waitForUpdateDialog() {
        // The dialog is found by its update-button text. The 8 s limit covers the version check
        // made after home opens.
        assertTrue(waitFor(() -> dialogShowing("立即更新") != null, 8000));
        return dialogShowing("立即更新");
    }

    /** The dialog on screen that shows this text, or null. */
    private static Dialog dialogShowing(String text) {
        // getShownDialogs also keeps dialogs already closed, so isShowing filters them out; the
        // first match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void aTokenTheServerRefusesSendsTheUserBackToSignIn() {
        // The server does not know this token. The start still opens home, and a refused call
        // afterwards is what leads to sign-in.
        Activity a = start("no-such-token");
        assertTrue(String.valueOf(a), a instanceof HomeActivity);
        // A longer wait, because the redirect follows a network round trip.
        Activity next = next(8000);
        assertTrue(String.valueOf(next), next instanceof SignInActivity);
    }

    @Test
    public void loggingOutClearsTheTokenAndTheNextRunOpensSignIn() {
        HomeActivity home = home("13800000001");
        // The "我的" tab's gear goes to the settings (/user/settingv3).
        home.findViewById(R.id.main_power).performClick();
        // idle runs pending main-looper work, so the tab's view exists before its gear is tapped.
        idle();
        home.findViewById(R.id.iv_setting).performClick();
        Activity settings = next(5000);
        assertTrue(String.valueOf(settings), settings instanceof SettingV3Activity);
        settings.findViewById(R.id.tv_login_out).performClick();
        idle();
        // The confirmation dialog is taken to be the most recent one shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定退出？"));
        confirm.findViewById(R.id.yes).performClick();
        Activity signIn = next(5000);
        assertTrue(String.valueOf(signIn), signIn instanceof SignInActivity);
        // Logging out stores the token as an empty string.
        assertEquals("", SpUtil.getKeyUserToken());
        // The settings screen finishes as sign-in opens.
        assertTrue(settings.isFinishing());

        // A fresh start with the cleared token must open sign-in, not home.
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity again = next(5000);
        assertTrue(String.valueOf(again), again instanceof SignInActivity);
    }
}
