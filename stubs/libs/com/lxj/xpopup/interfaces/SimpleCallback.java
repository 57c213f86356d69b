// Stand-in for the unserved XPopup library (com.lxj.xpopup): told when a popup is shown and
// dismissed; override what is needed.
package com.lxj.xpopup.interfaces;

public class SimpleCallback {
    public void onShow() {
    }

    public void onDismiss() {
    }
}
