/*
 * Shows a star rating that the user cannot change: every constructor marks the bar as an indicator
 * after the superclass has read the layout attributes.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * 只用于展示的星级评分（默认 5 颗星，可显示半颗）
 */
public class XLHRatingBar extends AppCompatRatingBar {

    public XLHRatingBar(Context context) {
        super(context);
        setIsIndicator(true);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsIndicator(true);
    }

    public XLHRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIsIndicator(true);
    }
}
