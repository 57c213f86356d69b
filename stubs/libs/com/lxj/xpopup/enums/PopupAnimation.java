// Stand-in for the unserved XPopup library (com.lxj.xpopup): the show animations the app asks for.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /** Grows from 85% to full size while fading in, around the popup's centre. */
    ScaleAlphaFromCenter,
    /** Slides up a little while fading in. */
    ScrollAlphaFromBottom
}
