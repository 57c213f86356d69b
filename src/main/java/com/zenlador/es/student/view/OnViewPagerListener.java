/*
 * Callbacks a pager reports to: initial load done, page released, page selected.
 */
package com.zenlador.es.student.view;

public interface OnViewPagerListener {

    //初始化加载
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);

}
