/*
 * Draws a circular play/pause button with three layers: a filled disc whose color depends on
 * isPlay, a ring, and a centered play or stop icon. The ring is either a full accent ring or a
 * background track with a progress arc over it. Icons are turned into bitmaps once in init, and
 * onMeasure sizes a square ring around the larger icon dimension plus padding. Callers drive it
 * through play, pause, stop and setProcessValue, which set isPlay and mProcessValue. The handler's
 * message 1 then redraws the view, and it turns isPlay off once progress reaches mMaxProcessValue.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.zenlador.es.student.R;

public class CircleProgressImageView1 extends View {
    private RectF mRectF;
    private Paint mPaint;

    private Paint mPaintbg;

    private Paint mPaintbgMain;

    private Paint mPaintbgWhite;

    private Paint mPaintbgMainColor;

    private int mCircleStoreWidth = 5;

    /**
     * Denominator of the progress sweep; setDuration and clearDuration change it, and its units
     * must match the values passed to setProcessValue.
     */
    private int mMaxProcessValue = 100;

    private int mProcessValue = 0;
    /**
     * Gap in pixels added on every side between the icon's larger dimension and the ring; it comes
     * from an attribute and defaults to the dp12 dimension.
     */
    int padding;


    private Bitmap drawBitmapPlay,drawBitmapStop;

    private int width,height;

    private Context context;

    private int bitmapStop,bitmapPlay;

    private boolean isPlay;


    public CircleProgressImageView1(Context context) {
        this(context, null);
    }

    public CircleProgressImageView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressImageView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs,defStyle);
    }
    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context =context;
        // The defaults apply when an attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.circle_progress_image_attrs);
        bitmapPlay = typedArray.getResourceId(R.styleable.circle_progress_image_attrs_cpi_play_src, R.drawable.ic_play_main);
        bitmapStop = typedArray.getResourceId(R.styleable.circle_progress_image_attrs_cpi_stop_src, R.drawable.ic_pause_main);
        padding = typedArray.getDimensionPixelSize(R.styleable.circle_progress_image_attrs_cpi_play_src_padding,context.getResources().getDimensionPixelSize(R.dimen.dp12));
        typedArray.recycle();

        // Both icons become bitmaps here, once, so onMeasure and onDraw can read their sizes; a
        // drawable that is neither a bitmap nor a vector makes the constructor throw.
        drawBitmapPlay = getBitmapFromDrawable(context,bitmapPlay);
        drawBitmapStop = getBitmapFromDrawable(context,bitmapStop);

        // Replaces the starting stroke width of 5 before the stroke paints below read it.
        mCircleStoreWidth = getContext().getResources().getDimensionPixelSize(R.dimen.dp2);

        mRectF = new RectF();

        //画进度条的笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mCircleStoreWidth);
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_fb3449));
        //画背景的笔
        mPaintbg = new Paint();
        mPaintbg.setAntiAlias(true);
        mPaintbg.setStyle(Paint.Style.STROKE);
        mPaintbg.setStrokeWidth(mCircleStoreWidth);
        mPaintbg.setColor(ContextCompat.getColor(context, R.color.colorGrey));

        //画背景的笔
        mPaintbgMain = new Paint();
        mPaintbgMain.setAntiAlias(true);
        mPaintbgMain.setStyle(Paint.Style.STROKE);
        mPaintbgMain.setStrokeWidth(mCircleStoreWidth);
        mPaintbgMain.setColor(ContextCompat.getColor(context, R.color.color_fb3449));


        // Fill paints for the disc inside the ring: the white one is used while playing, the
        // accent one while not.
        mPaintbgWhite = new Paint();
        mPaintbgWhite.setAntiAlias(true);
        mPaintbgWhite.setStyle(Paint.Style.FILL);
        mPaintbgWhite.setColor(ContextCompat.getColor(context, R.color.colorWhite));

        mPaintbgMainColor = new Paint();
        mPaintbgMainColor.setAntiAlias(true);
        mPaintbgMainColor.setStyle(Paint.Style.FILL);
        mPaintbgMainColor.setColor(ContextCompat.getColor(context, R.color.color_fb3449));
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height goes through measureWidth as well, which works for any MeasureSpec. The rectangle
        // is a square centered in the view, and halves use integer division. With a 200 x 200
        // view, a 48 x 40 play icon and padding 24, max is 48, so the square spans 52 to 148 on
        // both axes.
        width = measureWidth(widthMeasureSpec);
        height = measureWidth(heightMeasureSpec);
        int playWidth = drawBitmapPlay.getWidth();
        int playHeight = drawBitmapPlay.getHeight();
        int max = playWidth> playHeight? playWidth: playHeight;
        mRectF.left = width / 2 - max / 2 - padding; // 左上角x
        mRectF.top = height / 2 - max / 2 - padding; // 左上角y
        mRectF.right = width / 2 + max / 2 + padding; // 右下角x
        mRectF.bottom =height / 2 + max / 2 + padding; // 右下角y
    }

    /**
     * EXACTLY returns the spec size, and AT_MOST returns the smaller of 200 and the spec size, so
     * a 150 limit gives 150 and a 300 limit gives 200. UNSPECIFIED keeps 200.
     */
    public int measureWidth(int measureSpec) {
        int result = 200;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == View.MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        if (!isPlay){
            canvas.drawArc(mRectF, -90, 360, false, mPaintbgMainColor);
        }else{
            canvas.drawArc(mRectF, -90, 360, false, mPaintbgWhite);
        }
        // 画进度条
        if (mProcessValue > 0) {
        // 画背景
            canvas.drawArc(mRectF, -90, 360, false, mPaintbg);
            // The cast to float comes before the division, so partial progress is not truncated to
            // zero; progress 30 with a maximum of 120 sweeps 90 degrees clockwise from the top
            // (-90).
            canvas.drawArc(mRectF, -90, (float) mProcessValue / mMaxProcessValue * 360, false, mPaint);
        } else {
        // 画背景
            canvas.drawArc(mRectF, -90, 360, false, mPaintbgMain);
        }

        if (isPlay) {
            float x = width / 2 - drawBitmapStop.getWidth() / 2;
            float y = height / 2 - drawBitmapStop.getHeight() / 2;
            canvas.drawBitmap(drawBitmapStop, x, y, mPaint);
        } else{
            float x = width / 2 - drawBitmapPlay.getWidth() / 2;
            float y = height / 2 - drawBitmapPlay.getHeight() / 2;
            canvas.drawBitmap(drawBitmapPlay, x, y, mPaint);
        }
    }

    /**
     * Starts a fresh run: progress resets to zero, every pending message is dropped, and a redraw
     * is posted 150 ms later.
     */
    public void play(){
        isPlay = true;
        mProcessValue = 0;
        handler.removeCallbacksAndMessages(null);
        // 发出去消息
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message,150);
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the Looper of the thread
     * that constructs the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                  // Because of this check, a setProcessValue call that reaches mMaxProcessValue
                  // switches back to the play icon on the same redraw.
                  if (mProcessValue >= mMaxProcessValue) {
                      isPlay=false;
                  }
                  invalidate();
                  break;
            }
            super.handleMessage(msg);
        }
    };
    public void setProcessValue(int processValue){
        // Unchanged values are ignored; a new value drops pending messages and queues the redraw
        // at once, not after a delay.
        if (mProcessValue!=processValue){
            mProcessValue=processValue;
            handler.removeCallbacksAndMessages(null);
            Message message = handler.obtainMessage(1);
            handler.sendMessage(message);
        }
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setDuration(int duration){
        mMaxProcessValue = duration;
    }

    /**
     * Neither this nor setDuration asks for a redraw, so the new values show on the next
     * invalidate.
     */
    public void clearDuration(){
        mMaxProcessValue = 0;
        mProcessValue = 0;
    }

    /**
     * pause keeps the current arc visible, while stop also resets progress so the full accent ring
     * returns.
     */
    public void pause(){
        isPlay=false;
        invalidate();
    }

    public void stop(){
        isPlay=false;
        mProcessValue = 0;
        invalidate();
    }

    /**
     * Bitmap drawables return their own bitmap, and vector drawables are painted into a new
     * ARGB_8888 bitmap at their intrinsic size. Anything else, including a null result, fails both
     * instanceof checks and throws IllegalArgumentException.
     */
    public static Bitmap getBitmapFromDrawable(Context context, @DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }
}
