/*
 * Checks the profile page and the name change reached from the Mine tab's header. The static
 * helpers are shared with DeviceTest and MessagesTest. mineTab builds a signed-in home screen with
 * the Mine tab open, open follows whichever activity a tap starts, and dialogView and dialogButton
 * find views in the newest shown dialog. Names are read back from the fake server's account
 * records, so a test can tell whether a change reached the server.
 */
package com.zenlador.es.student.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.user.ChangeNameActivity;
import com.zenlador.es.student.activity.user.UserInfoActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.startup.view.activity.StartupActivity;

import org.junit.Test;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Profile and change name, reached from the Mine tab's header. */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProfileTest extends AppTestBase {

    /**
     * A returning user with a study card (login requires one): stored token, the home screen, then
     * its Mine tab.
     */
    static Activity mineTab(String phone) {
        // The card is given before the token is issued, so the stored sign-in is valid when the
        // startup screen checks it.
        Cards.give(server, phone);
        // Marks this as a returning user, so the first-run path is not taken.
        SpUtil.setKeyFirstIn(false);
        SpUtil.setKeyUserToken(server.issueToken(server.find("accounts", "phone", phone)));
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity home = next(5000);
        // A sign-in screen that the previous test's sign-out asked for may come first.
        for (int i = 0; i < 3 && !(home instanceof HomeActivity); i++) {
            home = next(5000);
        }
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // The Mine tab reads the home screen's student data, so the home screen has loaded it first.
        assertTrue(waitFor(() -> EsStudentApp.getInstance().getHomePageStudentBean() != null, 5000));
        RadioGroup tabs = home.findViewById(R.id.main_group);
        // Child 2 of the tab group is the Mine tab.
        tabs.getChildAt(2).performClick();
        // The wait's result is not checked. The header is tapped next whether or not the student
        // info has loaded.
        waitFor(() -> EsStudentApp.getInstance().getStudentInfo() != null, 3000);
        idle();
        return home;
    }

    /** Clicks the view and follows the activity it starts. */
    static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        // Returns whatever activity the click starts, so callers can check its type.
        return next(5000);
    }

    static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // Idles so that listeners reacting to the new text run before the next tap.
        idle();
    }

    static String toast() {
        // String.valueOf turns a missing toast into "null", so comparisons fail with a message
        // instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Presses the confirm button of the latest DialogUtil dialog. */
    static void dialogButton(int id) {
        // The dialog may appear after the tap that caused it, so its button is waited for for up
        // to 3000.
        assertTrue(waitFor(() -> dialogView(id) != null, 3000));
        dialogView(id).performClick();
        idle();
    }

    /** The view of that id in the newest shown dialog that has one. */
    static View dialogView(int id) {
        List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog backwards and skips dialogs that were dismissed. This
        // way a stale dialog with the same id is never returned.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void theProfileShowsTheServersNameGradeAndCity() {
        Activity info = open(mineTab("13800000001"), R.id.constraintLayout);
        assertTrue(String.valueOf(info), info instanceof UserInfoActivity);
        List<String> t = shown(info);
        assertTrue(t.toString(), t.contains("张小明"));
        assertTrue(t.toString(), t.contains("7年级"));
        assertTrue(t.toString(), t.contains("北京市-北京市"));
    }

    @Test
    public void theNameRowChangesTheNameOnTheServer() {
        Activity info = open(mineTab("13800000002"), R.id.constraintLayout);
        Activity change = open(info, R.id.lt_change_name);
        assertTrue(String.valueOf(change), change instanceof ChangeNameActivity);
        type(change, R.id.te_name, "李小华");
        change.findViewById(R.id.btn_submit).performClick();
        // The name is checked on the server's account record, not only on screen.
        assertTrue(waitFor(() -> "李小华".equals(server.find("accounts", "phone", "13800000002").get("user_name").getAsString()), 5000));
        // Accepts the success dialog, which closes the change screen.
        dialogButton(R.id.yes);
        assertTrue(change.isFinishing());
    }

    @Test
    public void anEmptyOrTooLongNameIsRefusedBeforeTheServer() {
        Activity change = open(open(mineTab("13800000001"), R.id.constraintLayout), R.id.lt_change_name);
        type(change, R.id.te_name, "");
        change.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("请输入你的姓名", toast());
        // Thirteen characters, one more than the 12-character limit the warning names.
        type(change, R.id.te_name, "一二三四五六七八九十一二三");
        change.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("姓名的长度不能超过12个字符", toast());
        // Neither attempt reached the server: the stored name is unchanged.
        assertEquals("张小明", server.find("accounts", "phone", "13800000001").get("user_name").getAsString());
    }
}
