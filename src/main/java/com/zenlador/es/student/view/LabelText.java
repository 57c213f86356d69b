/*
 * Settings row built in code: an optional icon, a title, right-hand text and a 1 px divider. In
 * XML, android:src, android:text and android:hint fill the icon, title and right text. In code,
 * setters change the texts, the right text color and the divider's visibility, and load an icon
 * from a URL through ImageUtil. The icon starts GONE and is made visible only when an XML drawable
 * is given.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlador.es.student.common.utils.ContextUtil;
import com.zenlador.es.student.common.utils.ImageUtil;

/**
 * 设置项一行：左侧图标、标题、右侧文字，底部分割线。
 * 布局中 android:src 为图标，android:text 为标题，android:hint 为右侧文字。
 */
public class LabelText extends LinearLayout {

    /**
     * obtainStyledAttributes 要求属性 id 升序
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text, android.R.attr.hint};

    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private View bottomLine;

    public LabelText(Context context) {
        this(context, null);
    }

    public LabelText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        initView(context);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS);
            // The indexes follow the order of ATTRS: 0 is src, 1 is text and 2 is hint.
            Drawable src = ta.getDrawable(0);
            if (src != null) {
                ivLeft.setImageDrawable(src);
                ivLeft.setVisibility(VISIBLE);
            }
            // A missing attribute gives null text, which leaves that view empty.
            tvTitle.setText(ta.getText(1));
            tvRight.setText(ta.getText(2));
            ta.recycle();
        }
    }

    private void initView(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(ContextUtil.dip2px(context, 50));

        ivLeft = new ImageView(context);
        // The icon is 22 dp square, with a 10 dp gap before the title.
        int iconSize = ContextUtil.dip2px(context, 22);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.rightMargin = ContextUtil.dip2px(context, 10);
        ivLeft.setVisibility(GONE);
        row.addView(ivLeft, iconParams);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setTextColor(Color.parseColor("#262626"));
        // Zero width with weight 1 lets the title take the remaining space, which pushes the right
        // text to the end of the row.
        row.addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvRight = new TextView(context);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRight.setTextColor(Color.parseColor("#aaaaaa"));
        row.addView(tvRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        bottomLine = new View(context);
        bottomLine.setBackgroundColor(Color.parseColor("#eeeeee"));
        // The height of 1 is in pixels, not dp, so the divider is one physical pixel thick on any
        // screen.
        addView(bottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setTitleText(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setRightTxt(CharSequence text) {
        tvRight.setText(text);
    }

    public void setRightTxtColor(int color) {
        tvRight.setTextColor(color);
    }

    /**
     * 网络图标
     */
    public void setLeftSrcUrl(String url) {
        ImageUtil.loadImage(getContext(), url, ivLeft);
    }

    public void setHideBottomLine(boolean hide) {
        // GONE rather than INVISIBLE, so a hidden divider also stops taking its pixel of height.
        bottomLine.setVisibility(hide ? GONE : VISIBLE);
    }
}
