package com.zenlador.es.student.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenlador.es.student.bean.MisPronBean;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.StringUtil;

/**
 * 课文句子里读错的单词：标题为单词，说明其中读偏的音
 */
public class MisPronArticleShadowPopupView extends MisPronShadowPopupView {

    public MisPronArticleShadowPopupView(@NonNull Context context, MisPronBean bean, MyCallBack<Integer> callBack) {
        super(context, bean, callBack);
    }

    @Override
    protected CharSequence getTitleText() {
        return bean.word_ss != null ? bean.word_ss : StringUtil.empty(bean.word).trim();
    }

    @Override
    protected CharSequence getInfoText() {
        return StringUtil.empty(bean.word).trim() + " 中 /" + StringUtil.empty(bean.standard) + "/ 发音有偏误";
    }
}
