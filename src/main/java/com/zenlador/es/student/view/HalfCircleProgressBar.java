/*
 * View that draws an upper half-circle: a full 180° track in the background paint and, over it, an
 * arc whose sweep is proportional to a 0-100 progress value. Every setter changes a paint or the
 * value and then invalidates. onDraw fits the largest half-circle into the view's bounds.
 * setBackgroundColor is redirected to the track paint, so it does not set the view's own
 * background.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 半圆进度条：上半圆的底色轨道上画出 0-100 的进度弧
 */
public class HalfCircleProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public HalfCircleProgressBar(Context context) {
        this(context, null);
    }

    public HalfCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.BLUE);
    }

    /**
     * 进度 0-100，超出范围时取边界值
     */
    public void setProgress(float progress) {
        // Out-of-range values are clamped: e.g. 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * 进度弧颜色
     */
    public void setColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * 底色轨道颜色
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setBackgroundProgressBarWidth(float width) {
        backgroundPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgressBarWidth(float width) {
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(backgroundPaint.getStrokeWidth(), progressPaint.getStrokeWidth()) / 2;
        // Half of the thicker stroke is kept as a margin. The radius must fit within half the
        // width and, with the centre on the bottom edge, within the height; e.g. a 200×120 view
        // with a 10 px half-stroke gives min(90, 100) = 90 and centre (100, 110).
        float radius = Math.min(getWidth() / 2f - stroke, getHeight() - 2 * stroke);
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() - stroke;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Angles start at 180° (the left side) and sweep clockwise, so the track covers the upper
        // half; progress 50 sweeps 90° and ends at the top.
        canvas.drawArc(oval, 180, 180, false, backgroundPaint);
        canvas.drawArc(oval, 180, 180 * progress / 100f, false, progressPaint);
    }
}
