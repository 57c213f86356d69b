/*
 * Sets up the phonetic word end screen with the phonetic result fragment as the first tab, the
 * parent's second page after it, and tab one selected.
 */
package com.zenlador.es.student.activity.homework;

import android.view.View;

public class HomeWordPhoneticEndActivity extends HomeWordV3EndActivity {

    @Override
    public void addFragment() {
        firstFragment = new HomeWordPhoneticV3EndFragment();
        fragments.add(firstFragment);
        addSecondFragment();
        binding.tvTab1.setSelected(true);
        binding.tvTab2.setSelected(false);
        binding.line1.setVisibility(View.VISIBLE);
        binding.line2.setVisibility(View.GONE);
    }
}
