// Stand-in for the unserved XPopup library (com.lxj.xpopup): where an attached popup opens
// relative to its anchor view.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Top,
    Bottom
}
