// Stand-in for the unserved XPopup library (com.lxj.xpopup): a popup centred on the screen over a
// dimmed background.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
