// Stand-in for the unserved XPopup library (com.lxj.xpopup): second and last step of the guide
// overlay started by MengPopup.
package com.lxj.xpopup.impl;

import android.content.Context;

public class Meng2Popup extends MengPopup {
    public Meng2Popup(Context context) {
        super(context);
    }

    @Override
    protected String getHintText() {
        return "提示 2/2\n点击任意位置关闭";
    }
}
