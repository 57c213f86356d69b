// Stand-in for the unserved XPopup library (com.lxj.xpopup): the one-time hint card that explains
// the score colours of a scored text (优 green, 良 blue, 中 orange, 差 red). It is placed at the
// builder's offsetY (centred horizontally when isCenterHorizontal); a tap anywhere closes it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

public class QQMsgPopup extends BasePopupView {
    private static final String[] NAMES = {"优", "良", "中", "差"};
    private static final int[] COLORS = {0xFF30CC75, 0xff41aeff, 0xFFFFA94D, 0xFFFF6E3C};

    public QQMsgPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        SpannableStringBuilder text = new SpannableStringBuilder("文字颜色表示得分：");
        for (int i = 0; i < NAMES.length; i++) {
            int start = text.length();
            text.append(" ● ").append(NAMES[i]);
            text.setSpan(new ForegroundColorSpan(COLORS[i]), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView hint = new TextView(getContext());
        hint.setText(text);
        hint.setTextColor(0xff262626);
        hint.setBackgroundColor(Color.WHITE);
        hint.setTextSize(14);
        hint.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        hint.setPadding(pad, pad, pad, pad);
        getPopupImplView().addView(hint);
        getPopupImplView().setOnClickListener(v -> dismiss());
        setOnClickListener(v -> dismiss());
    }

    @Override
    protected void layoutImplView(LayoutParams lp) {
        lp.gravity = Gravity.TOP | (popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        lp.topMargin = popupInfo.offsetY;
    }

    @Override
    protected Drawable getShadowBackground() {
        return new ColorDrawable(0x33000000);
    }
}
