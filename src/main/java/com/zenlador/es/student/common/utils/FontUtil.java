package com.zenlador.es.student.common.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 按页面字号设置缩放文字
 */
public class FontUtil {

    /**
     * Sets the text to its base size in sp, scaled by the page's font scale the way the exam
     * screens scale theirs: factor = fontScale / 100 + 1 (scale 20 turns 19sp into 22.8sp).
     */
    public static void adjustTextSize(Context context, int fontScale, TextView textView, float sp) {
        if (textView == null) {
            return;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp * ((float) fontScale / 100.0f + 1.0f));
    }
}
