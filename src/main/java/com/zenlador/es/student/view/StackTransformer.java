/*
 * Lays out ViewPager2 pages as a stack. Pages from the current one up to two positions ahead are
 * pulled back over the current spot and shifted down 10dp for each step. Pages further away are
 * hidden.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.utils.ContextUtil;

public class StackTransformer implements ViewPager2.PageTransformer {

    Context context;

    @Override
    public void transformPage(View page, float position) {
        // Reads the application instance on every call; it is used only for the dp-to-px
        // conversion.
        context = EsStudentApp.getInstance();
        // Z is 5 - |position + 1|: position -1 gives 5, 0 gives 4, and 2 gives 2.
        page.setTranslationZ(5.0f - Math.abs(-1 - position));
        if (position < -1) {
            page.setAlpha(0);
            page.setTranslationX(0);
            page.setTranslationY(0);
        } else if (position < 0) {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setTranslationY(ContextUtil.dp2px(context, (position) * 10));
        } else if (position <= 2) {
            page.setAlpha(1);
            // Shifting by -width × position cancels the pager's own scroll, so the page stays over
            // the current slot. At position 1 it is also moved down 10dp.
            page.setTranslationX(-page.getWidth() * position);
            page.setTranslationY(ContextUtil.dp2px(context, (position) * 10));
        } else {
            page.setAlpha(0);
            page.setTranslationX(0);
            page.setTranslationY(0);
        }

    }
}
