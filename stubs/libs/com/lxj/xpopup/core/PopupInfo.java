// Stand-in for the unserved XPopup library (com.lxj.xpopup): the settings a popup is shown with,
// filled by XPopup.Builder.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public View atView;
    public SimpleCallback xPopupCallback;
    public PopupAnimation popupAnimation;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean autoOpenSoftInput = false;
    public boolean moveUpToKeyboard = true;
    public boolean isCenterHorizontal = false;
    public int offsetY = 0;
    public boolean hasShadowBg = true;
    public com.lxj.xpopup.enums.PopupPosition popupPosition;
}
