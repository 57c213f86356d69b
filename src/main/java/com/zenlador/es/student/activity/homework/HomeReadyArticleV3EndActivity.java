/*
 * Sets up the article reading end screen: an article reading result page becomes the first tab,
 * then the parent's second page is added, with tab one selected and underlined.
 */
package com.zenlador.es.student.activity.homework;

import android.view.View;

import com.zenlador.es.student.fragment.article.HomeArticleReadV3EndFragment;

public class HomeReadyArticleV3EndActivity extends HomeWordV3EndActivity {

    @Override
    public void addFragment() {
        firstFragment = new HomeArticleReadV3EndFragment();
        fragments.add(firstFragment);
        addSecondFragment();
        binding.tvTab1.setSelected(true);
        binding.tvTab2.setSelected(false);
        binding.line1.setVisibility(View.VISIBLE);
        binding.line2.setVisibility(View.GONE);
    }
}
