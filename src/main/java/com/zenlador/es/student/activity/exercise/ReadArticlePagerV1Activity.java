/*
 * Reuses the word pager screen for article practice, hiding the toggle after the parent's setup
 * and building pages with initArticlev1.
 */
package com.zenlador.es.student.activity.exercise;

import android.view.View;

/**
 * @Description: 练习读文章 v1，隐藏切换开关
 */
public class ReadArticlePagerV1Activity extends ReadWordPagerActivity {

    @Override
    public void onInitView() {
        super.onInitView();
        customSwitch.setVisibility(View.GONE);
    }

    @Override
    public void initVPager() {
          mPresenter.initArticlev1(vpPager,initPostion);
    }


}
