/*
 * Drives the settings screen of a signed-in student: each test opens the Mine tab, taps the gear,
 * works the screen's rows and switches, and then checks both the app's stored preferences and the
 * server's JSON records. The helpers share the static server from AppTestBase. account and code
 * read its accounts and smsCodes collections. The JsonObject that account returns is the record
 * itself, so writing to it changes what the app next receives, and the phone test watches it
 * change. Tests that move or remove an account put the old value or the removed record back at the
 * end, so later tests find the same seed data.
 */
package com.zenlador.es.student.profile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.user.ChangePasswordV3Activity;
import com.zenlador.es.student.activity.user.ChangePhoneV3Activity;
import com.zenlador.es.student.activity.user.SettingV3Activity;
import com.zenlador.es.student.activity.user.WrittenOfAccountActivity;
import com.zenlador.es.student.activity.user.WrittenOffActivity;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.signin.view.activity.SignInActivity;
import com.zenlador.es.student.view.CustomSwitch;

import org.junit.Test;
import org.robolectric.annotation.ConscryptMode;

import static com.zenlador.es.student.profile.ProfileTest.dialogButton;
import static com.zenlador.es.student.profile.ProfileTest.mineTab;
import static com.zenlador.es.student.profile.ProfileTest.open;
import static com.zenlador.es.student.profile.ProfileTest.toast;
import static com.zenlador.es.student.profile.ProfileTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings from the Mine tab's gear, with change phone, password and delete account. */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsTest extends AppTestBase {

    /**
     * Signs in as the given phone through ProfileTest.mineTab and taps the gear. If any screen
     * other than settings comes up, the test fails and prints that activity.
     */
    private static Activity settings(String phone) {
        Activity s = open(mineTab(phone), R.id.iv_setting);
        assertTrue(String.valueOf(s), s instanceof SettingV3Activity);
        return s;
    }

    /**
     * Returns the server's live record for the phone, or null once the account is gone. The push
     * test writes to it before the screen loads, and the phone test reads it after the move.
     */
    private static JsonObject account(String phone) {
        return server.find("accounts", "phone", phone);
    }

    /** The SMS code the server made for the phone (the test reads it as the user reads the SMS). */
    private static String code(String phone) {
        // Polls for up to five seconds because the code only exists once the app's request has
        // reached the server. After that the second lookup cannot be null.
        assertTrue(waitFor(() -> server.find("smsCodes", "phone", phone) != null, 5000));
        return server.find("smsCodes", "phone", phone).get("code").getAsString();
    }

    /** The screens drop a second tap on a button within a second. */
    private static void pause() {
        try {
            // 1100 ms clears the one-second window with a margin. An interrupt is flagged again
            // rather than swallowed.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static CustomSwitch switchOf(Activity a, int id) {
        // Each switch row is a container whose first child holds the row, and that row's second
        // child is the CustomSwitch. Any other layout makes these casts throw.
        ViewGroup row = (ViewGroup) ((ViewGroup) a.findViewById(id)).getChildAt(0);
        return (CustomSwitch) row.getChildAt(1);
    }

    @Test
    public void thePushSwitchShowsAndSavesTheServersSetting() {
        // Seeds the server with push off before the screen loads, so the value the screen reads
        // differs from the preference default of true.
        account("13800000002").addProperty("push_switch", 0);
        Activity s = settings("13800000002");
        CustomSwitch push = switchOf(s, R.id.lt_push);
        // The screen keeps the server's answer and shows it.
        assertTrue(waitFor(() -> !SpUtil.getBoolean("switch_push", true), 5000));
        // Runs pending main-thread work so the switch shows the saved value before it is checked.
        idle();
        assertFalse(push.isChecked());
        push.performClick();
        // The default of false makes this wait pass only once true is actually written. The server
        // record must then hold 1.
        assertTrue(waitFor(() -> SpUtil.getBoolean("switch_push", false), 5000));
        assertEquals(1, account("13800000002").get("push_switch").getAsInt());
        assertTrue(push.isChecked());
    }

    @Test
    public void clearCacheEyeModeAndCheckForUpdate() {
        Activity s = settings("13800000001");
        // The clear-cache row asks for confirmation first, and dialogButton presses its yes
        // button.
        s.findViewById(R.id.lt_clear_cache).performClick();
        dialogButton(R.id.yes);
        assertTrue(waitFor(() -> "清除缓存成功！".equals(toast()), 5000));

        // Eye mode keeps a halved brightness for the screens and dims the window; off again forgets it.
        float system = android.provider.Settings.System.getInt(s.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 125) / 255f;
        // Above, the system brightness falls back to 125 when unset and is divided by 255 to match
        // the window's 0 to 1 scale. With 125 that is about 0.49, so eye mode should give about
        // 0.245.
        switchOf(s, R.id.lt_eye).performClick();
        idle();
        // A value of -1 in Constants.birghtessValue means eye mode is off, so any other value
        // means it is on.
        assertTrue(Constants.birghtessValue != -1);
        assertEquals(system / 2, s.getWindow().getAttributes().screenBrightness, 0.01f);
        switchOf(s, R.id.lt_eye).performClick();
        idle();
        assertEquals(-1, Constants.birghtessValue);
        assertEquals(system, s.getWindow().getAttributes().screenBrightness, 0.01f);

        s.findViewById(R.id.lt_check_update).performClick();
        assertTrue(waitFor(() -> "已经是最新版本了！".equals(toast()), 5000));
    }

    @Test
    public void changePasswordWithACodeSentToTheRegisteredPhone() {
        // The password row opens the change-password screen, which asks for the phone again, so
        // the code goes to the number typed here.
        Activity cp = open(settings("13800000001"), R.id.lt_change_pw);
        assertTrue(String.valueOf(cp), cp instanceof ChangePasswordV3Activity);
        type(cp, R.id.edit_username, "13800000001");
        cp.findViewById(R.id.tv_get_code).performClick();
        String code = code("13800000001");
        type(cp, R.id.edit_code, code);
        type(cp, R.id.edit_password, "newpass1");
        cp.findViewById(R.id.btn_sub).performClick();
        // The record stores the password as typed, so it is compared directly with the new plain
        // value.
        assertTrue(waitFor(() -> "newpass1".equals(account("13800000001").get("password").getAsString()), 5000));
        // Confirming the success dialog signs the user out: the next screen is sign-in and the
        // stored token is the empty string.
        dialogButton(R.id.yes);
        Activity signIn = next(5000);
        assertTrue(String.valueOf(signIn), signIn instanceof SignInActivity);
        assertEquals("", SpUtil.getKeyUserToken());
    }

    @Test
    public void changePasswordRefusesAnUnregisteredPhoneAndAWrongCode() {
        Activity cp = open(settings("13800000002"), R.id.lt_change_pw);
        // A well-formed phone with no account. It is refused, and no SMS code may be created for
        // it.
        type(cp, R.id.edit_username, "13900000009");
        cp.findViewById(R.id.tv_get_code).performClick();
        assertTrue(waitFor(() -> "手机号未注册！".equals(toast()), 5000));
        assertNull(server.find("smsCodes", "phone", "13900000009"));

        pause();
        type(cp, R.id.edit_username, "13800000002");
        cp.findViewById(R.id.tv_get_code).performClick();
        // Picks a four-digit code that surely differs from the real one: 1111 when the server made
        // 0000, otherwise 0000.
        type(cp, R.id.edit_code, "0000".equals(code("13800000002")) ? "1111" : "0000");
        type(cp, R.id.edit_password, "newpass2");
        cp.findViewById(R.id.btn_sub).performClick();
        assertTrue(waitFor(() -> "验证码错误或已过期".equals(toast()), 5000));
        // abc123 is the seeded password, so an unchanged value shows that the wrong code changed
        // nothing.
        assertEquals("abc123", account("13800000002").get("password").getAsString());
    }

    @Test
    public void changePhoneMovesTheAccountToTheNewPhoneAndSignsOut() {
        JsonObject me = account("13800000002");
        Activity cp = open(settings("13800000002"), R.id.lt_change_phone);
        assertTrue(String.valueOf(cp), cp instanceof ChangePhoneV3Activity);
        // Moving to a phone that already has an account is refused, with a prompt to sign in with
        // that number.
        type(cp, R.id.edit_username, "13800000001");
        cp.findViewById(R.id.tv_get_code).performClick();
        assertTrue(waitFor(() -> "手机号已注册，您可以直接使用此号码登录！".equals(toast()), 5000));

        pause();
        type(cp, R.id.edit_username, "13700000022");
        cp.findViewById(R.id.tv_get_code).performClick();
        String code = code("13700000022");
        // A two-digit code is refused. After the queued work runs, the record still has the old
        // phone.
        type(cp, R.id.edit_code, "12");
        cp.findViewById(R.id.btn_sub).performClick();
        idle();
        assertEquals("13800000002", me.get("phone").getAsString());
        pause();
        type(cp, R.id.edit_code, code);
        cp.findViewById(R.id.btn_sub).performClick();
        // me is the live server record, so its phone changes once the server has accepted the
        // move.
        assertTrue(waitFor(() -> "13700000022".equals(me.get("phone").getAsString()), 5000));
        dialogButton(R.id.yes);
        Activity signIn = next(5000);
        assertTrue(String.valueOf(signIn), signIn instanceof SignInActivity);
        // Restores the seeded phone so that other tests can still sign in as 13800000002.
        me.addProperty("phone", "13800000002");
    }

    @Test
    public void deletingTheAccountNeedsTheCodeAndRemovesItFromTheServer() {
        JsonObject me = account("13800000003");
        // The delete row opens a warning screen first. Its button raises a dialog whose no button
        // leads on to the code screen.
        Activity warn = open(settings("13800000003"), R.id.lt_destory_user);
        assertTrue(String.valueOf(warn), warn instanceof WrittenOfAccountActivity);
        warn.findViewById(R.id.btn_sub).performClick();
        dialogButton(R.id.no);
        Activity off = next(5000);
        assertTrue(String.valueOf(off), off instanceof WrittenOffActivity);
        off.findViewById(R.id.tv_get_code).performClick();
        String code = code("13800000003");
        // A one-digit code is refused without touching the account. The wrong four-digit code
        // below is the one that gets the error toast.
        type(off, R.id.edit_code, "1");
        off.findViewById(R.id.btn_sub).performClick();
        idle();
        assertNotNull(account("13800000003"));
        pause();
        type(off, R.id.edit_code, code.equals("0000") ? "1111" : "0000");
        off.findViewById(R.id.btn_sub).performClick();
        assertTrue(waitFor(() -> "验证码错误".equals(toast()), 5000));
        assertNotNull(account("13800000003"));
        pause();
        type(off, R.id.edit_code, code);
        off.findViewById(R.id.btn_sub).performClick();
        assertTrue(waitFor(() -> "注销成功！".equals(toast()), 5000));
        // With the right code the record is gone from the server and the app returns to sign-in.
        assertNull(account("13800000003"));
        Activity signIn = next(5000);
        assertTrue(String.valueOf(signIn), signIn instanceof SignInActivity);
        // Puts the removed record back into the accounts array so that the seed data is whole for
        // later tests.
        server.arr("accounts").add(me);
    }
}
