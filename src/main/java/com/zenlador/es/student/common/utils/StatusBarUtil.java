/*
 * Adjusts the activity's status bar. One method makes the bar's background transparent through
 * window flags and colour. The other edits the decor view's system UI flags to lay content out
 * under the bar and to choose light or dark icons.
 */
package com.zenlador.es.student.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明、内容延伸到状态栏、深色图标
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * 状态栏透明
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would keep a system scrim behind the bar, and setStatusBarColor
        // only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. Both flags are
        // therefore changed before the colour is applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * @param layoutFullscreen 内容布局延伸到状态栏下
     * @param darkText         状态栏图标/文字为深色
     */
    public static void setStatusTheme(Activity activity, boolean layoutFullscreen, boolean darkText) {
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags so that bits set elsewhere survive. Passing
        // layoutFullscreen false leaves any existing layout flags as they are rather than clearing
        // them.
        int flags = decorView.getSystemUiVisibility();
        if (layoutFullscreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
