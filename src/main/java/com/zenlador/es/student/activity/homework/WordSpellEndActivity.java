/*
 * Builds the spelling result screen by putting the spelling fragment in the first tab and the
 * inherited second fragment after it, with tab one selected.
 */
package com.zenlador.es.student.activity.homework;

import android.view.View;

public class WordSpellEndActivity extends HomeWordV3EndActivity {


    @Override
    public void addFragment() {
        firstFragment = new HomeWordSpellV3EndFragment();
        fragments.add(firstFragment);
        addSecondFragment();
        binding.tvTab1.setSelected(true);
        binding.tvTab2.setSelected(false);
        binding.line1.setVisibility(View.VISIBLE);
        binding.line2.setVisibility(View.GONE);

    }
}
