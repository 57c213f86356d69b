/*
 * Walks the recovery and account-switching flows from sign-in and from settings, using
 * SignOnBase's helpers to tap, type, pick from lists and answer dialogs. Password reset and
 * account search both start at the recovery entry screen, which the sign-in screen's forgot link
 * opens. The search fills five pickers in order, and each step waits until the screen's own list
 * field has been loaded. Account switching seeds AccountManager with saved accounts and a current
 * token before the app starts, then works the switch screen's list. The environment test resets
 * the BaseUrlManager singleton at the end so that its value does not remain for other tests.
 */
package com.zenlador.es.student.signon;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.ChangeAccountActivity;
import com.zenlador.es.student.activity.ForgetPasswordActivity;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.TestFrameActivity;
import com.zenlador.es.student.activity.user.SettingV3Activity;
import com.zenlador.es.student.fragment.TestFragment;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.signin.model.bean.AccountManager;
import com.zenlador.es.student.signin.model.bean.UserDataBean;
import com.zenlador.es.student.signin.view.activity.ChangeEvtActivity;
import com.zenlador.es.student.signin.view.activity.FindAccountActivity;
import com.zenlador.es.student.signin.view.activity.FindAccountResultActivity;
import com.zenlador.es.student.signin.view.activity.FindPasswordAndAccount;
import com.zenlador.es.student.signin.view.activity.RequestMsgActivity;
import com.zenlador.es.student.signin.view.activity.SignInActivity;
import com.zenlador.es.student.common.utils.BaseUrlManager;
import com.zenlador.es.student.startup.view.activity.StartupActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Account recovery, password reset, switching saved accounts and the server-environment screen. */
public class RecoverAndSwitchTest extends SignOnBase {

    /** Sign-in → "forgot" link → the recovery entry screen. */
    private static Activity recoveryEntry() {
        SignInActivity a = signIn();
        click(a, R.id.tv_sign_in_forget_password);
        Activity entry = next(5000);
        assertTrue(String.valueOf(entry), entry instanceof FindPasswordAndAccount);
        return entry;
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        Activity entry = recoveryEntry();
        click(entry, R.id.ll_forget_password);
        Activity forget = next(5000);
        assertTrue(String.valueOf(forget), forget instanceof ForgetPasswordActivity);
        type(forget, R.id.edit_username, "13800000002");
        click(forget, R.id.tv_get_code);
        // The code only exists once the request reaches the server, hence the wait.
        assertTrue(waitFor(() -> lastCode("13800000002") != null, 5000));
        type(forget, R.id.edit_code, "123");
        type(forget, R.id.edit_password, "newpass9");
        click(forget, R.id.btn_sub);
        assertTrue(shows(forget, "请输入正确的4位验证码"));

        type(forget, R.id.edit_code, lastCode("13800000002"));
        pause();
        click(forget, R.id.btn_sub);
        // Success is shown as a dialog, so the wait is for a showing dialog. By the time it
        // appears, the server's record holds the new password.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 8000));
        assertEquals("newpass9", server.find("accounts", "phone", "13800000002").get("password").getAsString());
        // The dialog's 好 button leads back to sign-in.
        tapInDialog("好");
        Activity signIn = next(5000);
        assertTrue(String.valueOf(signIn), signIn instanceof SignInActivity);
    }

    /** Province, city, school, grade and class through the list pickers, then the name. */
    private static Activity findAccountFor(String name) {
        Activity entry = recoveryEntry();
        click(entry, R.id.ll_find_account);
        Activity find = next(5000);
        assertTrue(String.valueOf(find), find instanceof FindAccountActivity);
        // Submitting with nothing chosen names the first missing field, the province.
        click(find, R.id.btn_sub);
        assertTrue(toast("请输入你的省"));
        Activity screen = find;
        // Each picker is opened only after its list field is filled. Each next list loads after
        // the choice above it is made.
        assertTrue("provinces loaded", waitFor(() -> loaded(screen, "provinceList"), 8000));
        click(find, R.id.choose_province);
        pick(find, "北京市");
        assertTrue(waitFor(() -> loaded(screen, "areaList"), 8000));
        click(find, R.id.choose_area);
        pick(find, "北京市");
        assertTrue(waitFor(() -> loaded(screen, "schoolList"), 8000));
        click(find, R.id.choose_school);
        pick(find, "北京市朝阳实验中学");
        assertTrue(waitFor(() -> loaded(screen, "gradeList"), 8000));
        click(find, R.id.choose_grade);
        pick(find, "七年级");
        assertTrue(waitFor(() -> loaded(screen, "classList"), 8000));
        click(find, R.id.choose_class);
        pick(find, "七年级(1)班");
        // A one-character name is refused as incomplete before the full name is typed.
        type(find, R.id.input_name, "张");
        click(find, R.id.btn_sub);
        assertTrue(toast("请输入学生完整姓名"));
        type(find, R.id.input_name, name);
        find.findViewById(R.id.btn_sub).performClick();
        // Returns whatever screen the search opened: the result list when an account matches, the
        // message screen otherwise.
        return next(8000);
    }

    /** Whether the screen's list field has been filled from the server. */
    private static boolean loaded(Activity a, String field) {
        try {
            // getDeclaredField looks only at the activity's own class, so the field must be
            // declared there. A missing field becomes an AssertionError that fails the test at
            // once, instead of letting the wait time out.
            java.lang.reflect.Field f = a.getClass().getDeclaredField(field);
            f.setAccessible(true);
            java.util.List<?> list = (java.util.List<?>) f.get(a);
            // Counts as loaded only when the list is non-null and non-empty.
            return list != null && !list.isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void accountIsFoundBySchoolClassAndName() {
        Activity result = findAccountFor("张小明");
        assertTrue(String.valueOf(result), result instanceof FindAccountResultActivity);
        assertTrue(String.valueOf(texts(result.getWindow().getDecorView())), shows(result, "已为张小明找到1个账号"));
        ListView list = result.findViewById(R.id.lv_main);
        // The row joins the name, two spaces and the phone with its middle four digits masked.
        assertEquals("张小明  138****0001", list.getAdapter().getItem(0));
    }

    @Test
    public void anAccountNotFoundShowsTheServersMessage() {
        Activity msg = findAccountFor("不存在");
        assertTrue(String.valueOf(msg), msg instanceof RequestMsgActivity);
        assertTrue(String.valueOf(texts(msg.getWindow().getDecorView())), shows(msg, "未找到该学生的账号，请核对信息或联系老师"));
    }

    private static UserDataBean saved(String phone, String name, int userId, String token, boolean current) {
        // Builds a saved account with the fixed password abc123 and adds it to AccountManager's
        // shared instance. In the tests below, row 0 is the account saved first.
        UserDataBean u = new UserDataBean();
        u.setAccount(phone);
        u.setStudentName(name);
        u.setUserId(userId);
        u.setToken(token);
        u.setPassword("abc123");
        AccountManager.getInstance().addAccount(u);
        return u;
    }

    /** The app started with the stored token: home, the "我的" tab's gear, then "切换账号" (/user/change). */
    private static Activity switchScreen() {
        // The token is stored by the caller before launch, so startup goes straight to home.
        SpUtil.setKeyFirstIn(false);
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity home = next(5000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        home.findViewById(R.id.main_power).performClick();
        idle();
        home.findViewById(R.id.iv_setting).performClick();
        Activity settings = next(5000);
        assertTrue(String.valueOf(settings), settings instanceof SettingV3Activity);
        click(settings, R.id.tv_change_account);
        Activity a = next(5000);
        assertTrue(String.valueOf(a), a instanceof ChangeAccountActivity);
        return a;
    }

    private static void tapRow(Activity a, int index) {
        ListView list = a.findViewById(R.id.account_list);
        // The row view is built from the adapter and clicked directly, so the ListView never needs
        // a layout pass.
        list.getAdapter().getView(index, null, list).performClick();
        idle();
    }

    @Test
    public void switchingToASavedAccountWithAValidTokenOpensItsHome() {
        // 13800000002 gets a study card so that its home can open after the switch.
        Cards.give(server, "13800000002", "1", 365);
        String other = server.issueToken(server.find("accounts", "phone", "13800000002"));
        saved("13800000002", "李华", 1002, other, false);
        String mine = server.issueToken(server.find("accounts", "phone", "13800000001"));
        saved("13800000001", "张小明", 1001, mine, true);
        SpUtil.setKeyUserToken(mine);
        Activity a = switchScreen();
        // Row 0 is 李华, the account saved first, and the confirm dialog switches to it.
        tapRow(a, 0);
        tapInDialog("确认");
        Activity home = next(8000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // The switched-to account's token replaces the current one.
        assertEquals(other, SpUtil.getKeyUserToken());
    }

    @Test
    public void aSavedAccountWhoseTokenLapsedGoesBackToSignIn() {
        // The server never issued this token, so switching to this account must fail.
        saved("13800000002", "李华", 1002, "lapsed-token", false);
        String mine = server.issueToken(server.find("accounts", "phone", "13800000001"));
        saved("13800000001", "张小明", 1001, mine, true);
        SpUtil.setKeyUserToken(mine);
        Activity a = switchScreen();
        tapRow(a, 0);
        tapInDialog("确认");
        assertTrue(waitFor(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "李华登录信息已失效，您需要重新登录！") != null, 8000));
        // The current token is kept while the failure dialog is shown.
        assertEquals(mine, SpUtil.getKeyUserToken());
        tapInDialog("确定");
        Activity signIn = next(5000);
        assertTrue(String.valueOf(signIn), signIn instanceof SignInActivity);
        // Sign-in opens with the lapsed account's phone stored.
        assertEquals("13800000002", SpUtil.getKeyUserPhone());
    }

    @Test
    public void manageModeDeletesOtherAccountsButNotTheCurrentOne() {
        saved("13800000002", "李华", 1002, "t2", false);
        String mine = server.issueToken(server.find("accounts", "phone", "13800000001"));
        saved("13800000001", "张小明", 1001, mine, true);
        SpUtil.setKeyUserToken(mine);
        Activity a = switchScreen();
        // right_text enters manage mode, in which tapping a row offers deletion.
        click(a, R.id.right_text);
        tapRow(a, 1);
        tapInDialog("删除");
        // Row 1 is the signed-in account, so deleting it is refused and both accounts remain.
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不能删除当前登录账号") != null);
        assertEquals(2, AccountManager.getInstance().getUserAccounts().size());
        tapInDialog("确定");
        tapRow(a, 0);
        tapInDialog("删除");
        assertEquals(1, AccountManager.getInstance().getUserAccounts().size());
        // Deleting row 0 removes 李华, leaving only user 1001.
        assertEquals(1001, (int) AccountManager.getInstance().getUserAccounts().get(0).getUserId());
    }

    @Test
    public void serverEnvironmentScreenSetsTheEnvironment() {
        SignInActivity signIn = signIn();
        // Five taps on the version label open the environment screen.
        for (int i = 0; i < 5; i++) {
            click(signIn, R.id.tv_sign_in_version);
        }
        Activity a = next(5000);
        assertTrue(String.valueOf(a), a instanceof ChangeEvtActivity);
        // The label shows the current type from BaseUrlManager, so the expected text is built from
        // it rather than fixed.
        assertTrue(shows(a, String.format("当前环境为%s\n2=测试环境 1=预发环境 0=正式环境", BaseUrlManager.getInstance().getEvtType())));
        click(a, R.id.change_evt_2);
        // Pressing change_evt_2 sets type 1 and closes the screen.
        assertEquals(1, (int) BaseUrlManager.getInstance().getEvtType());
        assertTrue(a.isFinishing());
        // Resets the singleton to 0 so the value set here does not remain for later tests.
        BaseUrlManager.getInstance().setEvtType(0);
    }

    @Test
    public void developerTestFrameHostsTheTestList() {
        SpUtil.setKeyFirstIn(false);
        // No screen navigates to the developer frame (/test/test): it is the test's start.
        Activity a = launch(TestFrameActivity.class, new Intent(app(), TestFrameActivity.class));
        // The frame adds TestFragment under the tag TestFragment, and isAdded confirms it is
        // attached to the activity.
        androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("TestFragment");
        assertTrue(String.valueOf(f), f instanceof TestFragment);
        assertTrue(f.isAdded());
    }
}
