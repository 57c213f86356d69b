/*
 * ConstraintLayout whose setTag doubles as a checked-state signal. After the tag is stored, a
 * non-zero Integer tag is reported to the listener given to setListener.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 布局绑定通过 tag 通知状态：tag 为非 0 的 Integer 时回调 listener（tag >= 1 为 true）
 */
public class MyConstraintLayout extends ConstraintLayout {

    private CustomSwitch.OnCheckedChangeListener onCheckedChangeListener;

    public MyConstraintLayout(Context context) {
        super(context);
    }

    public MyConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(CustomSwitch.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // For example, tag 3 reports true and tag -1 reports false. A tag of 0, a String or a
        // missing listener reports nothing, and the tag is stored in every case.
        if (tag instanceof Integer && (int) tag != 0 && onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(((int) tag) >= 1);
        }
    }
}
