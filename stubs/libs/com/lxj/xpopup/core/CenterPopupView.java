// Stand-in for the unserved XPopup library (com.lxj.xpopup): a popup centred on the screen over a
// dimmed background, its content box four fifths of the screen's width, so that a layout that
// fills its parent has a phone's room for its fields and buttons.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void layoutImplView(LayoutParams lp) {
        super.layoutImplView(lp);
        lp.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
    }
}
