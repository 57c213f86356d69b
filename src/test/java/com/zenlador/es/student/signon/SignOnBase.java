package com.zenlador.es.student.signon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.signin.model.bean.AccountManager;
import com.zenlador.es.student.signin.view.activity.SignInActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the tests of the other ways in. */
public abstract class SignOnBase extends AppTestBase {

    /** The saved-accounts list is a static singleton: each test starts with none. */
    @Before
    public void noSavedAccounts() throws Exception {
        Field instance = AccountManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static SignInActivity signIn() {
        SpUtil.setKeyFirstIn(false);
        SpUtil.saveBoolean("Agreement", false);
        // The screen a signed-out user reaches first: the tests start there.
        return launch(SignInActivity.class, new Intent(app(), SignInActivity.class));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        idle();
    }

    /** Lets the screens' one-second guards against double taps pass before the next tap. */
    static void pause() {
        waitFor(() -> false, 1100);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The text a screen shows in its warning line, among all its texts. */
    static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    /** The last SMS code the server sent to the phone. */
    static String lastCode(String phone) {
        String code = null;
        synchronized (server.state) {
            for (JsonElement e : server.arr("smsCodes")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("phone").getAsString().equals(phone)) {
                    code = row.get("code").getAsString();
                }
            }
        }
        return code;
    }

    /** What the captcha page (asset index) does when the user passes it: hands its verdict to the bridge. */
    static void passCaptcha(Activity a) throws Exception {
        WebView web = a.findViewById(R.id.webview);
        Object bridge = shadowOf(web).getJavascriptInterface("testInterface");
        Method m = bridge.getClass().getMethod("getVerifyResult", String.class);
        m.invoke(bridge, "{\"data\":\"local-" + System.nanoTime() + "\",\"callback\":\"onVerifyResult\"}");
    }

    /** Runs until a toast with that text was shown. */
    static boolean toast(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 8000);
    }

    /** Taps the row of a SchoolSelectListActivity that shows the name, and hands its result back. */
    static void pick(Activity from, String name) {
        Activity list = next(5000);
        assertNotNull("no picker opened", list);
        RecyclerView rv = list.findViewById(R.id.rv_select_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        View row = null;
        for (int i = 0; i < rv.getChildCount() && row == null; i++) {
            View child = rv.getChildAt(i);
            if (texts(child).contains(name) && child.findViewById(R.id.tv_select_name) != null) {
                row = child;
            }
        }
        assertNotNull("no row " + name + " in " + texts(rv), row);
        row.performClick();
        idle();
        assertTrue(list.isFinishing());
        shadowOf(from).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
    }

    /** The wheels of the options picker now showing. */
    static List<NumberPicker> wheels() {
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> out = new ArrayList<>();
        collectWheels(d.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectWheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the text of the latest dialog that reads so. */
    static void tapInDialog(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View hit = findText(root, text);
        assertNotNull("no " + text + " in dialog " + texts(root), hit);
        hit.performClick();
        idle();
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = findText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
