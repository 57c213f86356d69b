/*
 * Result screen for dubbing homework: puts HomeworkDubEndFragment first in the fragment list,
 * calls the inherited addSecondFragment, and starts with tab 1 selected and its underline shown.
 */
package com.zenlador.es.student.activity.homework;

import android.view.View;

import com.zenlador.es.student.fragment.homework.HomeworkDubEndFragment;

public class HomewrokDubEndActivity extends HomeWordV3EndActivity {
    @Override
    public void addFragment() {
        firstFragment = new HomeworkDubEndFragment();
        fragments.add(firstFragment);
        addSecondFragment();
        binding.tvTab1.setSelected(true);
        binding.tvTab2.setSelected(false);
        binding.line1.setVisibility(View.VISIBLE);
        binding.line2.setVisibility(View.GONE);
    }
}
