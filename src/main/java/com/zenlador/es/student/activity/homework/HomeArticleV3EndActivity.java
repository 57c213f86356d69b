/*
 * Builds the tabbed end screen with an article fragment as the first tab, selected by default.
 */
package com.zenlador.es.student.activity.homework;

import android.view.View;

import com.zenlador.es.student.fragment.article.HomeArticleV3EndFragment;

public class HomeArticleV3EndActivity extends HomeWordV3EndActivity {
    @Override
    public void addFragment() {
        firstFragment = new HomeArticleV3EndFragment();
        fragments.add(firstFragment);
        addSecondFragment();
        // The first tab is marked selected with its underline visible, and the second tab's
        // underline is hidden.
        binding.tvTab1.setSelected(true);
        binding.tvTab2.setSelected(false);
        binding.line1.setVisibility(View.VISIBLE);
        binding.line2.setVisibility(View.GONE);

    }
}
