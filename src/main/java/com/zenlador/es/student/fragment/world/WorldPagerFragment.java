/*
 * Reuses ArticlePagerFragment with type 1, the speed control hidden and pages set up by
 * presenter.initWorldFollow, under question type "40".
 */
package com.zenlador.es.student.fragment.world;

import android.view.View;

import com.zenlador.es.student.fragment.article.ArticlePagerFragment;

public class WorldPagerFragment extends ArticlePagerFragment {

    @Override
    public void initViewPager() {
        type=1;
        layout_speed.setVisibility(View.GONE);
        presenter.initWorldFollow(vpPager);
    }

    @Override
    public String getQsType() {
        return "40";
    }


}
