/*
 * Builds the same end screen as its parent but puts the recite fragment in the first tab. It still
 * adds the class report tab and opens on the first tab.
 */
package com.zenlador.es.student.activity.homework;

import android.view.View;

public class HomeWordReciteV3EndActivity extends HomeWordV3EndActivity {


    @Override
    public void addFragment() {
        firstFragment = new HomeWordReciteV3EndFragment();
        fragments.add(firstFragment);
        addSecondFragment();

        binding.tvTab1.setSelected(true);
        binding.tvTab2.setSelected(false);
        binding.line1.setVisibility(View.VISIBLE);
        binding.line2.setVisibility(View.GONE);
    }

}
