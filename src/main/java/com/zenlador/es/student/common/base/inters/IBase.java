/*
 * Contract a screen implements to give its layout id and root view and to set up its views and
 * data.
 */
package com.zenlador.es.student.common.base.inters;

import android.view.View;

public interface IBase {
    /**
     * 获取根布局id
     */
    int getLayoutId();

    /**
     * 初始化视图
     */
    void onInitView();

    /**
     * 初始化数据
     */
    void onInitData();

    /**
     * 创建视图
     */
    View createView();

    /**
     * 获取VIEW
     */
    View getView();
}
