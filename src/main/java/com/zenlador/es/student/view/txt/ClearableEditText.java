/*
 * Shows a clear icon at the end of the field only while the field has focus and holds text, and
 * empties the field when a touch is lifted over that icon. init picks the icon once. A focus
 * listener and a text watcher then both call updateClearIcon, which puts the icon into the right
 * compound drawable slot or takes it out. onTouchEvent tests that slot to know whether the icon is
 * shown.
 */
package com.zenlador.es.student.view.txt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框：获得焦点且有内容时在右侧显示清除图标，点击图标清空内容。
 * 图标取布局中设置的 drawableEnd/drawableRight，未设置时用系统清除图标。
 */
public class ClearableEditText extends AppCompatEditText {

    /**
     * Kept separately because the right drawable slot is emptied whenever the icon is hidden.
     */
    private Drawable clearDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Prefers the relative end drawable, then the absolute right one.
        clearDrawable = drawables[2] != null ? drawables[2] : getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        // An icon without bounds would draw at zero size, so it is sized to a square 1.2 times the
        // text size, e.g. 48 px for 40 px text.
        if (clearDrawable != null && clearDrawable.getBounds().isEmpty()) {
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        // A later setOnFocusChangeListener call replaces this listener, and the icon then no
        // longer follows focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the starting state, which keeps the icon hidden until the field has both focus and
        // text.
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = isFocused() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and changes only the right one.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lift counts, and only while the icon is shown; down and move events reach the
        // superclass as usual.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from the icon's left edge, measured in from the right padding, to
            // the view's right edge: a 600 px view with 20 px right padding and a 48 px icon
            // clears on lifts at x 532 or more.
            int iconStart = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= iconStart) {
                // Returns without calling the superclass, so this lift does not also move the
                // cursor or act as a click.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
