/*
 * Builds an on-screen keyboard entirely in code. Each string in a row table becomes one row of
 * single-character keys, and the last row also gets a wider delete key. showLetterView2 and
 * showSymbolView rebuild the whole view from their own table, and the constructor starts on the
 * letters. Every key reports its tap to the single listener set through setTextChange. Delete
 * passes true with an empty text; any other key passes false with its character.
 */
package com.zenlador.es.student.view.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlador.es.student.common.utils.ContextUtil;

/**
 * 拼写用的应用内键盘：字母页与符号页，按键和删除键通过 TextChangeListener 回调
 * （isDel 为 true 表示删除，否则 text 为输入的字符）。
 */
public class SafeKeyBoard extends LinearLayout {

    public interface TextChangeListener {
        void onTextChange(boolean isDel, String text);
    }

    /**
     * Each string is one row and each character one key, in order from left to right.
     */
    private static final String[] LETTER_ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private static final String[] SYMBOL_ROWS = {"1234567890", "'-.,?!:;\"", "()&/@#%"};
    private static final String DELETE = "⌫";

    /**
     * Read at each tap; while it is null, taps are dropped.
     */
    private TextChangeListener textChangeListener;

    public SafeKeyBoard(Context context) {
        this(context, null);
    }

    public SafeKeyBoard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SafeKeyBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#d2d5db"));
        int padding = ContextUtil.dip2px(context, 3);
        setPadding(padding, padding, padding, padding);
        showLetterView2();
    }

    public void setTextChange(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    /**
     * 字母键盘
     */
    public void showLetterView2() {
        showRows(LETTER_ROWS);
    }

    /**
     * 符号键盘
     */
    public void showSymbolView() {
        showRows(SYMBOL_ROWS);
    }

    private void showRows(String[] rows) {
        // Removes the old page's keys first, so switching pages never stacks rows.
        removeAllViews();
        for (int i = 0; i < rows.length; i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            for (char c : rows[i].toCharArray()) {
                row.addView(key(String.valueOf(c), false));
            }
            // Only the last row gets the delete key, so the bottom letter row holds 7 letters plus
            // delete.
            if (i == rows.length - 1) {
                row.addView(key(DELETE, true));
            }
            // Each row is a fixed 46 dp high and fills the width.
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, ContextUtil.dip2px(getContext(), 46)));
        }
    }

    private TextView key(String label, boolean delete) {
        TextView key = new TextView(getContext());
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        key.setTextColor(Color.parseColor("#262626"));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(delete ? Color.parseColor("#adb3bc") : Color.WHITE);
        bg.setCornerRadius(ContextUtil.dip2px(getContext(), 5));
        key.setBackground(bg);
        int margin = ContextUtil.dip2px(getContext(), 3);
        // Zero width with weights shares the row's space in proportion: in the bottom letter row,
        // 7 letters at 1 and delete at 1.5 give each letter 1/8.5 of the space and delete 1.5/8.5,
        // so rows with fewer keys get wider keys.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, delete ? 1.5f : 1f);
        params.setMargins(margin, margin, margin, margin);
        key.setLayoutParams(params);
        // The listener is read when the key is tapped, so one set after the keys were built still
        // receives taps.
        key.setOnClickListener(v -> {
            if (textChangeListener != null) {
                textChangeListener.onTextChange(delete, delete ? "" : label);
            }
        });
        return key;
    }
}
