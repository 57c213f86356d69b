/*
 * Passes the window insets to every child rather than stopping at the first child that consumes
 * them, so a child added later can apply fitsSystemWindows on its own. Adding a child requests a
 * new insets pass. That pass reaches onApplyWindowInsets, which hands the insets to each child and
 * returns them unchanged to the parent.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * 把窗口 insets 分发给每个子 View 的 FrameLayout（切换的 Fragment 各自处理 fitsSystemWindows）
 */
public class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this request, a child added after the first layout would get no insets until
        // something else asked for them.
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                requestApplyInsets();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Each child gets the same incoming insets, because the value each dispatch returns is
        // ignored.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).dispatchApplyWindowInsets(insets);
        }
        return insets;
    }
}
