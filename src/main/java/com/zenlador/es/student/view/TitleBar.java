/*
 * Title bar inflated from title_bar with a back button, a title, two right image buttons and two
 * right text labels. When an AttributeSet is given, the TitleBar styleable sets texts, colours,
 * size and drawables during construction. Public methods later show or hide parts and attach
 * callbacks. By default the back button finishes the host Activity, and setOnLeftBackListener
 * replaces that behaviour.
 */
package com.zenlador.es.student.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.StringUtil;

import java.util.concurrent.TimeUnit;

public class TitleBar extends LinearLayout {
    private TextView title, rightTV, rightTV1;
    private ImageView leftBtn;
    public ImageView rightBtn;
    private ImageView rightBtn2;
    private View layout;


    /**
     * 设置右侧二 点击事件
     *
     * @param settingCilickListener 回调方法
     */
    public void setRight2WithImg(RightSettingCilickListener settingCilickListener) {
        // Shows the second right button with a fixed icon. Taps are throttled to one per second,
        // and each call adds another subscription.
        rightBtn2.setVisibility(VISIBLE);
        rightBtn2.setImageResource(R.mipmap.ic_simu_answer_settings);
        RxView.clicks(rightBtn2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    settingCilickListener.onSettingClick();
                });
    }

    public interface RightSettingCilickListener {
        void onSettingClick();
    }

    public TitleBar(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // inflate attaches the layout to this bar and returns the bar, so the lookups below search
        // its children.
        View view = inflate(context, R.layout.title_bar, this);

        title = (TextView) view.findViewById(R.id.title_tv);
        leftBtn = (ImageView) view.findViewById(R.id.left_btn);
        rightBtn = (ImageView) view.findViewById(R.id.right_btn);
        rightBtn2 = (ImageView) view.findViewById(R.id.right_btn2);
        rightTV = (TextView) view.findViewById(R.id.right_text);
        rightTV1 = (TextView) view.findViewById(R.id.right_text1);
        layout = view.findViewById(R.id.layout);
        // Casts the context to Activity on click; a bar created with a different kind of context
        // throws ClassCastException when tapped.
        leftBtn.setOnClickListener(view1 -> ((Activity) TitleBar.this.getContext()).finish());
        // Without attributes, every part keeps its look from the layout.
        if (attrs == null) return;
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        title.setText(typedArray.getString(R.styleable.TitleBar_bar_title_text));

        String rightTVText = typedArray.getString(R.styleable.TitleBar_bar_right_label);
        // The right text appears only when a label is given; its colour defaults to the
        // color_262626 resource.
        if (!StringUtil.isEmpty(rightTVText)) {
            rightTV.setVisibility(View.VISIBLE);
            rightTV.setText(rightTVText);
            rightTV.setBackground(typedArray.getDrawable(R.styleable.TitleBar_bar_right_background));
            rightTV.setTextColor(typedArray.getColor(R.styleable.TitleBar_bar_right_label_color, getResources().getColor(R.color.color_262626)));

        }
        title.setTextColor(typedArray.getColor(R.styleable.TitleBar_bar_title_text_color, Color.BLACK));
        // The size is read in pixels. The default of 18sp is converted with the display metrics,
        // so a scaled density of 2 gives 36px.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(R.styleable.TitleBar_bar_title_text_size,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics())));
        title.setBackgroundColor(typedArray.getColor(R.styleable.TitleBar_bar_title_background, Color.WHITE));
        // -1 serves as the "unset" marker. Color.WHITE has the same int value, so an explicit
        // white bar_background_color is treated as unset and the layout keeps its own background.
        if (typedArray.getColor(R.styleable.TitleBar_bar_background_color, -1) != -1)
            layout.setBackgroundColor(typedArray.getColor(R.styleable.TitleBar_bar_background_color, Color.WHITE));
        title.setBackgroundColor(typedArray.getColor(R.styleable.TitleBar_bar_title_background, Color.WHITE));

        if (typedArray.getBoolean(R.styleable.TitleBar_bar_hide_left, false)) leftBtn.setVisibility(View.GONE);
        if (typedArray.getBoolean(R.styleable.TitleBar_bar_hide_right, false)) rightBtn.setVisibility(View.GONE);

        // This runs after bar_background_color, so when it is true it overrides any background
        // colour given there.
        if (typedArray.getBoolean(R.styleable.TitleBar_bar_background_white, false)) {
            layout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        }
        // This version check decides whether the left button gets its background through
        // setBackground or setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            leftBtn.setBackground(typedArray.getDrawable(R.styleable.TitleBar_bar_left_background));
            leftBtn.setImageDrawable(typedArray.getDrawable(R.styleable.TitleBar_bar_left_src));

            // The right image appears only when a drawable is given. It shares bar_right_background
            // with the right text.
            Drawable rightDrawable = typedArray.getDrawable(R.styleable.TitleBar_bar_right_src);
            if (rightDrawable != null) {
                rightBtn.setImageDrawable(rightDrawable);
                rightBtn.setBackground(typedArray.getDrawable(R.styleable.TitleBar_bar_right_background));
                rightBtn.setVisibility(View.VISIBLE);
            }
        } else {
            leftBtn.setBackgroundDrawable(typedArray.getDrawable(R.styleable.TitleBar_bar_left_background));
            leftBtn.setImageDrawable(typedArray.getDrawable(R.styleable.TitleBar_bar_left_src));

            Drawable rightDrawable = typedArray.getDrawable(R.styleable.TitleBar_bar_right_src);
            if (rightDrawable != null) {
                rightBtn.setImageDrawable(rightDrawable);
                rightBtn.setBackground(typedArray.getDrawable(R.styleable.TitleBar_bar_right_background));
                rightBtn.setVisibility(View.VISIBLE);
            }
        }
        // Recycled only after every attribute has been read.
        typedArray.recycle();

    }

    public void setTitle(String titleStr) {
        title.setText(titleStr);
    }

    public TextView getTitle() {
        return title;
    }

    public void hindRight() {
        rightBtn.setVisibility(GONE);
    }

    public void hindLeft() {
        leftBtn.setVisibility(GONE);
    }

    public void showRight() {
        rightBtn.setVisibility(VISIBLE);
    }

    public void showLeft() {
        leftBtn.setVisibility(VISIBLE);
    }

    public void showRightTxt(String txt) {
        rightTV.setVisibility(VISIBLE);
        rightTV.setText(txt);
    }

    public TextView getRightTxt() {
        return rightTV;
    }

    /**
     * Despite the name, true makes the right text visible and false hides it.
     */
    public void hideRightTxt(boolean isVisable) {
        rightTV.setVisibility(isVisable ? VISIBLE : GONE);
    }

    public void setRightText1DrawableNull() {
        rightTV1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public void showRightTxt1(String txt) {
        rightTV1.setVisibility(VISIBLE);
        rightTV1.setText(txt);
    }

    public void setOnLeftBackListener(LeftBackClickListener leftBackListener) {
        // Replaces the default finish; any exception thrown by the callback is caught and dropped.
        leftBtn.setOnClickListener(view -> {
            try {
                leftBackListener.onLeftBtnClick();
            } catch (Exception e) {

            }
        });

    }

    public void preformLeftBack() {
        // Runs whichever left listener is in place now: finishing the Activity or the one set
        // through setOnLeftBackListener.
        leftBtn.performClick();
    }

    public void setOnRightClickListener(final RightClickListener rightClickListener) {
        // Also makes the right image visible. Unlike the text listeners, these clicks are not
        // throttled, and each call replaces the earlier listener.
        rightBtn.setVisibility(VISIBLE);
        rightBtn.setOnClickListener(view -> rightClickListener.onRightClick());

    }

    public void setOnRightTxtClickListener(final RightClickListener rightClickListener) {
        // Throttled to one tap per second. Each call adds a subscription, so callbacks from
        // earlier calls still run.
        RxView.clicks(rightTV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> rightClickListener.onRightClick());
    }

    public void setOnRightTxt1ClickListener(final RightClickListener rightClickListener) {
        RxView.clicks(rightTV1)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> rightClickListener.onRightClick());
    }

    public interface RightClickListener {
        void onRightClick();
    }

    public interface LeftBackClickListener {
        void onLeftBtnClick();
    }
}
