package com.zenlador.es.student.trans;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.simulation.SimulationActivity;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.main.homepage.view.activity.SimuPrepareActivity;
import com.zenlador.es.student.main.homepage.view.activity.SimulationPaperActivity;
import com.zenlador.es.student.main.homepage.view.activity.WaitPaperSubmitActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Simulation list (/module/2, opened by its route as the app's tables give it: no screen navigates
 * there, the home screen's "模拟试卷" opens SimulationPaperActivity instead): one tab for all
 * papers, then one per paper category of the student; the book saved by the mock-paper screen;
 * a tap downloads the paper's package and prepares it (or hands in the answers kept on the phone).
 */
public class SimulationListTest extends TransBase {

    static SimulationActivity open(int postion) {
        ARouter.getInstance().build("/module/2").withString("title", "模拟试卷").withInt("postion", postion).navigation();
        Activity simulation = next(5000);
        assertTrue(String.valueOf(simulation), simulation instanceof SimulationActivity);
        return (SimulationActivity) simulation;
    }

    /** The list of the tab at that position. */
    static RecyclerView list(SimulationActivity simulation, int tab) {
        Fragment page = simulation.getSupportFragmentManager().findFragmentByTag("f" + tab);
        return page.getView().findViewById(R.id.plmrv);
    }

    @Test
    public void theStudentsPaperCategoriesMakeTheTabsAfterAll() {
        Cards.give(server, PHONE);
        home(PHONE);
        SimulationActivity simulation = open(1);
        TabLayout tabs = simulation.findViewById(R.id.tab_layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals(List.of("全部", "中考模拟", "期中期末", "综合"), names);
        assertEquals(1, tabs.getSelectedTabPosition());
        // The open tab lists the category's papers of the student's book (101, not 102) from the server.
        List<String> shown = rows(list(simulation, 1));
        assertTrue(shown.toString(), shown.contains("七年级上册听说模拟卷（一）"));
        assertFalse(shown.toString(), shown.contains("七年级下册听说模拟卷（一）"));
        assertFalse(shown.toString(), shown.contains("七年级上册期中期末卷（1）"));
        // "全部" shows what the other tabs loaded, together.
        ((ViewPager2) simulation.findViewById(R.id.vp_pager)).setCurrentItem(0, false);
        waitFor(() -> list(simulation, 0).getAdapter().getItemCount() == 4 + 21 + 1, 5000);
        assertEquals(26, list(simulation, 0).getAdapter().getItemCount());
    }

    @Test
    public void theListFollowsTheBookChosenOnTheMockPaperScreen() {
        Cards.give(server, PHONE);
        Activity home = home(PHONE);
        // The home screen's mock-paper entry: the book picker there saves the chosen book.
        GridView grid = home.findViewById(R.id.gv_mock_paper);
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 5000));
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (texts(item).contains("模拟试卷")) grid.performItemClick(item, i, i);
        }
        Activity papers = next(5000);
        assertTrue(String.valueOf(papers), papers instanceof SimulationPaperActivity);
        waitFor(() -> "101".equals(SpUtil.getString("book_simulation", "")), 5000);
        papers.findViewById(R.id.ll_simulation_paper_grade_layout).performClick();
        idle();
        RecyclerView books = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.rcv_list);
        books.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("102", SpUtil.getString("book_simulation", ""));

        SimulationActivity simulation = open(1);
        List<String> shown = rows(list(simulation, 1));
        assertTrue(shown.toString(), shown.contains("七年级下册听说模拟卷（一）"));
        assertFalse(shown.toString(), shown.contains("七年级上册听说模拟卷（一）"));
    }

    @Test
    public void aTapDownloadsThePackageAndPreparesThePaperOrHandsInTheKeptAnswers() throws Exception {
        Cards.give(server, PHONE);
        home(PHONE);
        SimulationActivity simulation = open(1);
        RecyclerView list = list(simulation, 1);
        rows(list);
        assertEquals(R.mipmap.un_download, imageRes(row(list, "七年级上册听说模拟卷（一）"), R.id.iv_icon));
        row(list, "七年级上册听说模拟卷（一）").performClick();
        Activity prepare = next(10000);
        assertTrue(String.valueOf(prepare), prepare instanceof SimuPrepareActivity);
        assertTrue(new File(FileUtil.getExciseDir(), "_5001/paper.json").isFile());

        // Answers of paper 5002 kept on the phone from an earlier try: they are handed in first.
        File kept = ExamUtil.getJsonFile1(simulation, "5002", 2);
        kept.getParentFile().mkdirs();
        Files.writeString(kept.toPath(), "[]");
        row(list, "七年级上册听说模拟卷（二）").performClick();
        Intent started = null;
        for (long end = System.currentTimeMillis() + 10000; started == null && System.currentTimeMillis() < end; ) {
            waitFor(() -> false, 100);
            started = shadowOf(app()).getNextStartedActivity();
        }
        assertEquals(WaitPaperSubmitActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void anExpiredCardLocksThePapers() {
        Cards.give(server, PHONE, "1", -1);
        home(PHONE);
        SimulationActivity simulation = open(1);
        RecyclerView list = list(simulation, 1);
        rows(list);
        assertEquals(R.drawable.ic_locked_big, imageRes(row(list, "七年级上册听说模拟卷（一）"), R.id.iv_icon));
        assertEquals(R.drawable.ic_locked_big, imageRes(row(list, "七年级上册听说模拟卷（三）"), R.id.iv_icon));
        // A tap asks for a card instead of fetching the paper.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        row(list, "七年级上册听说模拟卷（一）").performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("学习卡已过期"), 5000));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
