// Stand-in for the unserved XPopup library (com.lxj.xpopup): first step of a two-step guide
// overlay. It darkens the screen and shows a hint card at the builder's offsetY (centred
// horizontally when isCenterHorizontal); a tap anywhere closes it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

public class MengPopup extends BasePopupView {
    public MengPopup(Context context) {
        super(context);
    }

    protected String getHintText() {
        return "提示 1/2\n点击任意位置继续";
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView hint = new TextView(getContext());
        hint.setText(getHintText());
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(16);
        hint.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        hint.setPadding(pad, pad, pad, pad);
        getPopupImplView().addView(hint);
        // The whole overlay, the card included, closes on a tap.
        getPopupImplView().setOnClickListener(v -> dismiss());
    }

    @Override
    protected void layoutImplView(LayoutParams lp) {
        lp.gravity = Gravity.TOP | (popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        lp.topMargin = popupInfo.offsetY;
    }

    @Override
    protected Drawable getShadowBackground() {
        return new ColorDrawable(0x99000000);
    }
}
