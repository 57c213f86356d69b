/*
 * Draws a vertical strip of letters, each in a fixed 14dp slot, with the whole column centred in
 * the view's height. A touch or drag maps the finger's y to a slot, highlights that letter with a
 * red round background and white text, and reports it to the listener. setLetters and
 * setSelectedLetter let the owner replace the list and sync the highlight, for example while a
 * list scrolls. The slot layout is computed the same way in onDraw and resolveTouchIndex, so
 * drawing and hit-testing always agree.
 */
package com.zenlador.es.student.activity.schoolselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AlphabetIndexView extends View {
    /**
     * Slot height in dp; used both for drawing and for touch mapping.
     */
    private static final float ITEM_HEIGHT_DP = 14f;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF selectedRect = new RectF();
    private final List<String> letters = new ArrayList<>();

    /**
     * Index into letters, or -1 when no letter is highlighted.
     */
    private int selectedIndex = -1;

    private OnLetterChangeListener onLetterChangeListener;

    public AlphabetIndexView(Context context) {
        super(context);
        init();
    }

    public AlphabetIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlphabetIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(10));
        textPaint.setColor(Color.parseColor("#B3B3B3"));

        selectedPaint.setColor(Color.parseColor("#FB3449"));
    }

    public void setLetters(List<String> source) {
        letters.clear();
        if (source != null) {
            letters.addAll(source);
        }
        // Clears a selection that would point past the end of the new list.
        if (selectedIndex >= letters.size()) {
            selectedIndex = -1;
        }
        invalidate();
    }

    public void setSelectedLetter(String letter) {
        if (letter == null) {
            selectedIndex = -1;
        } else {
            // indexOf gives -1 for a letter not in the list, which leaves nothing highlighted.
            selectedIndex = letters.indexOf(letter);
        }
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener onLetterChangeListener) {
        this.onLetterChangeListener = onLetterChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }

        float itemHeight = dp(ITEM_HEIGHT_DP);
        // Centres the column vertically, e.g. height 400px, density 2 and 10 letters give slots of
        // 28px, a column of 280px and startTop 60.
        float startTop = (getHeight() - itemHeight * letters.size()) / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Offset from a slot's vertical centre to the text baseline, so each glyph is vertically
        // centred in its slot.
        float baseline = (metrics.bottom - metrics.top) / 2f - metrics.bottom;
        float centerX = getWidth() / 2f;

        for (int i = 0; i < letters.size(); i++) {
            float itemCenterY = startTop + itemHeight * i + itemHeight / 2f;
            if (i == selectedIndex) {
                // Circle radius fits the smaller of width and slot height, minus 1dp of padding.
                float radius = Math.min(getWidth(), itemHeight) / 2f - dp(1);
                selectedRect.set(centerX - radius, itemCenterY - radius, centerX + radius, itemCenterY + radius);
                canvas.drawRoundRect(selectedRect, radius, radius, selectedPaint);
                // The text paint is shared by all letters, so its colour is set again for every
                // letter.
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(Color.parseColor("#B3B3B3"));
            }
            canvas.drawText(letters.get(i), centerX, itemCenterY + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = resolveTouchIndex(event.getY());
                // The listener fires only when the touched slot differs from the current one, so
                // dragging within a slot does not repeat callbacks.
                if (index >= 0 && index < letters.size() && index != selectedIndex) {
                    selectedIndex = index;
                    if (onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChanged(letters.get(index));
                    }
                    invalidate();
                }
                // Consuming DOWN keeps MOVE events coming for the rest of the gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int resolveTouchIndex(float y) {
        float itemHeight = dp(ITEM_HEIGHT_DP);
        float startTop = (getHeight() - itemHeight * letters.size()) / 2f;
        // With startTop 60 and 28px slots, y = 100 gives (100 - 60) / 28 = 1.43, which truncates
        // to slot 1.
        int index = (int) ((y - startTop) / itemHeight);
        // Touches above the column select the first letter, and the min below makes touches under
        // it select the last.
        if (index < 0) {
            return 0;
        }
        return Math.min(index, letters.size() - 1);
    }

    private float dp(float dp) {
        // Converts dp to pixels with the display density, e.g. 14dp at density 2 is 28px.
        return dp * getResources().getDisplayMetrics().density;
    }

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);
    }
}
