// Stand-in for the unserved XPopup library (com.lxj.xpopup): size helper.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    /** Height of the display in pixels. */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
