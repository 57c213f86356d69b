/*
 * Drives student registration end to end on a small screen: from the sign-in screen through the
 * choice screen to the base-info form, and from the legacy way and register screens opened
 * directly. Most steps first submit bad or incomplete input, check the refusal text or toast, then
 * fix the input and submit again. Each test ends by reading the record the test server holds for
 * its phone. baseInfoWithCode must run before fill for the same phone, because fill reads back the
 * SMS code that baseInfoWithCode waits for. A pause sits between two taps on the same control so
 * the screen's one-second double-tap guard does not swallow the second.
 */
package com.zenlador.es.student.signon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.CheckSameName;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.ImproveInfoActivity;
import com.zenlador.es.student.activity.RegisterActivity;
import com.zenlador.es.student.activity.RegisterBaseInfoActivity;
import com.zenlador.es.student.activity.RegisterPersonalInfoActivity;
import com.zenlador.es.student.activity.RegisterV3Activity;
import com.zenlador.es.student.activity.RegisterWayActivity;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.signin.view.activity.RegisterChooseActivity;
import com.zenlador.es.student.signin.view.activity.SignInActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registration: from the sign-in screen by class code or by area and school; the legacy screens. On a small screen. */
@Config(qualifiers = "w320dp-h470dp")
public class RegisterTest extends SignOnBase {

    /** Sign-in → 注册 → the choice screen → the base-info form, with the code sent through the captcha. */
    private static Activity baseInfoWithCode(String phone) throws Exception {
        // signIn clears the first-in and agreement flags before launching, so the screen opens in
        // the state the steps below expect.
        SignInActivity a = signIn();
        click(a, R.id.tv_sign_in_register);
        // If a different screen starts, the assertion message is its string form (or null), which
        // names the screen that actually opened.
        Activity choose = next(5000);
        assertTrue(String.valueOf(choose), choose instanceof RegisterChooseActivity);
        click(choose, R.id.btn_go_register);
        Activity base = next(5000);
        assertTrue(String.valueOf(base), base instanceof RegisterBaseInfoActivity);
        type(base, R.id.edit_phone, phone);
        // The captcha shows when the code is asked for, not before.
        assertEquals(View.GONE, base.findViewById(R.id.frameL).getVisibility());
        // The get-code control is found by its label anywhere in the window, not by id.
        touch(base.getWindow().getDecorView(), "获取验证码");
        assertEquals(View.VISIBLE, base.findViewById(R.id.frameL).getVisibility());
        // Hands the captcha bridge a verdict with a nanoTime-based data string, as the page does
        // when the user passes it.
        passCaptcha(base);
        // The code is sent asynchronously, so the server's sent codes are polled for up to five
        // seconds; returning only after that lets fill read the code.
        assertTrue(waitFor(() -> lastCode(phone) != null, 5000));
        return base;
    }

    /**
     * Types the five fields in order; the code field gets lastCode(phone), which is null unless a
     * code was already sent to that phone.
     */
    private static void fill(Activity base, String name, String phone, String password, String again, String classCode) {
        type(base, R.id.edit_username, name);
        type(base, R.id.edit_code, lastCode(phone));
        type(base, R.id.edit_password, password);
        type(base, R.id.edit_password_again, again);
        type(base, R.id.edit_invite_code, classCode);
    }

    @Test
    public void classCodeRegistrationCreatesTheAccountAndSignsIn() throws Exception {
        Activity base = baseInfoWithCode("13922223333");
        // The repeat password differs from the password on purpose, so the first submit is refused
        // with the mismatch message.
        fill(base, "周明", "13922223333", "pass123", "pass124", "C3102B");
        touch(base.findViewById(R.id.btn_sub));
        assertTrue(shows(base, "两次密码输入不一致，请重新输入！"));

        type(base, R.id.edit_password_again, "pass123");
        // Waits out the one-second guard so the next submit is not ignored as a double tap.
        pause();
        click(base, R.id.btn_sub);
        // With the passwords matching, the next refusal is the unchecked agreement box.
        assertTrue(shows(base, base.getString(R.string.check_agree_error)));

        click(base, R.id.iv_check);
        pause();
        // performClick without idle, since next waits for the home screen itself.
        base.findViewById(R.id.btn_sub).performClick();
        Activity home = next(8000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        JsonObject account = server.find("accounts", "phone", "13922223333");
        assertEquals("周明", account.get("user_name").getAsString());
        // The class code typed in fill is stored on the account as class id 3102.
        assertEquals(3102, account.get("class_id").getAsInt());
        // The token the app saved resolves on the server to the new account's user id, so the app
        // signed in as that account.
        assertEquals(account.get("user_id").getAsInt(), server.userByToken(SpUtil.getKeyUserToken()).get("user_id").getAsInt());
    }

    @Test
    public void aSameNameInTheClassIsShownAndNotMeRegistersWithANumberedName() throws Exception {
        Activity base = baseInfoWithCode("13922224444");
        fill(base, "张小明", "13922224444", "pass123", "pass123", "C3101A");
        click(base, R.id.iv_check);
        // The class already has a student with this name, so the submit opens CheckSameName
        // instead of registering.
        base.findViewById(R.id.btn_sub).performClick();
        Activity same = next(8000);
        assertTrue(String.valueOf(same), same instanceof CheckSameName);
        assertTrue(shows(same, "经检查，张小明在七年级(1)班已存在如下账号"));
        assertTrue(shows(same, "138****0001"));
        // Nothing is created while the same-name screen shows; the account exists only after the
        // choice below.
        assertNull(server.find("accounts", "phone", "13922224444"));

        // Declining the existing account and confirming the dialog registers a new account.
        click(same, R.id.btn_no);
        tapInDialog("确定");
        Activity home = next(8000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // The server stores the duplicate name with a 2 appended.
        assertEquals("张小明2", server.find("accounts", "phone", "13922224444").get("user_name").getAsString());
    }

    @Test
    public void withoutAClassCodeTheAreaAndSchoolAreChosenAndTheAccountRegisters() throws Exception {
        Activity base = baseInfoWithCode("13922225555");
        // An empty class code sends the flow to the personal-info screen instead of straight to
        // home.
        fill(base, "吴芳", "13922225555", "pass123", "pass123", "");
        // A two-character code is refused first with the wrong-code message; the real code is
        // typed only afterwards.
        type(base, R.id.edit_code, "12");
        click(base, R.id.iv_check);
        click(base, R.id.btn_sub);
        assertTrue(shows(base, "请输入正确的短信验证码！"));

        type(base, R.id.edit_code, lastCode("13922225555"));
        pause();
        base.findViewById(R.id.btn_sub).performClick();
        Activity personal = next(8000);
        assertTrue(String.valueOf(personal), personal instanceof RegisterPersonalInfoActivity);
        // Submitting with nothing chosen is refused, starting with the province.
        click(personal, R.id.btn_sub);
        assertTrue(toast("请选择省"));

        // Each choice opens a SchoolSelectListActivity; pick taps the named row and passes its
        // result back, in the order province, city, school.
        click(personal, R.id.choose_province);
        pick(personal, "江苏省");
        click(personal, R.id.choose_area);
        pick(personal, "南京市");
        click(personal, R.id.choose_school);
        pick(personal, "南京市鼓楼第二中学");
        // Two pauses, about 2.2 seconds in all, come before the final submit.
        pause();
        pause();
        personal.findViewById(R.id.btn_sub).performClick();
        Activity home = next(8000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        JsonObject account = server.find("accounts", "phone", "13922225555");
        assertNotNull(account);
        // The chosen school and city are stored as school id 32 and city id 320100.
        assertEquals(32, account.get("school_id").getAsInt());
        assertEquals(320100, account.get("city_id").getAsInt());
    }

    @Test
    public void legacyRegistrationWayOpensTheV3FormAndCompletesTheAccount() throws Exception {
        // Clears the first-in flag before launching the legacy screen directly.
        SpUtil.setKeyFirstIn(false);
        // No screen opens the legacy registration way: the test starts there.
        Activity way = launch(RegisterWayActivity.class, new Intent(app(), RegisterWayActivity.class));
        touch(way.getWindow().getDecorView(), "没有班级邀请码注册");
        Activity v3 = next(5000);
        assertTrue(String.valueOf(v3), v3 instanceof RegisterV3Activity);
        // An already registered number is refused at the get-code step, before any code is sent.
        type(v3, R.id.edit_username, "13800000001");
        click(v3, R.id.tv_get_code);
        assertTrue(toast("手机号已注册，您可以直接使用此号码登录！"));

        type(v3, R.id.edit_username, "13933334444");
        // Waits out the double-tap guard before tapping get-code a second time.
        pause();
        click(v3, R.id.tv_get_code);
        assertTrue(waitFor(() -> lastCode("13933334444") != null, 5000));
        type(v3, R.id.edit_code, lastCode("13933334444"));
        click(v3, R.id.iv_check);
        v3.findViewById(R.id.btn_sub).performClick();
        Activity improve = next(8000);
        assertTrue(String.valueOf(improve), improve instanceof ImproveInfoActivity);
        type(improve, R.id.edit_username, "郑好");
        type(improve, R.id.edit_password, "pass123");
        improve.findViewById(R.id.btn_sub).performClick();
        // The licence check fails after the name is saved, so the toast shows and the account
        // still carries the typed name.
        assertTrue(toast("学习卡校验出错！"));
        assertEquals("郑好", server.find("accounts", "phone", "13933334444").get("user_name").getAsString());
    }

    /** Types into the field of one of the legacy screen's TextEdit rows. */
    private static void typeRow(Activity a, int id, String text) {
        // Breadth-first search from the row view: the first EditText found, the one nearest the
        // top of the row, gets the text.
        android.view.View row = a.findViewById(id);
        java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<>();
        todo.add(row);
        while (!todo.isEmpty()) {
            android.view.View v = todo.poll();
            if (v instanceof android.widget.EditText) {
                ((android.widget.EditText) v).setText(text);
                // idle lets the text listeners run before returning.
                idle();
                return;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    todo.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        // Reached only when the row holds no EditText at all.
        throw new AssertionError("no field in row " + id);
    }

    @Test
    public void legacyRegisterScreenOpensByItsRouteAndRegisters() {
        SpUtil.setKeyFirstIn(false);
        // No screen navigates to /login/register: its route is the test's start.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/login/register").navigation();
        Activity reg = next(5000);
        assertTrue(String.valueOf(reg), reg instanceof RegisterActivity);
        typeRow(reg, R.id.te_phone, "13944445555");
        click(reg, R.id.tv_get_code);
        assertTrue(waitFor(() -> lastCode("13944445555") != null, 5000));
        type(reg, R.id.et_code, lastCode("13944445555"));
        typeRow(reg, R.id.te_password, "pass123");
        typeRow(reg, R.id.te_repead_pd, "pass123");
        // Thirteen characters, one over the twelve-character limit, so the submit is refused with
        // the name-length toast.
        typeRow(reg, R.id.te_student_name, "孙悦孙悦孙悦孙悦孙悦孙悦孙");
        click(reg, R.id.btn_submit);
        assertTrue(toast("姓名的长度不能超过12个字符"));

        typeRow(reg, R.id.te_student_name, "孙悦");
        // Waits out the one-second guard before submitting again with a two-character name.
        pause();
        reg.findViewById(R.id.btn_submit).performClick();
        Activity home = next(8000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        assertEquals("孙悦", server.find("accounts", "phone", "13944445555").get("user_name").getAsString());
    }

    @Test
    public void legacyRegisterScreenRefusesARepeatPasswordThatDiffers() {
        SpUtil.setKeyFirstIn(false);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/login/register").navigation();
        Activity reg = next(5000);
        assertTrue(String.valueOf(reg), reg instanceof RegisterActivity);
        typeRow(reg, R.id.te_phone, "13944446666");
        click(reg, R.id.tv_get_code);
        assertTrue(waitFor(() -> lastCode("13944446666") != null, 5000));
        type(reg, R.id.et_code, lastCode("13944446666"));
        typeRow(reg, R.id.te_password, "pass123");
        // The repeat differs in its last character, so the submit is refused and no account is
        // created.
        typeRow(reg, R.id.te_repead_pd, "pass124");
        typeRow(reg, R.id.te_student_name, "孙悦");
        click(reg, R.id.btn_submit);
        assertTrue(toast("两次输入的密码不一致"));
        assertNull(server.find("accounts", "phone", "13944446666"));
    }
}
