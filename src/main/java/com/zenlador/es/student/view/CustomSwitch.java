/*
 * SwitchCompat with unchanged constructors, plus its own one-argument OnCheckedChangeListener
 * interface that carries only the new state. The switch never calls it itself; LabelSwitch uses it
 * for its callback.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关控件；OnCheckedChangeListener 为开关状态的回调接口
 */
public class CustomSwitch extends SwitchCompat {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    public CustomSwitch(Context context) {
        super(context);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
