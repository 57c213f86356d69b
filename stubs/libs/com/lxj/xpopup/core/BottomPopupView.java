// Stand-in for the unserved XPopup library (com.lxj.xpopup): a full-width sheet at the bottom of
// the screen over a dimmed background, no taller than getMaxHeight() when that is set.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void layoutImplView(LayoutParams lp) {
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
    }
}
