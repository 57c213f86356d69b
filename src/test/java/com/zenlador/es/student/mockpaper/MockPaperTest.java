package com.zenlador.es.student.mockpaper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.main.homepage.view.activity.SimuPrepareActivity;
import com.zenlador.es.student.main.homepage.view.activity.SimulationPaperActivity;
import com.zenlador.es.student.startup.view.activity.StartupActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mock listening-speaking papers: browse, prepare, answer, submit, report and details. */
public class MockPaperTest extends AppTestBase {

    private static final String PHONE = "13800000001";

    @Before
    public void grantPermissions() {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("UNCAUGHT in " + t); e.printStackTrace(System.out); });
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    /** Signs in through a stored token, opens home and taps the mock-paper entry. */
    private static SimulationPaperActivity openPapers() {
        SpUtil.setKeyFirstIn(false);
        SpUtil.setKeyUserToken(server.issueToken(server.find("accounts", "phone", PHONE)));
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity home = next(5000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        GridView grid = home.findViewById(R.id.gv_mock_paper);
        assertTrue("mock grid", waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 5000));
        int pos = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (texts(item).contains("模拟试卷")) pos = i;
        }
        grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
        Activity papers = next(5000);
        assertTrue(String.valueOf(papers), papers instanceof SimulationPaperActivity);
        return (SimulationPaperActivity) papers;
    }

    private static RecyclerView list(Activity papers) {
        return findVisible(papers.findViewById(R.id.vp_simulation_paper_content), R.id.rv_simu_all_fragment_content);
    }

    /** The first shown view with that id under root (the pager keeps neighbour pages). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T findVisible(View root, int id) {
        if (root.getId() == id && root.isShown()) return (T) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T v = findVisible(g.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static List<String> rowTexts(RecyclerView rv, int pos) {
        return texts(rv.getLayoutManager().findViewByPosition(pos));
    }

    private static void clickRow(RecyclerView rv, int pos) {
        rv.getLayoutManager().findViewByPosition(pos).findViewById(R.id.rl_item_simu_layout).performClick();
    }

    @Test
    public void browseListsTheBooksPapersAndOpensTheDownloadedPaper() {
        server.giveCard(PHONE);
        SimulationPaperActivity papers = openPapers();
        assertTrue(waitFor(() -> list(papers) != null && list(papers).getAdapter().getItemCount() == 4, 5000));
        RecyclerView rv = list(papers);
        idle();
        assertTrue(rowTexts(rv, 0).toString(), rowTexts(rv, 0).contains("七年级上册听说模拟卷（一）"));
        assertEquals("七年级上册", ((TextView) papers.findViewById(R.id.tv_simulation_paper_grade)).getText().toString());
        assertEquals("101", SpUtil.getString("book_simulation", ""));

        clickRow(rv, 0);
        Activity prepare = next(8000);
        assertTrue(String.valueOf(prepare), prepare instanceof SimuPrepareActivity);
        List<String> shown = texts(prepare.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("一、听后跟读") && shown.contains("二、听力填空"));
        assertTrue(shown.toString(), shown.contains("共2道大题"));
    }
}
