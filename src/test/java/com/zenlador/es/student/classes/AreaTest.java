/*
 * Exercises the class and area screens against the local server. It covers viewing my class, the
 * card gate on it, the empty state for a student without a class, picking area and stage, and
 * finding a class by school and then passing the teacher-name check. The tests share ClassTest's
 * accounts and helpers. Select screens are started for a result, so choose launches each one and
 * answers it by hand, one screen per name.
 */
package com.zenlador.es.student.classes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.CheckTeacherActivity;
import com.zenlador.es.student.activity.FillInfoActivity;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.schoolselect.SchoolSelectListActivity;
import com.zenlador.es.student.activity.user.ChangeClassActivity;
import com.zenlador.es.student.activity.user.ChangeListActivity;
import com.zenlador.es.student.activity.user.ChooseAreaActivity;
import com.zenlador.es.student.activity.user.ClassDetailActivity;
import com.zenlador.es.student.fragment.HomePageFragment;
import com.zenlador.es.student.view.TitleBar;

import org.junit.Test;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

import static com.zenlador.es.student.classes.ClassTest.FANG;
import static com.zenlador.es.student.classes.ClassTest.MING;
import static com.zenlador.es.student.classes.ClassTest.home;
import static com.zenlador.es.student.classes.ClassTest.opened;
import static com.zenlador.es.student.classes.ClassTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My class and area and stage. Conscrypt is off: as the JVM's first security provider
 * it breaks the JDK's TLS set-up of the local server.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AreaTest extends AppTestBase {

    /**
     * Taps the select screen's row of each name in turn (a chained select screen opens the next
     * step itself) and hands the result back to the caller.
     */
    static void choose(Activity caller, String... names) {
        // Polls for up to 5000 ms, idling each round, for the select screen the caller started for
        // a result.
        ShadowActivity.IntentForResult forResult = null;
        long end = System.currentTimeMillis() + 5000;
        while (forResult == null && System.currentTimeMillis() < end) {
            idle();
            forResult = shadowOf(caller).getNextStartedActivityForResult();
        }
        assertNotNull("select screen", forResult);
        // The start stands in the app's list of started screens too: it is handled here, not by next().
        if (shadowOf(app()).peekNextStartedActivity() == forResult.intent) shadowOf(app()).getNextStartedActivity();
        // The select screen is launched directly with the caller's intent, so nothing links it to
        // the caller and its result is passed back below.
        SchoolSelectListActivity select = launch(SchoolSelectListActivity.class, forResult.intent);
        String name = names[0];
        RecyclerView list = select.findViewById(R.id.rv_select_list);
        // A single-element array lets the lambda store the row it finds.
        View[] row = new View[1];
        waitFor(() -> {
            // A RecyclerView binds rows only when laid out, so each poll measures and lays it out
            // at 1080 by 1920 before scanning its children for the row whose tv_select_name equals
            // the name.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.tv_select_name);
                if (t != null && name.equals(t.getText().toString())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        }, 5000);
        assertNotNull("row " + name, row[0]);
        row[0].performClick();
        idle();
        // With more names, the select screen becomes the caller. For choose(a, "北京市", "北京市"), the
        // pick on this screen opens a second select screen, which is given the second name.
        if (names.length > 1) {
            choose(select, java.util.Arrays.copyOfRange(names, 1, names.length));
        }
        // A pick must finish the select screen; its result code and intent then go to the caller
        // under the request code the caller used.
        assertTrue(select.isFinishing());
        shadowOf(caller).callOnActivityResult(forResult.requestCode, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle();
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // A waitFor whose condition never holds serves as a plain 300 ms pause after the click.
        waitFor(() -> false, 300);
    }

    /** The profile tab's "my class" (/user/detailClass). */
    static ClassDetailActivity myClass(HomeActivity home) {
        // main_power is the profile tab; idle lets the tab switch finish so lt_join_class is there
        // to click.
        home.findViewById(R.id.main_power).performClick();
        idle();
        home.findViewById(R.id.lt_join_class).performClick();
        Activity a = next(5000);
        assertTrue(String.valueOf(a), a instanceof ClassDetailActivity);
        return (ClassDetailActivity) a;
    }

    @Test
    public void myClassShowsTheClassAndItsClassmates() {
        // Class 3101 and a type 1 card give MING a class and a card that opens it.
        server.find("accounts", "phone", MING).addProperty("class_id", 3101);
        Cards.give(server, MING, "1", 30);
        ClassDetailActivity screen = myClass(home(MING));
        assertTrue(waitFor(() -> texts(screen.getWindow().getDecorView()).contains("北京市朝阳实验中学七年级(1)班陈老师"), 5000));
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 0, 3000));
        // Laid out so the rows are bound and their texts can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(texts(list).toString(), texts(list).contains("张小明"));
    }

    @Test
    public void myClassOnTheProfileTabIsClosedToAnOralOnlyCard() {
        server.find("accounts", "phone", MING).addProperty("class_id", 3101);
        Cards.give(server, MING, "3", 30);
        HomeActivity home = home(MING);
        ((android.widget.RadioButton) home.findViewById(R.id.main_power)).performClick();
        idle();
        assertTrue(waitFor(() -> home.findViewById(R.id.lt_join_class) != null, 3000));
        home.findViewById(R.id.lt_join_class).performClick();
        assertTrue(waitFor(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains("学习卡已过期");
        }, 5000));
        // The dialog takes the place of navigation: no screen was started.
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());
        // Gives a type 1 card on the server, then fetches the student info again with an empty
        // callback; only the cached card type in the app singleton is waited on.
        Cards.give(server, MING, "1", 30);
        home.getStudentInfo(new com.zenlador.es.student.common.interf.MyCallBack<com.zenlador.es.student.signin.model.bean.StudentInfoBean>() {
            @Override
            public void callback(com.zenlador.es.student.signin.model.bean.StudentInfoBean call) {
            }
        });
        assertTrue(waitFor(() -> "1".equals(com.zenlador.es.student.common.global.EsStudentApp.getInstance().getStudentInfo().getStudy_card().getCard_type()), 5000));
        // A short pause after the refresh, before the entry is tapped again.
        waitFor(() -> false, 600);
        home.findViewById(R.id.lt_join_class).performClick();
        assertEquals(ClassDetailActivity.class.getName(), opened("/user/detailClass").getComponent().getClassName());
    }

    @Test
    public void withoutAClassMyClassOffersToJoinOne() {
        // class_id 0 leaves FANG without a class.
        server.find("accounts", "phone", FANG).addProperty("class_id", 0);
        home(FANG);
        // The profile tab's "my class" asks a student without a class to join one instead: this
        // screen's empty state is opened as its route (/user/detailClass) would open it.
        ClassDetailActivity screen = launch(ClassDetailActivity.class, new Intent(app(), ClassDetailActivity.class));
        assertTrue(waitFor(() -> texts(screen.getWindow().getDecorView()).contains("您还没加入班级\n加入后可收到作业及查看同学完成情况"), 5000));
        TextView join = screen.findViewById(R.id.tv_button2_empty);
        assertEquals("加入班级", join.getText().toString());
        join.performClick();
        opened("/user/changeClass");
    }

    @Test
    public void areaAndStageArePickedInOrderAndSaved() {
        HomeActivity home = home(MING);
        // The home screen's textbook picker (/Change/list) opens the area and stage by its right title.
        ((HomePageFragment) home.fragments.get(0)).llSyncBookChange.performClick();
        Activity books = next(5000);
        assertTrue(String.valueOf(books), books instanceof ChangeListActivity);
        // The right title text (shown to a student who still needs a class) opens the area and stage.
        TextView area = ((TitleBar) books.findViewById(R.id.main_title)).getRightTxt();
        assertEquals("切换地区", area.getText().toString());
        area.performClick();
        Activity a = next(5000);
        assertTrue(String.valueOf(a), a instanceof ChooseAreaActivity);
        // Gives the area screen a second to load before the checks start.
        waitFor(() -> false, 1000);
        // The checks come in order: submit first asks for a province, and the city row refuses
        // until a province is picked.
        tap(a, R.id.btn_sub);
        assertEquals("请选择省", toast());
        tap(a, R.id.choose_area);
        assertEquals("请先选择省份", toast());
        tap(a, R.id.choose_province);
        // choose returns once the pick has been handed to the area screen; the 800 ms pause lets
        // the screen apply it.
        choose(a, "江苏省");
        waitFor(() -> false, 800);
        tap(a, R.id.choose_area);
        choose(a, "南京市");
        waitFor(() -> false, 800);
        tap(a, R.id.btn_sub);
        // With province and city set, submit now asks for a stage, which is picked through the
        // school row.
        assertEquals("请选择学段", toast());
        tap(a, R.id.choose_school);
        choose(a, "南京市鼓楼第二中学");
        tap(a, R.id.btn_sub);
        // The choice counts as saved once the account has trial_school_id and the screen is
        // finishing; the ids checked are those the server stored for these picks.
        assertTrue(waitFor(() -> server.find("accounts", "phone", MING).has("trial_school_id") && a.isFinishing(), 5000));
        assertEquals(32, server.find("accounts", "phone", MING).get("trial_school_id").getAsInt());
        assertEquals(320100, server.find("accounts", "phone", MING).get("city_id").getAsInt());
    }

    @Test
    public void aClassIsFoundBySchoolAndJoinedAfterTheTeacherCheck() {
        server.find("accounts", "phone", FANG).addProperty("class_id", 0);
        ChangeClassActivity search = ClassTest.changeClass(home(FANG));
        search.findViewById(R.id.tv_find_class).performClick();
        Activity a = next(5000);
        assertTrue(String.valueOf(a), a instanceof FillInfoActivity);
        // The city picker needs areaListBean, loaded from the server, before it is tapped.
        assertTrue(waitFor(() -> ((FillInfoActivity) a).areaListBean != null, 5000));
        tap(a, R.id.btn_sub);
        assertEquals("请选择城市", toast());
        tap(a, R.id.lt_change_school);
        assertEquals("请先选择城市", toast());
        tap(a, R.id.lt_change_area);
        // Two chained select screens, each with a row named 北京市.
        choose(a, "北京市", "北京市");
        waitFor(() -> false, 1100);
        tap(a, R.id.btn_sub);
        assertEquals("请选择学校", toast());
        tap(a, R.id.lt_change_school);
        choose(a, "北京市朝阳实验中学");
        tap(a, R.id.lt_change_gradle);
        choose(a, "八年级");
        tap(a, R.id.lt_change_class);
        choose(a, "八年级(1)班");
        waitFor(() -> false, 1100);
        tap(a, R.id.btn_sub);
        // A complete choice moves on to the teacher check screen.
        Activity check = next(5000);
        assertTrue(String.valueOf(check), check instanceof CheckTeacherActivity);
        tap(check, R.id.btn_sub);
        assertEquals("请输出教师姓名", toast());
        ((android.widget.EditText) check.findViewById(R.id.et_name)).setText("李");
        waitFor(() -> false, 1100);
        tap(check, R.id.btn_sub);
        // A wrong teacher name is refused, and the account's class_id stays 0.
        assertTrue(waitFor(() -> toast().equals("教师姓名不正确，请重新输入"), 5000));
        assertEquals(0, server.find("accounts", "phone", FANG).get("class_id").getAsInt());
        ((android.widget.EditText) check.findViewById(R.id.et_name)).setText("陈");
        waitFor(() -> false, 1100);
        tap(check, R.id.btn_sub);
        assertTrue(waitFor(() -> toast().equals("验证通过，您已加入北京市朝阳实验中学八年级(1)班"), 5000));
        // The right name joins class 3103, and the app then returns to the home screen.
        assertEquals(3103, server.find("accounts", "phone", FANG).get("class_id").getAsInt());
        Activity home = next(5000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
    }
}
