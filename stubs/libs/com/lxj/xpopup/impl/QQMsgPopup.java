// Stand-in for the unserved XPopup library (com.lxj.xpopup): the one-time hint over a scored
// paragraph that the words' colours show their scores; a tap anywhere closes it.
package com.lxj.xpopup.impl;

import android.content.Context;

public class QQMsgPopup extends MengPopup {
    public QQMsgPopup(Context context) {
        super(context);
    }

    @Override
    protected String getHintText() {
        return "单词颜色表示得分：绿色优秀，黄色良好，红色需加强\n点击任意位置关闭";
    }
}
