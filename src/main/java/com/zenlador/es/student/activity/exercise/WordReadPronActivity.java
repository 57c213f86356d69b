/*
 * Word pronunciation page: same as WorldReadV3Activity, but paper_type defaults to WORD_PRON when
 * the intent has none.
 */
package com.zenlador.es.student.activity.exercise;

import com.zenlador.es.student.common.constant.Constants;

/**
 * 单词发音（/module/405）的单元卡片
 */
public class WordReadPronActivity extends WorldReadV3Activity {

    @Override
    public int getPaperType() {
        return getIntent().getIntExtra("paper_type", Constants.MODULE.WORD_PRON);
    }
}
