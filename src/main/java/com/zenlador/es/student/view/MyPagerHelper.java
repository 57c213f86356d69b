package com.zenlador.es.student.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager2.widget.ViewPager2;

/**
 * ViewPager2 按指定时长滑动到某一页（用模拟拖动实现）
 */
public class MyPagerHelper {

    private MyPagerHelper() {
    }

    public static void setCurrentItem(ViewPager2 pager, int item, long duration) {
        int current = pager.getCurrentItem();
        int pageWidth = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        if (item == current || pageWidth <= 0 || pager.isFakeDragging()) {
            pager.setCurrentItem(item, false);
            return;
        }
        int pxToDrag = pageWidth * (item - current);
        ValueAnimator animator = ValueAnimator.ofInt(0, pxToDrag);
        final int[] previous = {0};
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            float delta = -(value - previous[0]);
            if (pager.isFakeDragging()) {
                pager.fakeDragBy(delta);
            }
            previous[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                pager.beginFakeDrag();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (pager.isFakeDragging()) {
                    pager.endFakeDrag();
                }
                // 模拟拖动结束后落在目标页
                if (pager.getCurrentItem() != item) {
                    pager.setCurrentItem(item, false);
                }
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.start();
    }
}
