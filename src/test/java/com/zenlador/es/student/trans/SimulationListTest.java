package com.zenlador.es.student.trans;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.simulation.SimulationActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Simulation list (/module/2): one tab for all papers, then one per paper category of the student. */
public class SimulationListTest extends TransBase {

    @Test
    public void theStudentsPaperCategoriesMakeTheTabsAfterAll() {
        server.giveCard(PHONE);
        home(PHONE);
        SimulationActivity simulation = launch(SimulationActivity.class,
                new Intent(app(), SimulationActivity.class).putExtra("title", "模拟试卷").putExtra("postion", 1));
        TabLayout tabs = simulation.findViewById(R.id.tab_layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals(List.of("全部", "中考模拟", "期中期末"), names);
        assertEquals(1, tabs.getSelectedTabPosition());
        // The open tab lists the category's papers from the server.
        androidx.viewpager2.widget.ViewPager2 pager = simulation.findViewById(R.id.vp_pager);
        waitFor(() -> texts(pager).contains("七年级上册听说模拟卷（一）"), 5000);
        List<String> shown = texts(pager);
        assertTrue(shown.toString(), shown.contains("七年级上册听说模拟卷（一）"));
    }
}
