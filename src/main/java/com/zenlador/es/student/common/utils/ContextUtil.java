/*
 * Static helpers for dp-to-pixel conversion, screen width, view inflation without a parent, and
 * hiding the soft keyboard. The three dp helpers return the same value.
 */
package com.zenlador.es.student.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 尺寸换算、布局加载、软键盘
 */
public class ContextUtil {

    private ContextUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int getSreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static View inflate(Context context, int layoutId) {
        // With a null root, the layout_* attributes of the inflated layout's root view are not
        // applied until the view is added to a parent.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideInput(Context context, View view) {
        // A null context or view is ignored rather than throwing.
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view must be attached to a window for the
            // keyboard to be hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
