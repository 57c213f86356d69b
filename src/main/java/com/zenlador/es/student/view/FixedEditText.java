/*
 * EditText that draws a fixed prefix before the typed text without making the prefix part of the
 * content. setFixedText widens the left padding by the prefix's measured width, and onDraw paints
 * the prefix into that gap on the first line. setTxChange keeps at most one TextWatcher attached
 * at a time.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 前面带固定文字（如题号 "1."）的输入框，固定文字不属于输入内容。
 * setTxChange 只保留一个 TextWatcher（列表复用时替换掉上一项的监听）。
 */
public class FixedEditText extends AppCompatEditText {

    private String fixedText;
    private int basePaddingLeft = -1;
    private TextWatcher textWatcher;

    public FixedEditText(Context context) {
        super(context);
    }

    public FixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFixedText(String text) {
        // The original left padding is captured only once, so later calls replace the prefix width
        // instead of stacking it; e.g. base 10 px with a 20 px prefix gives 30, and a later 30 px
        // prefix gives 40, not 60.
        if (basePaddingLeft < 0) {
            basePaddingLeft = getPaddingLeft();
        }
        fixedText = text;
        int textWidth = text == null ? 0 : (int) getPaint().measureText(text);
        setPadding(basePaddingLeft + textWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    public void setTxChange(TextWatcher watcher) {
        if (textWatcher != null) {
            removeTextChangedListener(textWatcher);
        }
        textWatcher = watcher;
        if (watcher != null) {
            addTextChangedListener(watcher);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fixedText != null && getLayout() != null) {
            getPaint().setColor(getCurrentTextColor());
            float baseline = getExtendedPaddingTop() + getLayout().getLineBaseline(0);
            // Adding getScrollX() cancels horizontal scrolling, so the prefix stays at the left
            // edge; the baseline lines up with the first line of text.
            canvas.drawText(fixedText, basePaddingLeft + getScrollX(), baseline, getPaint());
        }
    }
}
