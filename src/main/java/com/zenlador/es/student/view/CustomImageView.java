/*
 * Shows a state image over a filled accent disc and surrounds it with a progress ring. Playback
 * methods set isPlay and post message 1, whose handler picks the image from isPlay and status.
 * setProcess posts message 2, which only redraws the ring with the new percentage. Each post first
 * removes any pending message of the same kind, so several calls within the delay collapse into
 * the last one. onLayout must run before drawing because it builds the ring rectangle.
 */
package com.zenlador.es.student.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenlador.es.student.R;

public class CustomImageView extends AppCompatImageView {
    private Paint mPaint;
    /**
     * Radius of the filled disc; the ring is placed around the larger mMinRadio, which leaves a
     * gap between them.
     */
    private int mRadio;
    private int mMinRadio;
    private RectF mRectF;

    private float mRingWidth;
    private int mRingNormalColor;

    private int mViewCenterX;
    private int mViewCenterY;

    private Context context;
    private int bitmapStop,bitmapPlay,bitmapPlay3,bitmapPlay4,bitmapPlay5;

    private int status;


    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context =context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.status_progress_image_attrs);
        bitmapPlay = typedArray.getResourceId(R.styleable.status_progress_image_attrs_spi_state1_src, R.drawable.ic_main_play);
        bitmapStop = typedArray.getResourceId(R.styleable.status_progress_image_attrs_spi_state2_src, R.drawable.ic_main_stop);
        bitmapPlay3 = typedArray.getResourceId(R.styleable.status_progress_image_attrs_spi_state3_src, R.drawable.ic_main_stop);
        bitmapPlay4 = typedArray.getResourceId(R.styleable.status_progress_image_attrs_spi_state4_src, R.drawable.ic_main_stop);
        bitmapPlay5 = typedArray.getResourceId(R.styleable.status_progress_image_attrs_spi_state5_src, R.drawable.ic_main_stop);
        typedArray.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);

        // Makes sure onDraw runs for this view so the disc and ring get painted.
        setWillNotDraw(false);

        mRadio = getResources().getDimensionPixelOffset(R.dimen.dp24);
        mMinRadio = getResources().getDimensionPixelOffset(R.dimen.dp27);
        mRingWidth = getResources().getDimensionPixelOffset(R.dimen.dp2);
        mRingNormalColor = getResources().getColor(R.color.color_ff3636);
    }
    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        mViewCenterX = measuredWidth / 2;
        mViewCenterY = measuredHeight / 2;
        // The oval passes through the middle of the stroke, so a radius of mMinRadio + mRingWidth
        // / 2 puts the ring's inner edge at mMinRadio and its outer edge at mMinRadio +
        // mRingWidth.
        mRectF = new RectF(mViewCenterX - mMinRadio - mRingWidth / 2,
                mViewCenterY - mMinRadio - mRingWidth / 2,
                mViewCenterX + mMinRadio + mRingWidth / 2,
                mViewCenterY + mMinRadio + mRingWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制圆
        drawCrc(canvas);
        // The image is drawn between the two layers, above the disc and below the ring.
        super.onDraw(canvas);
        drawNormalRing(canvas);
    }


    /**
     * 绘制普通进度圆环
     * @param canvas
     */
    private void drawNormalRing(Canvas canvas) {
        // Works on a copy so the shared base paint stays unchanged for the disc.
        Paint ringPaint = new Paint(mPaint);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(mRingWidth);
        ringPaint.setColor(mRingNormalColor);
        // Uses integer arithmetic and reads process as a percentage: 25 sweeps 9000 / 100 = 90
        // degrees and 33 sweeps 118, clockwise from the top (270).
        canvas.drawArc(mRectF, 270, 360*process/100, false, ringPaint);
    }

    /**
     * 画圆
     * @param canvas
     */
    private void drawCrc(Canvas canvas) {
        Paint crcPaint = new Paint(mPaint);
        crcPaint.setStyle(Paint.Style.FILL);
        crcPaint.setStrokeWidth(8);
        crcPaint.setColor(mRingNormalColor);
        canvas.drawCircle(mViewCenterX, mViewCenterY, mRadio, crcPaint);
    }
    private boolean isPlay;

    /**
     * play, pause and stop only set isPlay and schedule the image update 20 ms later; pause and
     * stop act the same here, and none of them touch the ring.
     */
    public void play(){
        isPlay=true;
        handler.removeMessages(1);
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message,20);
    }

    public void pause(){
        isPlay=false;
        handler.removeMessages(1);
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message,20);
    }

    public void stop(){
        isPlay=false;
        handler.removeMessages(1);
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message,20);
    }


    public void resume(){
        isPlay=true;
        handler.removeMessages(1);
        Message message = handler.obtainMessage(1);
        // resume waits 150 ms instead of 20 before showing the playing image.
        handler.sendMessageDelayed(message,150);
    }

    public boolean isPlay() {
        return isPlay;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    // While playing, status 3, 4 and 5 get their own images and any other value
                    // shows the state-2 image; when not playing, the state-1 image is used.
                    if (isPlay) {
                    switch (status){
                        case 3:
                            setImageResource(bitmapPlay3);
                            break;
                        case 4:
                            setImageResource(bitmapPlay4);
                            break;
                        case 5:
                            setImageResource(bitmapPlay5);
                            break;
                        default:
                            setImageResource(bitmapStop);
                            break;
                     }
                    }else {
                        setImageResource(bitmapPlay);
                    }
                    invalidate();
                break;
                case 2:
                  invalidate();
                break;
            }
            super.handleMessage(msg);
        }
    };


    private int process=0;

    /**
     * Reposts the image update so a new status takes effect even while already playing.
     */
    public void setStatus(int status) {
        this.status = status;
        handler.removeMessages(1);
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message,20);
    }

    public void setProcess(int process) {
        this.process = process;
        // Only message 2 is removed, so a pending image update from the playback methods still
        // runs.
        handler.removeMessages(2);
        Message message = handler.obtainMessage(2);
        handler.sendMessageDelayed(message,20);
    }
}
