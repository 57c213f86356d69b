package com.zenlador.es.student.classes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.user.AddClassFailActivity;
import com.zenlador.es.student.activity.user.ChangeClassActivity;
import com.zenlador.es.student.activity.user.ClassDetailActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.fragment.HomePageFragment;
import com.zenlador.es.student.startup.view.activity.StartupActivity;
import com.zenlador.es.student.view.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Joining and changing class by search. Conscrypt is off: as the JVM's first security
 * provider it breaks the JDK's TLS set-up of the local server.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ClassTest extends AppTestBase {

    static final String MING = "13800000001";
    static final String FANG = "13800000003";
    static final String TEACHER_CHEN = "13900000031";

    /** Starts the app with the account's token stored (as after a sign-in) and waits for the home data. */
    static HomeActivity home(String phone) {
        SpUtil.setKeyFirstIn(false);
        SpUtil.setKeyUserToken(server.issueToken(server.find("accounts", "phone", phone)));
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity a = next(5000);
        assertTrue(String.valueOf(a), a instanceof HomeActivity);
        assertTrue("home data", waitFor(() -> EsStudentApp.getInstance().getHomePageStudentBean() != null
                && EsStudentApp.getInstance().getStudentInfo() != null, 8000));
        return (HomeActivity) a;
    }

    static int classOf(String phone) {
        return server.find("accounts", "phone", phone).get("class_id").getAsInt();
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }

    /** The class the path leads to. */
    static String destination(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        return postcard.getDestination().getName();
    }

    /** Waits for the app to navigate to the path: the started activity is the route's screen. */
    static Intent opened(String path) {
        String target = destination(path);
        Intent[] started = new Intent[1];
        assertTrue("navigated to " + path, waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null, 5000));
        assertEquals(path, target, started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * The change-class screen (/user/changeClass) as the home screen reaches it: the "join a class"
     * link of a student without a class, else "my class" on the profile tab and its "更换班级".
     */
    static ChangeClassActivity changeClass(HomeActivity home) {
        if (EsStudentApp.getInstance().getHomePageStudentBean().getStudentInfo().isNeedToAddClass()) {
            ((HomePageFragment) home.fragments.get(0)).tvAddClass.performClick();
        } else {
            ClassDetailActivity detail = AreaTest.myClass(home);
            TitleBar title = detail.findViewById(R.id.main_title);
            assertTrue(waitFor(() -> title.getRightTxt().getVisibility() == View.VISIBLE, 5000));
            touch(title, "更换班级");
        }
        Activity a = next(5000);
        assertTrue(String.valueOf(a), a instanceof ChangeClassActivity);
        return (ChangeClassActivity) a;
    }

    /** The change-class screen with the search text entered and sent. */
    static ChangeClassActivity search(HomeActivity home, String text) {
        return search(changeClass(home), text);
    }

    static ChangeClassActivity search(ChangeClassActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_text)).setText(text);
        screen.findViewById(R.id.tv_right_btn).performClick();
        return screen;
    }

    /** The row of the result list that shows the class name. */
    static View row(ChangeClassActivity screen, String className) {
        RecyclerView list = screen.findViewById(R.id.rcv_list);
        View[] found = new View[1];
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                View r = list.getChildAt(i);
                if (((TextView) r.findViewById(R.id.tv_class)).getText().toString().endsWith(className)) {
                    found[0] = r;
                }
            }
            return found[0] != null;
        }, 5000);
        assertNotNull("row " + className, found[0]);
        return found[0];
    }

    /** The server's state lives for the whole class: each test starts from the seed's classes. */
    @Before
    public void seedClasses() {
        server.find("accounts", "phone", MING).addProperty("class_id", 3101);
        server.find("accounts", "phone", FANG).addProperty("class_id", 0);
        // "My class", the way to the change-class screen of a student in a class, takes a valid card.
        Cards.give(server, MING, "1", 30);
    }

    @Test
    public void aStudentWithoutAClassJoinsOneBySearchAndHomeReloads() {
        // First a code the server does not know, typed on the keyboard: the list stays empty, the
        // app says so and stays on the page; the student leaves by the title bar's back arrow.
        ChangeClassActivity unknown = changeClass(home(FANG));
        // The typed code is bound to the page, which switches 确定 on.
        typeKeys(unknown.findViewById(R.id.et_text), "ZX9Q7K");
        touch(unknown.findViewById(R.id.tv_right_btn));
        assertTrue(waitFor(() -> toast().equals("未找到班级哦~"), 5000));
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.rcv_list)).getAdapter().getItemCount());
        assertEquals(0, classOf(FANG));
        touch(unknown.findViewById(R.id.left_btn));
        assertTrue(unknown.isFinishing());

        // Later, from a new start of the app, the teacher's number finds the classes.
        ChangeClassActivity screen = search(home(FANG), TEACHER_CHEN);
        row(screen, "七年级(1)班").findViewById(R.id.tv_jion_class).performClick();
        assertTrue(waitFor(() -> classOf(FANG) == 3101 && screen.isFinishing(), 5000));
        assertFalse(EsStudentApp.getInstance().getHomePageStudentBean().getStudentInfo().isNeedToAddClass());
    }

    @Test
    public void changingClassAsksFirstAndMarksTheCurrentClass() {
        // The page opens on the student's class, marked as his.
        ChangeClassActivity screen = changeClass(home(MING));
        RecyclerView list = screen.findViewById(R.id.rcv_list);
        assertTrue(texts(list).toString(), waitFor(() -> texts(list).contains("七年级(1)班"), 5000));
        assertEquals(View.VISIBLE, rowWith(list, "七年级(1)班").findViewById(R.id.txt).getVisibility());
        search(screen, TEACHER_CHEN);
        View other = row(screen, "七年级(2)班");
        View current = row(screen, "七年级(1)班");
        assertEquals(View.VISIBLE, current.findViewById(R.id.txt).getVisibility());
        assertEquals(View.GONE, current.findViewById(R.id.tv_jion_class).getVisibility());
        other.findViewById(R.id.tv_jion_class).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).toString(),
                texts(dialog.getWindow().getDecorView()).contains("确定更换至北京市朝阳实验中学七年级(2)班吗？ 所有进行中的作业将会消失"));
        assertEquals(3101, classOf(MING));
        clickText(dialog.getWindow().getDecorView(), "确定");
        assertTrue(waitFor(() -> classOf(MING) == 3102 && screen.isFinishing(), 5000));
    }

    @Test
    public void aSearchWithoutMatchSaysSo() {
        ChangeClassActivity screen = search(home(MING), "13900009999");
        assertTrue(waitFor(() -> toast().equals("未找到班级哦~"), 5000));
        // The title bar's back button shows and leaves the screen.
        android.widget.ImageView back = screen.findViewById(R.id.left_btn);
        assertNotNull(back.getDrawable());
        touch(back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aClassThatRefusesJoiningOpensTheFailurePage() {
        ChangeClassActivity screen = search(home(MING), "13900000032");
        row(screen, "八年级(3)班").findViewById(R.id.tv_jion_class).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent intent = opened("/user/addCLassFail");
        assertEquals(3101, classOf(MING));
        AddClassFailActivity fail = launch(AddClassFailActivity.class, intent);
        assertTrue(texts(fail.getWindow().getDecorView()).contains("八年级(3)班暂不允许加入，请联系老师开放加入班级"));
    }

    @Test
    public void aClassWithTheSameNameGoesToTheSameNameCheck() {
        ChangeClassActivity screen = search(home(FANG), TEACHER_CHEN);
        row(screen, "七年级(2)班").findViewById(R.id.tv_jion_class).performClick();
        Intent intent = opened("/login/checkSameName");
        assertEquals(0, classOf(FANG));
        assertEquals("3102", intent.getStringExtra("classId"));
    }

    static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        v.performClick();
        idle();
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
