/*
 * Covers two sign-in ways: the school code, then grade and class, then name and password across
 * three screens, and the smart-class deep link into LauncherStActivity. The school-code tests step
 * through SignInActivity, SchoolCodeInputClassActivity and SchoolCodeFinalLoginActivity, and each
 * screen is first submitted incomplete to see its warning. The deep-link tests build an
 * ACTION_VIEW intent pinned to LauncherStActivity and launch it directly. Success is checked
 * through SpUtil: the saved school code, or the saved token resolved to a user on the test server.
 */
package com.zenlador.es.student.signon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.LauncherStActivity;
import com.zenlador.es.student.activity.SchoolCodeFinalLoginActivity;
import com.zenlador.es.student.activity.SchoolCodeInputClassActivity;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.signin.view.activity.SignInActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sign-in with the school code, class, name and password; sign-on from the smart-class app. */
public class SchoolCodeAndSmartClassTest extends SignOnBase {

    @Test
    public void schoolCodeThenClassNameAndPasswordSignsIn() {
        // Gives the account a card first, since the sign-in's licence check needs one.
        Cards.give(server, "13800000001", "1", 365);
        SignInActivity a = signIn();
        click(a, R.id.tv_sign_in_page_title_school_code);
        // Seven digits name no school, so the server's school-not-found message shows; the
        // eight-digit code below is accepted.
        type(a, R.id.school_code_et, "3100003");
        click(a, R.id.btn_sign_in_submit);
        assertTrue(shows(a, "学校不存在，请核对后重新输入！"));

        type(a, R.id.school_code_et, "31000031");
        pause();
        click(a, R.id.btn_sign_in_submit);
        Activity input = next(8000);
        assertTrue(String.valueOf(input), input instanceof SchoolCodeInputClassActivity);
        assertEquals("北京市朝阳实验中学", ((TextView) input.findViewById(R.id.school_name_tv)).getText().toString());

        // Confirming before any class is chosen only shows the warning line.
        click(input, R.id.confirm_button);
        assertEquals(android.view.View.VISIBLE, input.findViewById(R.id.warning_textview).getVisibility());

        click(input, R.id.choose_grade);
        // The picker dialog has two wheels, grade then class, and the class wheel lists the
        // classes of the grade shown first.
        List<NumberPicker> wheels = wheels();
        assertEquals(2, wheels.size());
        assertEquals("七年级", wheels.get(0).getDisplayedValues()[0]);
        assertEquals("七年级(1)班", wheels.get(1).getDisplayedValues()[0]);
        tapInDialog("确定");
        // Accepting the default wheel values writes grade and class into the field, joined by a
        // space.
        assertEquals("七年级 七年级(1)班", ((TextView) input.findViewById(R.id.choose_grade)).getText().toString());
        pause();
        click(input, R.id.confirm_button);
        Activity login = next(5000);
        assertTrue(String.valueOf(login), login instanceof SchoolCodeFinalLoginActivity);
        assertTrue(shows(login, "学校码登录"));

        type(login, R.id.cet_sign_in_user_name, "张小明");
        // A name without a password shows the warning instead of signing in.
        click(login, R.id.confirm_button);
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.warningTextview).getVisibility());

        type(login, R.id.cet_sign_in_password, "abc123");
        pause();
        login.findViewById(R.id.confirm_button).performClick();
        Activity home = next(8000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // The school code used for sign-in is kept in SpUtil.
        assertEquals("31000031", SpUtil.getKeyUserSchoolCode());
    }

    @Test
    public void schoolCodeSignInWithAWrongPasswordIsRefused() {
        SignInActivity a = signIn();
        click(a, R.id.tv_sign_in_page_title_school_code);
        type(a, R.id.school_code_et, "32000032");
        click(a, R.id.btn_sign_in_submit);
        Activity input = next(8000);
        click(input, R.id.choose_grade);
        tapInDialog("确定");
        click(input, R.id.confirm_button);
        Activity login = next(5000);
        type(login, R.id.cet_sign_in_user_name, "李华");
        type(login, R.id.cet_sign_in_password, "wrong1");
        // The server refuses the name and password, so a toast shows and the saved token stays
        // empty.
        login.findViewById(R.id.confirm_button).performClick();
        assertTrue(toast("姓名或密码错误，请重新输入"));
        assertEquals("", SpUtil.getKeyUserToken());
    }

    @Test
    public void smartClassDeepLinkWithATokenSignsIn() {
        Cards.give(server, "13800000002", "1", 365);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("esstudent://smartclass?token=st-2b8d5e60f1&from=smartclass&thirdAppEnvType=prod"));
        // setClass pins the intent to LauncherStActivity, so it does not depend on matching the
        // link's scheme.
        link.setClass(app(), LauncherStActivity.class);
        // The smart-class app's link opens this screen from outside: the tests start there.
        launch(LauncherStActivity.class, link);
        Activity home = next(8000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // The token in the link resolves to user 1002, the same user the saved token maps to on
        // the server.
        assertEquals(1002, server.userByToken(SpUtil.getKeyUserToken()).get("user_id").getAsInt());
    }

    @Test
    public void smartClassDeepLinkWithoutATokenSaysSo() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("esstudent://smartclass?from=smartclass"));
        link.setClass(app(), LauncherStActivity.class);
        launch(LauncherStActivity.class, link);
        // A link with no token parameter is refused by the launcher with this toast.
        assertTrue(toast("No token received."));
        // Passes whether the saved token is null or empty.
        assertFalse(SpUtil.getKeyUserToken() != null && !SpUtil.getKeyUserToken().isEmpty());
    }

    @Test
    public void smartClassTokenThatIsNotKnownIsRefused() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("esstudent://smartclass?token=st-forged&from=smartclass"));
        link.setClass(app(), LauncherStActivity.class);
        launch(LauncherStActivity.class, link);
        // A token the server does not know is refused with the invalid-login toast.
        assertTrue(toast("智慧课堂登录信息无效，请重新进入"));
    }
}
