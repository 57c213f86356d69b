// Stand-in for the unserved XPopup library (com.lxj.xpopup): a full-width panel that opens just
// below the anchor view given to XPopup.Builder.atView; only the part of the screen below the
// anchor is dimmed.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    /** Bottom edge of the anchor, in this popup's coordinates; 0 without an anchor. */
    private int anchorBottom() {
        if (popupInfo.atView == null) {
            return 0;
        }
        int[] anchor = new int[2];
        int[] self = new int[2];
        popupInfo.atView.getLocationOnScreen(anchor);
        getLocationOnScreen(self);
        return Math.max(0, anchor[1] + popupInfo.atView.getHeight() - self[1]);
    }

    @Override
    protected void layoutImplView(LayoutParams lp) {
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP;
        lp.topMargin = anchorBottom();
    }

    @Override
    protected Drawable getShadowBackground() {
        return new InsetDrawable(new ColorDrawable(SHADOW_COLOR), 0, anchorBottom(), 0, 0);
    }
}
