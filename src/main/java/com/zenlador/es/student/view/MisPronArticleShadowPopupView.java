/*
 * Mispronunciation popup for a word in a text passage. It reuses all of the parent's paging, audio
 * and retry logic but builds only two pages: the tip page with its explanation-audio button, then
 * the retry page.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.zenlador.es.student.bean.MisPronBean;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.databinding.ItemMisPronArticle0PageBinding;

import java.util.Arrays;
import java.util.List;

/**
 * 课文句子里读错的单词：先说明其中读偏的音和纠音要领，再读一次
 */
public class MisPronArticleShadowPopupView extends MisPronShadowPopupView {

    public MisPronArticleShadowPopupView(@NonNull Context context, MisPronBean bean, MyCallBack<Integer> callBack) {
        super(context, bean, callBack);
    }

    @Override
    protected List<View> createPages(LayoutInflater inflater) {
        // vaPages is already assigned when the parent's onCreate calls this method, so it can
        // serve as the inflation parent that supplies the layout params.
        ItemMisPronArticle0PageBinding tipBinding = ItemMisPronArticle0PageBinding.inflate(inflater, vaPages, false);
        tipBinding.setItem(bean);
        return Arrays.asList(withJiuVoice(tipBinding.getRoot()), createRetryPage(inflater));
    }
}
