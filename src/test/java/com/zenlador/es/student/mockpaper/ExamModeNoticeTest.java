package com.zenlador.es.student.mockpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.main.homepage.model.navigator.SimuPrepareNavi;
import com.zenlador.es.student.main.homepage.view.activity.SimuAnswerActivity;
import com.zenlador.es.student.main.homepage.view.activity.SimuPrepareActivity;
import com.zenlador.es.student.main.homepage.view.activity.SimulationPaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The prepare page of a paper set as an exam (exam mode 2, as the homework tab opens it): the
 * notices before the exam, the device test they lead to, and the check of the
 * student's details before the start.
 */
public class ExamModeNoticeTest extends AppTestBase {

    private static final String PHONE = "13800000001";

    @Before
    public void setUp() {
        MockPaperTest.startWithNoAttempts();
    }

    /**
     * Opens the first mock paper's prepare page from home, then the same paper in exam mode (by
     * Intent: only a homework package's online exam-mode paper opens it so, which no seed holds).
     */
    private static SimuPrepareActivity openInExamMode() {
        Cards.give(server, PHONE);
        SimulationPaperActivity papers = MockPaperTest.openPapers();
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
