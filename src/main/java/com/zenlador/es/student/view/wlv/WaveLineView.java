/*
 * Animates three sine lines that drift sideways and swing wider with the volume the caller
 * reports. A self-reposting Runnable advances the phase, eases the drawn volume toward the
 * reported one, and redraws about every 16 ms while running and not paused. onDraw turns the
 * current phase and volume into the three paths. startAnim begins the loop; onPause and onResume
 * suspend and restart it while keeping running as it was; stopAnim or release end it and flatten
 * the wave to its minimum swing.
 */
package com.zenlador.es.student.view.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音时的波浪线动画：几条正弦线横向移动，振幅随 setVolume（0-100）变化
 */
public class WaveLineView extends View {

    /**
     * About 60 frames a second when the main thread keeps up.
     */
    private static final long FRAME_DELAY = 16;
    /**
     * One entry per line, giving both the number of lines drawn and each line's opacity: the first
     * line drawn is opaque and later ones fainter.
     */
    private static final int[] LINE_ALPHAS = {255, 150, 80};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * running is set by startAnim and cleared by stopAnim; paused changes only through the
     * lifecycle calls, so onResume restarts only an animation that was running.
     */
    private boolean running;
    private boolean paused;
    private float phase;
    private float volume;
    /**
     * The reported volume; volume is the drawn value that follows it.
     */
    private float targetVolume;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running || paused) {
                return;
            }
            phase += 0.15f;
            // Closes 20% of the gap each frame: going from 0 toward 100, the drawn volume becomes
            // 20, then 36, then 48.8.
            volume += (targetVolume - volume) * 0.2f;
            invalidate();
            // Reposts itself; the flag check above ends the chain once the animation is stopped or
            // paused.
            postDelayed(this, FRAME_DELAY);
        }
    };

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(65, 174, 255));
    }

    /**
     * @param volume 0-100
     */
    public void setVolume(int volume) {
        targetVolume = Math.max(0, Math.min(100, volume));
    }

    public void startAnim() {
        running = true;
        paused = false;
        // Removes any pending frame before posting, so repeated starts never run two chains at
        // double speed.
        removeCallbacks(frame);
        post(frame);
    }

    public void stopAnim() {
        running = false;
        removeCallbacks(frame);
        // Zeroing both values drops the wave straight to rest instead of easing it down.
        targetVolume = 0;
        volume = 0;
        invalidate();
    }

    public void onPause() {
        paused = true;
        removeCallbacks(frame);
    }

    public void onResume() {
        paused = false;
        if (running) {
            removeCallbacks(frame);
            post(frame);
        }
    }

    public void release() {
        stopAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending frame so a detached view stops redrawing; running stays set.
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float centerY = height / 2f;
        // 无声时保留一点起伏
        float amplitude = (height / 2f - paint.getStrokeWidth()) * Math.max(volume, 5) / 100f;
        for (int line = 0; line < LINE_ALPHAS.length; line++) {
            paint.setAlpha(LINE_ALPHAS[line]);
            path.reset();
            // Each later line is 30% smaller and shifted by 0.8 radians, so the three lines never
            // coincide.
            float lineAmp = amplitude * (1f - line * 0.3f);
            float linePhase = phase + line * 0.8f;
            // Samples every 4 px; t runs from 0 to 1 across the width, and two full waves fit in
            // that span.
            for (int x = 0; x <= width; x += 4) {
                float t = (float) x / width;
                // 两端收拢的正弦线
                float envelope = (float) Math.sin(Math.PI * t);
                float y = centerY + lineAmp * envelope * (float) Math.sin(2 * Math.PI * 2 * t + linePhase);
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
