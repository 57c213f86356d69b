/*
 * Word recitation page: same as WorldReadV3Activity, but paper_type defaults to WORD_RECITE when
 * the intent has none.
 */
package com.zenlador.es.student.activity.exercise;

import com.zenlador.es.student.common.constant.Constants;

/**
 * 单词背诵（/module/401）的单元卡片
 */
public class WordV3ReciteActivity extends WorldReadV3Activity {

    @Override
    public int getPaperType() {
        return getIntent().getIntExtra("paper_type", Constants.MODULE.WORD_RECITE);
    }
}
