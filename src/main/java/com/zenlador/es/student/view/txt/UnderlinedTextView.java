/*
 * Adds a rule under every laid-out line of the word-selectable text, drawn after the text itself
 * and in the current text colour. Each rule spans the content width between the compound paddings
 * and is one dp thick.
 */
package com.zenlador.es.student.view.txt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import com.zenlador.es.student.view.SelectWordTextView;

/**
 * 每行文字下方画横线的可点词文本（背诵文章用）
 */
public class UnderlinedTextView extends SelectWordTextView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnderlinedTextView(Context context) {
        super(context);
        init();
    }

    public UnderlinedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnderlinedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        // One dp in pixels, e.g. 3 px on a density-3 screen.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        // With no layout yet, nothing has been measured, so no rules are drawn.
        if (layout == null) {
            return;
        }
        // Read at each draw, so the rule follows colour changes and state colours.
        linePaint.setColor(getCurrentTextColor());
        float left = getCompoundPaddingLeft();
        float right = getWidth() - getCompoundPaddingRight();
        int top = getExtendedPaddingTop();
        // descent is positive, so each rule sits just below the lowest parts of its line's glyphs:
        // a baseline at 40 px, a descent of 9 px and 8 px top padding put the rule at y 57.
        float offset = getPaint().descent();
        for (int i = 0; i < layout.getLineCount(); i++) {
            float y = top + layout.getLineBaseline(i) + offset;
            canvas.drawLine(left, y, right, y, linePaint);
        }
    }
}
