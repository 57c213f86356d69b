/*
 * Sets a TextView's text size in sp by scaling a base size with the font slider value, and skips a
 * null view.
 */
package com.zenlador.es.student.common.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 字体缩放：fontScale 为字体设置滑杆的进度（0 为原始大小），字号 = 基础字号 × (fontScale / 100 + 1)
 */
public class FontUtil {

    private FontUtil() {
    }

    public static void adjustTextSize(Context context, int fontScale, TextView textView, float baseSp) {
        if (textView == null) return;
        // Example: baseSp 16 with fontScale 25 gives 16 × (0.25 + 1) = 20sp, and fontScale -20
        // gives 16 × 0.8 = 12.8sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseSp * (fontScale / 100.0f + 1.0f));
    }
}
