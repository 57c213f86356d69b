package com.zenlador.es.student.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.zenlador.es.student.bean.MisPronBean;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.StringUtil;

/**
 * 单词中某个音发音有偏误时的纠音弹窗：跟读整个单词。
 */
public class MisPronArticleShadowPopupView extends MisPronShadowPopupView {

    public MisPronArticleShadowPopupView(Context context, MisPronBean bean, MyCallBack<Integer> callBack) {
        super(context, bean, callBack);
    }

    @Override
    protected CharSequence getTitleText() {
        String head = StringUtil.empty(bean.word).trim() + " 中 ";
        String sound = "/" + StringUtil.empty(bean.standard) + "/";
        SpannableString text = new SpannableString(head + sound + " 发音有偏误");
        text.setSpan(new ForegroundColorSpan(0xffff3636), head.length(), head.length() + sound.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
