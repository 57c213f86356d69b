/*
 * Reuses the word-reading pager screen and changes only how its ViewPager2 is filled, through
 * initArticle at the start position.
 */
package com.zenlador.es.student.activity.exercise;

/**
 * @Description: 练习读文章：句子列表点进来的跟读页
 */
public class ReadArticlePagerActivity extends ReadWordPagerActivity {

    @Override
    public void initVPager() {
        mPresenter.initArticle(vpPager, initPostion);
    }
}
