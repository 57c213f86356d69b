/*
 * Same pager setup as WorldPagerFragment, with type 1, no speed control and initWorldFollow, but
 * question type "405".
 */
package com.zenlador.es.student.fragment.world;

import android.view.View;

import com.zenlador.es.student.fragment.article.ArticlePagerFragment;

public class WorldPagerPronFragment extends ArticlePagerFragment  {
    @Override
    public String getQsType() {
        return "405";
    }
    @Override
    public void initViewPager() {
        type=1;
        layout_speed.setVisibility(View.GONE);
        presenter.initWorldFollow(vpPager);
    }
}
