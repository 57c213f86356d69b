/*
 * Adds nothing to MeasureGridView but a distinct type name, so all measuring comes from the
 * superclass.
 */
package com.zenlador.es.student.main.homepage.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.zenlador.es.student.view.MeasureGridView;

/**
 * 模拟考答题页中放在 ScrollView 里的填空题网格：不滚动，按全部内容计算高度
 */
public class SimuGridViewInScrollView extends MeasureGridView {

    /**
     * The three constructors mirror View's forms for code, XML inflation and styled XML, and each
     * only delegates.
     */
    public SimuGridViewInScrollView(Context context) {
        super(context);
    }

    public SimuGridViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimuGridViewInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
