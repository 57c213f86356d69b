/*
 * Round play/pause button that draws a progress ring. Icons for both states come from custom
 * attributes and are turned into bitmaps once, in init. onMeasure sizes a square ring around the
 * play icon plus padding, centered in the view. onDraw paints a white disc, then either a grey
 * track with a red arc for mProcessValue out of mMaxProcessValue, or a full red ring while
 * progress is 0, and puts the pause icon on top while isPlay is set and the play icon otherwise.
 * play and setProcessValue redraw through a Handler message, and that message clears isPlay once
 * progress reaches the maximum.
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

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.zenlador.es.student.R;

public class CircleProgressImageView extends View {
    /**
     * mPaint draws the progress arc and the icons, mPaintbg the grey track, mPaintbgMain the full
     * ring shown at zero progress, and mPaintbgWhite the filled disc.
     */
    private Paint mPaint, mPaintbg, mPaintbgMain, mPaintbgWhite;
    //    圆环宽度
    private int mCircleStoreWidth = 5;
    /**
     * Square bounds shared by the disc and all rings; set in onMeasure.
     */
    private RectF mRectF;
    /**
     * Units are whatever setDuration and setProcessValue use; progress is drawn as the ratio of
     * the two.
     */
    private int mMaxProcessValue = 100;
    private int mProcessValue = 0;
    private Context context;
    private boolean isPlay;

    private int bitmapPlay, bitmapStop;
    private Bitmap drawBitmapPlay, drawBitmapStop;


    //控件宽度
    private int width;
    //    控件高度
    private int height;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both play and setProcessValue send message 1; once progress has reached the maximum,
            // the next redraw shows the play icon again.
            if (msg.what == 1) {
                if (mProcessValue >= mMaxProcessValue) {
                    isPlay = false;
                }
                invalidate();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Extra space in pixels between the icon and the ring on each side.
     */
    int padding;

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // Missing attributes fall back to the built-in play and pause icons and a dp12 padding.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.circle_progress_image_attrs);
        bitmapPlay = ta.getResourceId(R.styleable.circle_progress_image_attrs_cpi_play_src, R.drawable.ic_play_main);
        bitmapStop = ta.getResourceId(R.styleable.circle_progress_image_attrs_cpi_stop_src, R.drawable.ic_pause_main);
        padding = ta.getDimensionPixelSize(R.styleable.circle_progress_image_attrs_cpi_play_src_padding, context.getResources().getDimensionPixelSize(R.dimen.dp12));
        // Recycling returns the TypedArray to the framework; it must not be read after this.
        ta.recycle();

        drawBitmapPlay = getBitmapFromDrawable(context, bitmapPlay);
        drawBitmapStop = getBitmapFromDrawable(context, bitmapStop);

        // Replaces the field's default of 5 with dp3 before it is used as the stroke width.
        mCircleStoreWidth = getContext().getResources().getDimensionPixelSize(R.dimen.dp3);

        mRectF = new RectF();
        //画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mCircleStoreWidth);
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_ff3636));

        mPaintbg = new Paint();
        mPaintbg.setAntiAlias(true);
        mPaintbg.setStyle(Paint.Style.STROKE);
        mPaintbg.setStrokeWidth(mCircleStoreWidth);
        mPaintbg.setColor(ContextCompat.getColor(context, R.color.colorGrey));


        mPaintbgMain = new Paint();
        mPaintbgMain.setAntiAlias(true);
        mPaintbgMain.setStyle(Paint.Style.STROKE);
        mPaintbgMain.setStrokeWidth(mCircleStoreWidth);
        mPaintbgMain.setColor(ContextCompat.getColor(context, R.color.color_ff3636));

        mPaintbgWhite = new Paint();
        mPaintbgWhite.setAntiAlias(true);
        mPaintbgWhite.setStyle(Paint.Style.FILL);
        mPaintbgWhite.setColor(ContextCompat.getColor(context, R.color.colorWhite));

    }

    @Override
    public void setVisibility(int visibility) {
        // Any visibility change, including showing the view, resets progress and the icon first.
        stop();
        super.setVisibility(visibility);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These fields only place the ring and icons; the view's measured size is what
        // super.onMeasure set. Height goes through the same helper as width.
        width = measureWidth(widthMeasureSpec);
        height = measureWidth(heightMeasureSpec);
        // The ring is sized from the larger side of the play icon only; the pause icon is centered
        // on its own.
        int length = drawBitmapPlay.getWidth() > drawBitmapPlay.getHeight() ? drawBitmapPlay.getWidth() : drawBitmapPlay
                .getHeight();
        int p = padding;
        // Example: a 200x200 view, a 48x40 icon and padding 36 give length 48 and a square from 40
        // to 160 on each axis. Integer division can shift it by a pixel for odd sizes.
        mRectF.left = width / 2 - length / 2 - p;
        mRectF.top = height / 2 - length / 2 - p;
        mRectF.right = width / 2 + length / 2 + p;
        mRectF.bottom = height / 2 + length / 2 + p;
    }

    /**
     * Example: EXACTLY 300 gives 300, AT_MOST 150 gives 150, AT_MOST 300 gives 200, and
     * UNSPECIFIED gives 200.
     */
    public int measureWidth(int measureSpec) {
        int preferred = 200;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);


        int result;
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(specSize, preferred);
        } else {
            result = preferred;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        // Start -90 is twelve o'clock; a 360 sweep with the fill paint gives the white disc behind
        // everything.
        canvas.drawArc(mRectF, -90, 360, false, mPaintbgWhite);
        if (mProcessValue > 0) {//播放中
            canvas.drawArc(mRectF, -90, 360, false, mPaintbg);
            // The float cast keeps the ratio from becoming integer 0. Example: 25 of 100 sweeps 90
            // degrees, clockwise to three o'clock.
            canvas.drawArc(mRectF, -90, mProcessValue / (float) mMaxProcessValue * 360, false, mPaint);
        } else {//没在播放
            canvas.drawArc(mRectF, -90, 360, false, mPaintbgMain);
        }

        // The pause bitmap is shown while playing, the play bitmap otherwise; each is centered on
        // the view's middle.
        if (isPlay) {
            float bitmapX = width / 2 - drawBitmapStop.getWidth() / 2;
            float bitmapY = height / 2 - drawBitmapStop.getHeight() / 2;
            canvas.drawBitmap(drawBitmapStop, bitmapX, bitmapY, mPaint);
        } else {
            float bitmapX = width / 2 - drawBitmapPlay.getWidth() / 2;
            float bitmapY = height / 2 - drawBitmapPlay.getHeight() / 2;
            canvas.drawBitmap(drawBitmapPlay, bitmapX, bitmapY, mPaint);
        }

    }

    public CircleProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public CircleProgressImageView(Context context) {
        // Chains through the two-argument constructor so every path runs init.
        this(context, null);
    }

    public CircleProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void play() {
        // Progress restarts at 0, and any pending redraw is removed so only this one fires.
        isPlay = true;
        mProcessValue = 0;
        handler.removeCallbacksAndMessages(null);
        Message message = handler.obtainMessage(1);
        // The redraw is delayed by 150 ms; a setProcessValue before then removes it and redraws at
        // once.
        handler.sendMessageDelayed(message, 150);
    }

    public void setProcessValue(int value) {
        // An unchanged value sends no message, so repeated reports of the same position do not
        // redraw.
        if (mProcessValue != value) {
            mProcessValue = value;
            handler.removeCallbacksAndMessages(null);
            Message message = handler.obtainMessage(1);
            handler.sendMessage(message);
        }
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setDuration(int value) {
        mMaxProcessValue = value;
    }

    public void clearDuration() {
        // With progress also 0, onDraw takes the full-ring branch, so the zero maximum is never
        // divided by.
        mMaxProcessValue = 0;
        mProcessValue = mMaxProcessValue;
    }

    public void pause() {
        // Keeps the current progress; only the icon switches back to play.
        isPlay = false;
        invalidate();
    }

    public void stop() {
        // Unlike pause, this also clears the progress, so the full red ring comes back.
        isPlay = false;
        mProcessValue = 0;
        invalidate();
    }

    /**
     * Returns the drawable's own bitmap for bitmap resources and draws vectors into a new
     * ARGB_8888 bitmap at their intrinsic size. Any other type, or a null drawable, throws
     * IllegalArgumentException.
     */
    public static Bitmap getBitmapFromDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }
}
