package com.zenlador.es.student.mockpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.main.homepage.model.navigator.SimuPrepareNavi;
import com.zenlador.es.student.main.homepage.view.activity.SimuAnswerActivity;
import com.zenlador.es.student.main.homepage.view.activity.SimuPrepareActivity;
import com.zenlador.es.student.main.homepage.view.activity.SimulationPaperActivity;
import com.zenlador.es.student.startup.view.activity.StartupActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The prepare page of a paper set as an exam (exam mode 2, as the homework tab opens it): the
 * notices before the exam, the device test they lead to, and the check of the
 * student's details before the start.
 */
public class ExamModeNoticeTest extends AppTestBase {

    private static final String PHONE = "13800000001";

    /**
     * The user waits before the next tap: the app drops taps within 1.5 s of the last one (AppUtil
     * keeps that time in a static), so the last tap's time is moved back.
     */
    private static void pauseBeforeTap() {
        try {
            java.lang.reflect.Field last = com.zenlador.es.student.common.utils.AppUtil.class.getDeclaredField("sLastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void setUp() {
        pauseBeforeTap();
        server.arr("paperAttempts").asList().clear();
        server.arr("paperResults").asList().clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    /** Opens the first mock paper's prepare page from home, then the same paper in exam mode. */
    private static SimuPrepareActivity openInExamMode() {
        server.giveCard(PHONE);
        SpUtil.setKeyFirstIn(false);
        SpUtil.setKeyUserToken(server.issueToken(server.find("accounts", "phone", PHONE)));
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity home = next(5000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        GridView grid = home.findViewById(R.id.gv_mock_paper);
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 5000));
        int pos = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (texts(grid.getAdapter().getView(i, null, grid)).contains("模拟试卷")) pos = i;
        }
        grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
        SimulationPaperActivity papers = (SimulationPaperActivity) next(5000);
        androidx.viewpager.widget.ViewPager vp = papers.findViewById(R.id.vp_simulation_paper_content);
        RecyclerView rv = ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem())
                .getView().findViewById(R.id.rv_simu_all_fragment_content);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() > 0, 5000));
        idle();
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_item_simu_layout).performClick();
        Activity prepare = next(8000);
        assertTrue(String.valueOf(prepare), prepare instanceof SimuPrepareActivity);
        SimuPrepareNavi navi = (SimuPrepareNavi) prepare.getIntent().getSerializableExtra("navigator");
        SimuPrepareNavi exam = new SimuPrepareNavi(navi.getPaperInfoPackage(), navi.getFrom(), false, navi.getTraceId(), 2, 0);
        return launch(SimuPrepareActivity.class, new Intent(app(), SimuPrepareActivity.class).putExtra("navigator", exam));
    }

    private static List<String> shown(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    /** The exam's notices come first and lead to the device test. */
    @Test
    public void theExamNoticesLeadToTheDeviceTest() {
        SimuPrepareActivity prepare = openInExamMode();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(shown(notice).toString(), shown(notice).contains("重要提示"));
        notice.findViewById(R.id.yes).performClick();
        Dialog device = ShadowDialog.getLatestDialog();
        assertTrue(shown(device).toString(), shown(device).contains("设备调试"));
        assertTrue(shown(device).toString(), shown(device).contains("开始调试"));
        pauseBeforeTap();
        device.findViewById(R.id.yes).performClick();
        Activity test = next(3000);
        assertEquals("TestEquActivity", test.getClass().getSimpleName());
    }

    /** Starting the exam first asks the student to check their name, school and class. */
    @Test
    public void startingTheExamAsksToCheckTheStudentsDetails() throws Exception {
        SimuPrepareActivity prepare = openInExamMode();
        ShadowDialog.getLatestDialog().dismiss();
        pauseBeforeTap();
        prepare.findViewById(R.id.tv_simu_prepare_start_answer).performClick();
        assertTrue(waitFor(() -> shown(ShadowDialog.getLatestDialog()).toString().contains("请确认考生信息"), 5000));
        Dialog check = ShadowDialog.getLatestDialog();
        String text = shown(check).toString();
        assertTrue(text, text.contains("七年级(1)班"));
        assertTrue(text, text.contains("开始答题"));
        pauseBeforeTap();
        check.findViewById(R.id.yes).performClick();
        Activity answer = next(5000);
        assertTrue(String.valueOf(answer), answer instanceof SimuAnswerActivity);
    }
}
