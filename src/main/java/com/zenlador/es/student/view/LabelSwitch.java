/*
 * Settings row built in code: a title on the left, a CustomSwitch on the right and a 1 px divider
 * below, with the title taken from android:text or setTitleTxt. Switch changes reach the listener
 * set by setOnRightClickListener only when they come from the user. This works because setChecked
 * raises the fromCode flag around its own change.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlador.es.student.common.utils.ContextUtil;

/**
 * 设置项一行：左侧标题、右侧开关，底部分割线。
 * 布局中 android:text 为标题。只有用户拨动开关才回调 OnRightClickListener，setChecked 不回调。
 */
public class LabelSwitch extends LinearLayout {

    /**
     * The list has a single attribute, so ta.getText(0) below reads android:text.
     */
    private static final int[] ATTRS = {android.R.attr.text};

    private TextView tvTitle;
    private CustomSwitch switchRight;
    private CustomSwitch.OnCheckedChangeListener onRightClickListener;
    /**
     * setChecked 改变状态时为 true，此时不回调
     */
    private boolean fromCode;

    public LabelSwitch(Context context) {
        this(context, null);
    }

    public LabelSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // initView must run before the attributes are read, because it creates tvTitle.
        initView(context);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS);
            tvTitle.setText(ta.getText(0));
            ta.recycle();
        }
    }

    private void initView(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(ContextUtil.dip2px(context, 50));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setTextColor(Color.parseColor("#262626"));
        row.addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        switchRight = new CustomSwitch(context);
        switchRight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The callback is skipped while fromCode is true, and also while no listener has been
            // set.
            if (!fromCode && onRightClickListener != null) {
                onRightClickListener.onCheckedChanged(isChecked);
            }
        });
        row.addView(switchRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View bottomLine = new View(context);
        bottomLine.setBackgroundColor(Color.parseColor("#eeeeee"));
        addView(bottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setTitleTxt(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setChecked(boolean checked) {
        // This relies on CompoundButton calling its listener synchronously inside setChecked. If
        // the state does not actually change, no callback fires at all.
        fromCode = true;
        switchRight.setChecked(checked);
        fromCode = false;
    }

    public void setOnRightClickListener(CustomSwitch.OnCheckedChangeListener listener) {
        this.onRightClickListener = listener;
    }
}
