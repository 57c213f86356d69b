/*
 * Starts the app from StartupActivity with no token so that it lands on sign-in, then fills the
 * phone and password fields and presses submit. Results are checked in three places: the dialogs
 * and toasts Robolectric records, the token and password that SpUtil stores, and the server's
 * tokens and accounts. The signIn helper also settles privacy consent: with agreed set, it stores
 * the accepted answer before launch so no dialog covers the form. An account without a study card
 * is refused, so tests that expect a successful sign-in first give one with Cards.give.
 */
package com.zenlador.es.student.signin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.signin.view.activity.SignInActivity;
import com.zenlador.es.student.startup.view.activity.StartupActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Sign-in with phone and password from the app's start, against the replacement server. */
public class SignInTest extends AppTestBase {

    /** The app's second run without a token: the start screen opens sign-in. */
    private static SignInActivity signIn(boolean agreed) {
        // Marks the app as past its first run. With no token, startup then opens sign-in, as
        // asserted below.
        SpUtil.setKeyFirstIn(false);
        if (agreed) {
            // Storing false under Agreement is what accepting the consent dialog does, as the
            // first test checks, so the dialog is not raised.
            SpUtil.saveBoolean("Agreement", false);
        }
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity next = next(5000);
        assertTrue(String.valueOf(next), next instanceof SignInActivity);
        return (SignInActivity) next;
    }

    private static void submit(SignInActivity a, String phone, String password) {
        ((EditText) a.findViewById(R.id.cet_sign_in_user_name)).setText(phone);
        ((EditText) a.findViewById(R.id.cet_sign_in_password)).setText(password);
        a.findViewById(R.id.btn_sign_in_submit).performClick();
    }

    @Test
    public void firstUseAsksForPrivacyConsentAndRemembersIt() {
        signIn(false);
        // signIn(false) leaves consent unanswered, so the latest dialog is the consent prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        // The default of true makes this pass only if false was actually written.
        assertFalse(SpUtil.getBoolean("Agreement", true));
    }

    @Test
    public void decliningPrivacyConsentExitsTheApp() {
        signIn(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        SecurityManager before = System.getSecurityManager();
        // -1 means exit was never requested. The array lets the anonymous class write the code
        // back.
        int[] status = {-1};
        // The SecurityManager intercepts System.exit. checkPermission allows everything else, and
        // checkExit records the status and throws so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            dialog.findViewById(R.id.no).performClick();
        } catch (SecurityException expected) {
            // System.exit was called
        } finally {
            // Restored in finally so that later code runs under the previous manager whatever the
            // click did.
            System.setSecurityManager(before);
        }
        assertEquals(0, status[0]);
    }

    @Test
    public void aWrongPhoneFormatIsRefusedBeforeAnyRequest() {
        SignInActivity a = signIn(true);
        // The token count before submit. An unchanged count afterwards shows that no token was
        // issued.
        int tokens = server.arr("tokens").size();
        submit(a, "1380000", "abc123");
        // The message appears in the view tree rather than as a toast, so the window's texts are
        // searched. The result is asserted on the next line.
        waitFor(() -> texts(a.getWindow().getDecorView()).contains(a.getString(R.string.photo_error)), 3000);
        assertTrue(texts(a.getWindow().getDecorView()).contains(a.getString(R.string.photo_error)));
        assertEquals(tokens, server.arr("tokens").size());
    }

    @Test
    public void aPasswordNotSixToTwentyLongIsRefused() {
        SignInActivity a = signIn(true);
        // abc has three characters, below the minimum of six.
        submit(a, "13800000001", "abc");
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("密码长度应该是6-20位"), 3000);
        assertTrue(texts(a.getWindow().getDecorView()).contains("密码长度应该是6-20位"));
    }

    @Test
    public void aWrongPasswordIsRefusedByTheServer() {
        SignInActivity a = signIn(true);
        submit(a, "13800000001", "wrong999");
        assertTrue(waitFor(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A refused sign-in stores no token and leaves the screen open.
        assertEquals("", SpUtil.getKeyUserToken());
        assertFalse(a.isFinishing());
    }

    @Test
    public void anAccountWithoutAStudyCardIsNotLetIn() {
        SignInActivity a = signIn(true);
        // 13800000003 is given no study card, so the card check refuses it with its toast.
        submit(a, "13800000003", "abc123");
        assertTrue(waitFor(() -> "学习卡校验出错！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("", SpUtil.getKeyUserToken());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aGoodSignInStoresTheTokenAndOpensTheHomeScreen() {
        Cards.give(server, "13800000002");
        SignInActivity a = signIn(true);
        submit(a, "13800000002", "abc123");
        Activity home = next(5000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        String token = SpUtil.getKeyUserToken();
        // The stored token must map back to the signed-in account on the server.
        JsonObject account = server.userByToken(token);
        assertNotNull(account);
        assertEquals("李华", StubServer.str(account, "user_name"));
        // The sign-in screen may finish only after home has opened, so this waits for it.
        assertTrue(waitFor(a::isFinishing, 4000));
    }

    @Test
    public void loggingOutForgetsThePasswordTypedAtSignIn() {
        Cards.give(server, "13800000002");
        submit(signIn(true), "13800000002", "abc123");
        Activity home = next(5000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // main_power switches home to the Mine tab, whose gear opens settings.
        touch(home.findViewById(R.id.main_power));
        touch(home.findViewById(R.id.iv_setting));
        Activity settings = next(5000);
        settings.findViewById(R.id.tv_login_out).performClick();
        idle();
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        Activity again = next(5000);
        assertTrue(String.valueOf(again), again instanceof SignInActivity);
        // Signing out clears both the saved password and the password field on the new sign-in
        // screen.
        assertEquals("", ((EditText) again.findViewById(R.id.cet_sign_in_password)).getText().toString());
        assertEquals("", SpUtil.getKeyUserPassword());
    }
}
