package com.zenlador.es.student.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.stx.xhb.xbanner.XBanner;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.personal.AgreementActivity;
import com.zenlador.es.student.bus.ExamBus;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.fragment.HomePageFragment;
import com.zenlador.es.student.fragment.HomeWorkFragment;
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
public class HomeScreenTest extends AppTestBase {

    static final String MING = "13800000001";
    static final String FANG = "13800000003";

    /** Starts the app with the account's token stored (as after a sign-in) and waits for the home data. */
    static HomeActivity home(String phone) {
        SpUtil.setKeyFirstIn(false);
        SpUtil.setKeyUserToken(server.issueToken(server.find("accounts", "phone", phone)));
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity a = next(5000);
        assertTrue(String.valueOf(a), a instanceof HomeActivity);
        HomeActivity home = (HomeActivity) a;
        assertTrue("home data", waitFor(() -> page(home).mSyncBookMockPaperBean != null
                && page(home).tvStudentName.getText().length() > 0, 8000));
        return home;
    }

    static HomePageFragment page(HomeActivity home) {
        return (HomePageFragment) home.fragments.get(0);
    }

    static void grantAll() {
        shadowOf(app()).grantPermissions(Constants.PERMISSIONS_READ_WIRTE_AUDIO);
    }

    /** Taps the grid cell that shows this name, as a finger on the cell would. */
    static void tapCell(GridView grid, String name) {
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View cell = adapter.getView(i, null, grid);
            if (texts(cell).contains(name)) {
                // AppUtil.isFastDoubleClick drops taps within 1.5 s of the last one.
                sleep(1600);
                grid.performItemClick(cell, i, adapter.getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no cell " + name + " in " + grid);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The class the app's route table gives for the path, or null while its group is not in the build. */
    static String destination(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        try {
            LogisticsCenter.completion(postcard);
            return postcard.getDestination().getName();
        } catch (NoRouteFoundException e) {
            return null;
        }
    }

    /**
     * Waits for the app to navigate to the path: the started activity is the route's screen, or,
     * while that screen's route group is not yet in the build, ARouter's debug toast names the path.
     * Returns the started Intent (null in the second case).
     */
    static Intent opened(String path) {
        String target = destination(path);
        Intent[] started = new Intent[1];
        boolean ok = waitFor(() -> {
            if (target == null) {
                CharSequence toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.toString().contains("Path = [" + path + "]");
            }
            started[0] = shadowOf(app()).getNextStartedActivity();
            return started[0] != null;
        }, 5000);
        assertTrue("navigated to " + path, ok);
        if (target != null) {
            assertEquals(path, target, started[0].getComponent().getClassName());
        }
        return started[0];
    }

    static Intent started(Class<? extends Activity> type) {
        Intent[] started = new Intent[1];
        assertTrue("started " + type.getSimpleName(), waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null, 5000));
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }

    // ---- tabs ----

    @Test
    public void tabsSwitchByTapAndByEventAndBackTwiceLeaves() throws Exception {
        HomeActivity home = home(MING);
        RadioGroup tabs = home.findViewById(R.id.main_group);
        home.findViewById(R.id.main_power).performClick();
        idle();
        assertTrue(home.fragments.get(2).isVisible());
        assertFalse(home.fragments.get(0).isVisible());

        // A message tap (ExamBus) brings the homework tab up.
        EventBus.getDefault().post(new ExamBus("Jump_toHomeWork", 0));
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
        assertTrue(home.isFinishing());
        // The app then ends its process 100 ms later; that must not end the test's JVM.
        java.lang.reflect.Field handler = HomeActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        ((android.os.Handler) handler.get(home)).removeCallbacksAndMessages(null);
    }

    // ---- grids and banners ----

    @Test
    public void webItemsAndBannersOpenTheirPageWithTheToken() {
        server.giveCard(MING);
        grantAll();
        HomeActivity home = home(MING);
        tapCell(page(home).gvExtendLearn, "学习报告");
        Intent web = opened("/personal/agreement");
        String token = SpUtil.getKeyUserToken();
        assertEquals("https://h5.app.example/report/index.html?token=" + token, web.getStringExtra("url"));
        assertEquals("学习报告", web.getStringExtra("title"));
        AgreementActivity page = (AgreementActivity) launch(AgreementActivity.class, web);
        assertEquals("学习报告", page.titleBar.getTitle().getText().toString());
        assertEquals(web.getStringExtra("url"), shadowOf(page.webView).getLastLoadedUrl());

        // The second banner links to a web page (linkType 2).
        XBanner banner = home.findViewById(R.id.xb_first);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        Intent fromBanner = opened("/personal/agreement");
        assertEquals("https://h5.app.example/activity/index.html?token=" + token, fromBanner.getStringExtra("url"));
    }
}
