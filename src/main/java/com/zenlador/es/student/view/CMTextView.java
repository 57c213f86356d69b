/*
 * AppCompatTextView with two setters: setCMText passes the string unchanged to setText, and
 * setmCmTextColor applies the given color to the text. Otherwise its constructors pass straight
 * through.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 音标练习页的音标文字：setCMText 设置文字，setmCmTextColor 按得分设置文字颜色
 */
public class CMTextView extends AppCompatTextView {

    private int mCmTextColor;

    public CMTextView(Context context) {
        super(context);
    }

    public CMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CMTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCMText(String text) {
        setText(text);
    }

    public void setmCmTextColor(int color) {
        mCmTextColor = color;
        setTextColor(color);
    }
}
