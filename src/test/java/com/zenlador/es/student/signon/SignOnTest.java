/*
 * Tests the sign-in screen's privacy dialog and sign-in by SMS code, including a number with no
 * account that goes on to ImproveInfoActivity. Its own signIn(agreed) differs from the base helper
 * only in the agreement flag: it is stored as false only when agreed is true, and otherwise left
 * untouched. The SMS tests open the captcha by tapping get-code, pass it through the web bridge,
 * wait until the get-code button is disabled, then read the sent code from the server. Each code
 * test submits a bad value first, checks the refusal, and pauses before the good submit.
 */
package com.zenlador.es.student.signon;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.ImproveInfoActivity;
import com.zenlador.es.student.activity.personal.AgreementActivity;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.signin.view.activity.SignInActivity;
import com.zenlador.es.student.view.TitleBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sign-in screen's other ways in: the privacy terms and sign-in with an SMS code.
 */
public class SignOnTest extends SignOnBase {

    static SignInActivity signIn(boolean agreed) {
        SpUtil.setKeyFirstIn(false);
        // Storing the flag as false stands for terms already accepted; with agreed false the flag
        // is left as it is, and the privacy test expects the dialog to show.
        if (agreed) {
            SpUtil.saveBoolean("Agreement", false);
        }
        // The screen a signed-out user reaches first: the tests start there.
        return launch(SignInActivity.class, new Intent(app(), SignInActivity.class));
    }

    @Test
    public void privacyTermsLinkOpensTheAgreementPageAndAgreeingIsRemembered() {
        SignInActivity a = signIn(false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView body = dialog.getWindow().findViewById(R.id.tv_context);
        Spanned text = (Spanned) body.getText();
        // The span is looked up at the first character of the policy title inside the dialog's
        // body text.
        int at = text.toString().indexOf("《英语说隐私权政策》");
        ClickableSpan[] links = text.getSpans(at, at + 1, ClickableSpan.class);
        // Calls the first span's onClick directly, as a tap on that title would.
        links[0].onClick(body);
        Activity page = next(5000);
        assertTrue(String.valueOf(page), page instanceof AgreementActivity);
        TitleBar bar = page.findViewById(R.id.title_bar);
        assertEquals("英语说隐私权政策", bar.getTitle().getText().toString());
        // The web view's last loaded address must be the privacy policy's address.
        assertEquals("https://agreement.example/yys_private", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        dialog.getWindow().findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        // The default given is true, so reading false proves the yes button wrote the flag.
        assertFalse(SpUtil.getBoolean("Agreement", true));
    }

    @Test
    public void smsCodeSignsInAnAccountWithACard() throws Exception {
        Cards.give(server, "13800000002", "1", 365);
        SignInActivity a = signIn(true);
        click(a, R.id.tv_sign_in_page_title_verify_code);
        type(a, R.id.cet_sign_in_user_name, "13800000002");
        click(a, R.id.tv_sign_in_get_verify_code);
        // The captcha frame shows once get-code is tapped.
        assertEquals(View.VISIBLE, a.findViewById(R.id.frameL).getVisibility());
        passCaptcha(a);
        TextView getCode = a.findViewById(R.id.tv_sign_in_get_verify_code);
        // A disabled get-code button marks the request as done; the captcha frame is hidden again
        // by then.
        assertTrue(waitFor(() -> !getCode.isEnabled(), 5000));
        assertEquals(View.GONE, a.findViewById(R.id.frameL).getVisibility());
        String code = lastCode("13800000002");
        assertNotNull(code);

        // Only the first three characters of the code, so the submit shows the code-length error
        // on the screen.
        type(a, R.id.et_sign_in_verify_code, code.substring(0, 3));
        click(a, R.id.btn_sign_in_submit);
        assertTrue(texts(a.findViewById(R.id.ll_sign_in_root)).contains(a.getString(R.string.code_len_error)));

        type(a, R.id.et_sign_in_verify_code, code);
        // Waits out the one-second guard before submitting the full code.
        pause();
        a.findViewById(R.id.btn_sign_in_submit).performClick();
        Activity home = next(8000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
    }

    @Test
    public void aCodeTypedAfterReadingTheSmsInAnotherAppStaysInCodeSignIn() {
        SignInActivity a = signIn(true);
        touch(a.findViewById(R.id.tv_sign_in_page_title_verify_code));
        typeKeys(a.findViewById(R.id.cet_sign_in_user_name), "13800000002");
        // Returns to the sign-in screen, as after reading the SMS elsewhere; the code tab must
        // stay selected and both typed values must survive.
        backTo(a);
        typeKeys(a.findViewById(R.id.et_sign_in_verify_code), "1234");
        assertTrue(a.findViewById(R.id.tv_sign_in_page_title_verify_code).isSelected());
        assertEquals("13800000002", ((EditText) a.findViewById(R.id.cet_sign_in_user_name)).getText().toString());
        assertEquals("1234", ((EditText) a.findViewById(R.id.et_sign_in_verify_code)).getText().toString());
    }

    @Test
    public void smsCodeForANewNumberAsksToCompleteTheAccountAndRegistersIt() throws Exception {
        SignInActivity a = signIn(true);
        click(a, R.id.tv_sign_in_page_title_verify_code);
        type(a, R.id.cet_sign_in_user_name, "13911112222");
        click(a, R.id.tv_sign_in_get_verify_code);
        // The number has no account, so a correct code leads to ImproveInfoActivity instead of
        // home.
        passCaptcha(a);
        TextView getCode = a.findViewById(R.id.tv_sign_in_get_verify_code);
        assertTrue(waitFor(() -> !getCode.isEnabled(), 5000));
        type(a, R.id.et_sign_in_verify_code, lastCode("13911112222"));
        a.findViewById(R.id.btn_sign_in_submit).performClick();
        Activity improve = next(8000);
        assertTrue(String.valueOf(improve), improve instanceof ImproveInfoActivity);

        type(improve, R.id.edit_username, "赵新同学");
        // Five characters, one under the six-character minimum, so the 6-20 password message
        // shows.
        type(improve, R.id.edit_password, "12345");
        click(improve, R.id.btn_sub);
        assertTrue(texts(improve.findViewById(R.id.root_cus)).contains("请输入6-20位密码"));

        type(improve, R.id.edit_password, "newpass1");
        // Opens the class invite-code boxes that take the code below.
        click(improve, R.id.ll_improve_info_have_class_invite_code_layout);
        // The student taps the first box and types the lettered code on the keyboard: each box
        // takes one character and hands on to the next.
        typeKeys(improve.findViewById(R.id.et_improve_info_class_invite_code_first), "C3101A");
        // The sixth box holds the code's last letter, which shows the six characters landed one
        // per box.
        assertEquals("A", ((EditText) improve.findViewById(R.id.et_improve_info_class_invite_code_sixth)).getText().toString());
        pause();
        improve.findViewById(R.id.btn_sub).performClick();
        // The new account has no study card: the licence check stops the sign-in.
        assertTrue(toast("学习卡校验出错！"));
        JsonObject account = server.find("accounts", "phone", "13911112222");
        assertEquals("赵新同学", account.get("user_name").getAsString());
        assertEquals("newpass1", account.get("password").getAsString());
        // The invite code is stored on the account as class id 3101, even though sign-in stopped.
        assertEquals(3101, account.get("class_id").getAsInt());
        // The token stays empty because the licence check failed.
        assertEquals("", SpUtil.getKeyUserToken());
    }
}
