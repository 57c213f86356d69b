package com.zenlador.es.student.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenlador.es.student.common.interf.MyCallBack;

/**
 * 得分出现时的动画图片：显示后逐渐淡出，同时把进度（0→1）回调给调用方
 */
public class MyImageView extends AppCompatImageView {

    private static final long DURATION = 600;

    private ValueAnimator animator;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnimator(MyCallBack<Float> callBack) {
        cleanAnimation();
        try {
            setVisibility(VISIBLE);
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(DURATION);
            animator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                setAlpha(1f - value);
                callBack.callback(value);
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(INVISIBLE);
                    setAlpha(1f);
                }
            });
            animator.start();
        } catch (Exception e) {
            callBack.failed();
        }
    }

    public void cleanAnimation() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        setAlpha(1f);
        setVisibility(INVISIBLE);
    }
}
