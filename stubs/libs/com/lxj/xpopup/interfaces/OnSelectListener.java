// Stand-in for the unserved XPopup library (com.lxj.xpopup): a row picked in a list popup.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
