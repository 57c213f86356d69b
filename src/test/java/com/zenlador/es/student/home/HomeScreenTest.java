/*
 * Exercises the home screen against the stub server: tab switching and the double-back exit, grid
 * cells and banners, the unit arrows, the book and unit pickers, shortcuts, and the phone prompt
 * for a virtual account. home stores an account's token, launches StartupActivity and waits until
 * the first fragment has its paper data and the student's name. Tests then tap views and check
 * where the app navigates. opened resolves a route path to its class through ARouter and compares
 * it with the next activity Robolectric recorded as started, so each call consumes one start, in
 * order. Cards.give and grantAll supply the card and permissions a module needs before it opens.
 */
package com.zenlador.es.student.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.stx.xhb.xbanner.XBanner;
import com.zenlador.es.student.OpenedScreensTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.exercise.ArticleV3Activity;
import com.zenlador.es.student.activity.exercise.WorldV3Activity;
import com.zenlador.es.student.activity.module.ArticleListActivity;
import com.zenlador.es.student.activity.personal.AgreementActivity;
import com.zenlador.es.student.bus.ExamBus;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.fragment.HomePageFragment;
import com.zenlador.es.student.fragment.HomeWorkFragment;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.main.homepage.view.activity.SimulationPaperActivity;
import com.zenlador.es.student.startup.view.activity.StartupActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: tabs, the grids and banners, unit switching, shortcuts and the phone prompt. */
public class HomeScreenTest extends OpenedScreensTestBase {

    /**
     * Phone numbers that find accounts in the stub data and are also passed to Cards.give.
     */
    static final String MING = "13800000001";
    static final String LI = "13800000002";
    /**
     * This account is found by user_id; the tests below expect it to have no class and to be
     * virtual.
     */
    static final int FANG_ID = 1003;

    static HomeActivity home(String phone) {
        return home(server.find("accounts", "phone", phone));
    }

    /** Starts the app with the account's token stored (as after a sign-in) and waits for the home data. */
    static HomeActivity home(JsonObject account) {
        // Both are set before the launch, so the startup screen finds the token it would have
        // after a sign-in.
        SpUtil.setKeyFirstIn(false);
        SpUtil.setKeyUserToken(server.issueToken(account));
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity a = next(5000);
        assertTrue(String.valueOf(a), a instanceof HomeActivity);
        HomeActivity home = (HomeActivity) a;
        // Both values come from the home data request. The name check also ensures the header has
        // been bound, not just the data fetched.
        assertTrue("home data", waitFor(() -> page(home).mSyncBookMockPaperBean != null
                && page(home).tvStudentName.getText().length() > 0, 8000));
        return home;
    }

    static HomePageFragment page(HomeActivity home) {
        // Index 0 is the home page fragment; the tab test relies on index 1 being the homework
        // fragment and index 2 the tab behind main_power.
        return (HomePageFragment) home.fragments.get(0);
    }

    static void grantAll() {
        // Grants the whole permission set from Constants in one call, so modules that ask first go
        // straight through.
        shadowOf(app()).grantPermissions(Constants.PERMISSIONS_READ_WIRTE_AUDIO);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt flag is set again, so an interruption cuts the pause short without
            // being lost.
            Thread.currentThread().interrupt();
        }
    }

    /** The class the app's route table gives for the path. */
    static String destination(String path) {
        // completion fills the postcard's destination from the app's route table without
        // navigating, which gives the class a path maps to.
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        return postcard.getDestination().getName();
    }

    /** Waits for the app to navigate to the path: the started activity is the route's screen. Returns its Intent. */
    static Intent opened(String path) {
        String target = destination(path);
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep what it polled. getNextStartedActivity
        // removes each start from Robolectric's queue, so every start is checked once.
        boolean ok = waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null, 5000);
        // The latest toast and the count of shown dialogs go into the message, since either
        // usually explains a tap that opened nothing.
        assertTrue("navigated to " + path + " (last toast: " + ShadowToast.getTextOfLatestToast()
                + ", dialogs: " + ShadowDialog.getShownDialogs().size() + ")", ok);
        assertEquals(path, target, started[0].getComponent().getClassName());
        // Resetting toasts means a later toast() call only sees toasts shown after this
        // navigation.
        ShadowToast.reset();
        return started[0];
    }

    static Intent started(Class<? extends Activity> type) {
        Intent[] started = new Intent[1];
        assertTrue("started " + type.getSimpleName(), waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null, 5000));
        // Used where a screen is started by its class and not through a route path.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The showing dialog that holds a view with this id, or null. */
    static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The first showing dialog that holds the id is returned; dismissed dialogs in the
            // shown list are skipped.
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        // Returns "" when no toast has been shown, so callers can compare strings without a null
        // check.
        return t == null ? "" : t.toString();
    }

    // ---- tabs ----

    @Test
    public void tabsSwitchByTapAndByEventAndBackTwiceLeaves() throws Exception {
        HomeActivity home = home(MING);
        RadioGroup tabs = home.findViewById(R.id.main_group);
        // The main_power tab brings the fragment at index 2 to the front and hides the home page.
        home.findViewById(R.id.main_power).performClick();
        idle();
        assertTrue(home.fragments.get(2).isVisible());
        assertFalse(home.fragments.get(0).isVisible());

        // A message tap (ExamBus) brings the homework tab up.
        EventBus.getDefault().post(new ExamBus("Jump_toHomeWork", 0));
        // idle runs the posted event and the fragment switch it causes before the checks.
        idle();
        assertEquals(R.id.main_market, tabs.getCheckedRadioButtonId());
        assertTrue(home.fragments.get(1) instanceof HomeWorkFragment);
        assertTrue(home.fragments.get(1).isVisible());

        // Back once warns, back again within 3 s closes every screen.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", toast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The second back arrives well within the 3 s window, so the activity finishes.
        assertTrue(home.isFinishing());
        // The app then ends its process 100 ms later; that must not end the test's JVM.
        java.lang.reflect.Field handler = HomeActivity.class.getDeclaredField("mHandler");
        // The handler field is read by reflection; clearing all its callbacks and messages cancels
        // the pending end of the process.
        handler.setAccessible(true);
        ((android.os.Handler) handler.get(home)).removeCallbacksAndMessages(null);
    }

    // ---- grids and banners ----

    @Test
    public void webItemsAndBannersOpenTheirPageWithTheToken() {
        // The card and permissions are given first, because without them the tap shows a card
        // prompt or a permission notice instead of navigating.
        Cards.give(server, MING);
        grantAll();
        HomeActivity home = home(MING);
        tapCell(page(home).gvExtendLearn, "学习报告");
        Intent web = opened("/personal/agreement");
        String token = SpUtil.getKeyUserToken();
        // The page URL gets the stored token appended as a query parameter.
        assertEquals("https://h5.app.example/report/index.html?token=" + token, web.getStringExtra("url"));
        assertEquals("学习报告", web.getStringExtra("title"));
        // Launching the page with the returned Intent checks that it shows the title extra and
        // loads exactly the url extra in its WebView.
        AgreementActivity page = (AgreementActivity) launch(AgreementActivity.class, web);
        assertEquals("学习报告", ((com.zenlador.es.student.view.TitleBar) page.findViewById(R.id.title_bar)).getTitle().getText().toString());
        assertEquals(web.getStringExtra("url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The second banner links to a web page (linkType 2).
        XBanner banner = home.findViewById(R.id.xb_first);
        // XBanner's first child is its ViewPager. Instantiating position 1 builds the second
        // banner's view so it can be clicked without swiping.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        Intent fromBanner = opened("/personal/agreement");
        assertEquals("https://h5.app.example/activity/index.html?token=" + token, fromBanner.getStringExtra("url"));
    }

    @Test
    public void nativeModulesOpenByTheirModuleNumber() {
        Cards.give(server, MING);
        grantAll();
        HomePageFragment page = page(home(MING));
        tapCell(page.gvExtendLearn, "音标学习");
        opened("/module/7");
        tapCell(page.gvMockPaper, "专项训练");
        // The special-training module gets the textbook id "101" as its bookId extra.
        assertEquals("101", opened("/module/3").getStringExtra("bookId"));
        tapCell(page.gvSyncBook, "课文跟读");
        // The unit id passed is the account's current unit, 10101.
        assertEquals("10101", opened("/5/list").getStringExtra("unit_id"));
        tapCell(page.gvMockPaper, "模拟试卷");
        // Simulation papers are started by class rather than by route, so started is used here
        // instead of opened.
        assertNotNull(started(SimulationPaperActivity.class).getSerializableExtra("navigator"));
    }

    @Test
    public void wordModulesOpenTheUnitListTheOnlyExerciseOrSayTheUnitIsEmpty() {
        Cards.give(server, MING);
        grantAll();
        HomePageFragment page = page(home(MING));
        // Two recite exercises in Unit 1: the unit's list.
        tapCell(page.gvSyncBook, "单词背诵");
        // Unit 1 has two recite exercises, so the app opens the unit's list with paperType "401".
        assertEquals("401", opened("/word/list").getStringExtra("paperType"));
        // One read-along exercise: straight into it, with its detail and the unit's papers loaded.
        tapCell(page.gvSyncBook, "单词跟读");
        opened("/exercise/wordreadList");
        // With a single read-along exercise the app skips the list: the exercise LiveData holds
        // its paper id and the detail LiveData its paper info.
        assertEquals("60101", ExerciseBeanLiveData.getInstance().getValue().getPaper_id());
        assertNotNull(ExerciseDetailLiveData.getInstance().getValue().getPaper_info());
        // No spelling exercise in this unit.
        tapCell(page.gvSyncBook, "单词拼写");
        assertTrue(waitFor(() -> "该单元暂无内容".equals(toast()), 5000));
    }

    /** Whether the student has an attempt at the exam: its practice page has opened the paper. */
    static boolean attempted(String table, String examId) {
        // exam_id is read as a string with server.str, so the given id must be written as a
        // string.
        return server.arr(table).asList().stream().anyMatch(a -> examId.equals(server.str(a.getAsJsonObject(), "exam_id")));
    }

    @Test
    public void readingModulesOpenAPaperOfTheUnitToPractise() {
        Cards.give(server, MING);
        grantAll();
        HomePageFragment page = page(home(MING));
        // Unit 1's article papers: the module's list of the unit, then the paper's practice page.
        String[][] articles = {{"课文朗读", "Good morning", "5012", "Helen. How are you today?"},
                {"发音纠正", "Good morning", "5014", "Good morning, Helen."}, {"连词成句", "Word order", "5021", "我喜欢苹果。"}};
        for (String[] m : articles) {
            tapCell(page.gvSyncBook, m[0]);
            // open launches the activity with the Intent that opened returned, so the list really
            // loads as it would after navigation.
            RecyclerView rows = open(ArticleListActivity.class, opened("/5/list")).findViewById(R.id.plmrv);
            assertTrue(m[0], waitFor(() -> texts(rows).contains(m[1]), 5000));
            touch(rowWith(rows, m[1]));
            View shown = open(ArticleV3Activity.class, opened("/exercise/articlereadList")).getWindow().getDecorView();
            // Both conditions are needed: the server recorded an attempt at the paper, and the
            // page shows the paper's text.
            assertTrue(m[0] + texts(shown), waitFor(() -> attempted("articleAttempts", m[2])
                    && texts(shown).stream().anyMatch(s -> s.contains(m[3])), 5000));
        }
        // Unit 2 (the unit arrow) has one paper of each word module: it opens straight.
        touch(page.nextSyncBookImg);
        // The arrow moves the account's sync_unit_id on the server, so finally puts it back to
        // 10101 even when an assertion fails.
        try {
            assertTrue(waitFor(() -> "Unit 2 My school bag".equals(page.tvSyncBookName.getText().toString()), 5000));
            // Each row holds the module label, the exam id expected in wordAttempts and the text
            // the word page must show.
            for (String[] m : new String[][]{{"音标朗读", "50203", "/bæɡ/"}, {"单词发音", "50205", "bag"}}) {
                tapCell(page.gvSyncBook, m[0]);
                View shown = open(WorldV3Activity.class, opened("/exercise/wordreadList")).getWindow().getDecorView();
                assertTrue(m[0] + texts(shown), waitFor(() -> attempted("wordAttempts", m[1]) && texts(shown).contains(m[2]), 5000));
            }
        } finally {
            server.find("accounts", "phone", MING).addProperty("sync_unit_id", 10101);
        }
    }

    @Test
    public void aLockedModuleShowsTheCardPromptInsteadOfOpening() {
        // LI gets a card made with the arguments "1" and -1; the test then expects the phonetics
        // module to stay locked.
        Cards.give(server, LI, "1", -1);
        grantAll();
        HomePageFragment page = page(home(LI));
        tapCell(page.gvExtendLearn, "音标学习");
        // The card dialog is recognised by its bind-now view.
        assertTrue(waitFor(() -> dialogWith(R.id.tv_dialog_card_expired_bind_now) != null, 5000));
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("/module/7"));
    }

    @Test
    public void aModuleAsksForItsPermissionsBeforeOpening() {
        Cards.give(server, MING);
        HomePageFragment page = page(home(MING));
        tapCell(page.gvExtendLearn, "学习报告");
        // grantAll was skipped, so the app first shows its own permission notice and starts no
        // screen.
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请仔细阅读权限须知", shadowOf(ask).getTitle().toString());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        // The user allows them in the system's dialog.
        grantAll();
        // Once the permissions are granted, the notice's positive button lets the module open.
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(opened("/personal/agreement").getStringExtra("url").startsWith("https://h5.app.example/report/index.html"));
    }

    // ---- textbook and unit ----

    @Test
    public void unitArrowsMoveToTheNextAndBackToThePreviousUnit() {
        Cards.give(server, MING);
        HomePageFragment page = page(home(MING));
        JsonObject ming = server.find("accounts", "phone", MING);
        assertEquals("Unit 1 Hello, friends", page.tvSyncBookName.getText().toString());
        // The next arrow moves the account's unit on the server to 10102 as well as changing the
        // shown name.
        page.nextSyncBookImg.performClick();
        assertTrue(waitFor(() -> "Unit 2 My school bag".equals(page.tvSyncBookName.getText().toString()), 5000));
        assertEquals(10102, ming.get("sync_unit_id").getAsInt());
        page.lastSyncBookImg.performClick();
        assertTrue(waitFor(() -> "Unit 1 Hello, friends".equals(page.tvSyncBookName.getText().toString()), 5000));
        assertEquals(10101, ming.get("sync_unit_id").getAsInt());
        // Nothing comes before the first unit.
        sleep(2100);
        page.lastSyncBookImg.performClick();
        // Idling, pausing and idling again gives any request and its reply time to run before the
        // check that nothing changed.
        idle();
        sleep(300);
        idle();
        assertEquals(10101, ming.get("sync_unit_id").getAsInt());
        assertEquals("Unit 1 Hello, friends", page.tvSyncBookName.getText().toString());
    }

    @Test
    public void bookAndUnitPickersOpenFromTheHomeScreen() {
        Cards.give(server, MING);
        HomePageFragment page = page(home(MING));
        page.llSyncBookChange.performClick();
        // changeType 0 opens the picker for the textbook; the mock-paper change below passes 1.
        assertEquals(0, opened("/Change/list").getIntExtra("changeType", -1));
        page.tvSyncBookName.performClick();
        opened("/Change/unitCard");
        page.llMockpaperChange.performClick();
        assertEquals(1, opened("/Change/list").getIntExtra("changeType", -1));
    }

    @Test
    public void withoutAClassTheBookPickerAsksToJoinOne() {
        HomePageFragment page = page(home(server.find("accounts", "user_id", FANG_ID)));
        // Without a class both the no-class notice and the join-class prompt are visible.
        assertEquals(View.VISIBLE, page.llSyncNoClass.getVisibility());
        assertEquals(View.VISIBLE, page.homeLlAddclass.getVisibility());
        page.llMockpaperChange.performClick();
        // The mock-paper picker is refused with a toast instead of opening.
        assertEquals("请先加入班级", toast());
        page.tvAddClass.performClick();
        opened("/user/changeClass");
    }

    // ---- shortcuts ----

    @Test
    public void shortcutsOpenTheirScreens() {
        // School 31 gets both web URLs so the mock-score and record shortcuts have pages to open.
        JsonObject school = server.find("schools", "school_id", 31);
        school.addProperty("mock_exam_url", "https://h5.app.example/mock/index.html");
        school.addProperty("study_record_url", "https://h5.app.example/record/index.html");
        Cards.give(server, MING);
        // The messages of user 1001 are marked unread so there is a badge, which must hide after
        // the message page opens.
        for (JsonObject m : server.all("messages", "user_id", 1001)) {
            m.addProperty("is_read", 0);
        }
        grantAll();
        HomeActivity home = home(MING);
        HomePageFragment page = page(home);
        String token = SpUtil.getKeyUserToken();

        // touch finds the view showing that text inside the fragment's view and taps it.
        touch(page.getView(), "错题本");
        opened("/common/err_question");
        page.iv_message.performClick();
        opened("/user/message");
        assertEquals(View.GONE, page.tv_mess_num.getVisibility());
        page.tvSchoolName.performClick();
        opened("/Change/area");
        page.llMockScore.performClick();
        // The school's URL gets the stored token appended, as with the grid's web items.
        assertEquals("https://h5.app.example/mock/index.html?token=" + token, opened("/personal/agreement").getStringExtra("url"));
        page.llExerciseRecord.performClick();
        assertEquals("https://h5.app.example/record/index.html?token=" + token, opened("/personal/agreement").getStringExtra("url"));
        touch(page.getView(), "作业");
        idle();
        // The homework shortcut only switches tabs, so the check is on the checked radio button
        // rather than on a started screen.
        assertEquals(R.id.main_market, ((RadioGroup) home.findViewById(R.id.main_group)).getCheckedRadioButtonId());
    }

    // ---- the phone prompt of virtual accounts ----

    @Test
    public void aVirtualAccountIsAskedForAPhoneAndSignedOutAfterSavingIt() {
        JsonObject fang = server.find("accounts", "user_id", FANG_ID);
        home(fang);
        // For a virtual account the home screen opens a popup asking for a phone number.
        assertTrue(waitFor(() -> dialogWith(R.id.edit_username) != null, 5000));
        Dialog popup = dialogWith(R.id.edit_username);
        EditText phone = popup.findViewById(R.id.edit_username);
        EditText code = popup.findViewById(R.id.edit_code);
        TextView err = popup.findViewById(R.id.tv_err);
        View ok = popup.findViewById(R.id.yes);

        // Validation runs in order: an empty number, a number that is too short, a missing code,
        // and a code that is too short. Each tap shows the next message.
        touch(ok);
        assertEquals("请输入正确的手机号", err.getText().toString());
        typeKeys(phone, "1390000");
        // The taps on the confirm button are spaced 1.1 s apart.
        sleep(1100);
        touch(ok);
        assertEquals("请输入正确的11位手机号码", err.getText().toString());
        // typeKeys adds to what is already typed, so the full number becomes 13900000009.
        typeKeys(phone, "0009"); // the number's last four digits
        sleep(1100);
        touch(ok);
        assertEquals("请输入你收到的短信验证码", err.getText().toString());
        typeKeys(code, "12");
        sleep(1100);
        touch(ok);
        assertEquals("请输入正确的4位验证码", err.getText().toString());

        touch(popup.findViewById(R.id.tv_get_code));
        // Asking for a code makes the server store one for the phone, and the test then reads it
        // back from the server.
        assertTrue(waitFor(() -> server.find("smsCodes", "phone", "13900000009") != null, 5000));
        // The wrong code is taken back key by key before the one that came is typed.
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        typeKeys(code, server.find("smsCodes", "phone", "13900000009").get("code").getAsString());
        sleep(1100);
        touch(ok);
        // Saving updates the account's phone on the server and clears its virtual flag.
        assertTrue(waitFor(() -> "13900000009".equals(fang.get("phone").getAsString()), 5000));
        assertEquals("0", fang.get("is_virtual").getAsString());

        assertTrue(waitFor(() -> dialogWith(R.id.title_name) != null, 5000));
        Dialog done = dialogWith(R.id.title_name);
        assertTrue(texts(done.getWindow().getDecorView()).contains("手机号码修改成功！请使用新的手机号码重新登录！"));
        done.findViewById(R.id.yes).performClick();
        // Confirming the success dialog clears the stored token and opens the login route.
        assertEquals("", SpUtil.getKeyUserToken());
        opened("/login/in");
    }
}
