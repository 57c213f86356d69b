/*
 * Phonetic reading page: same as WorldReadV3Activity, but paper_type defaults to PHONETIC_READ
 * when the intent has none.
 */
package com.zenlador.es.student.activity.exercise;

import com.zenlador.es.student.common.constant.Constants;

/**
 * 音标朗读（/module/402）的单元卡片
 */
public class WordV3phoneticActivity extends WorldReadV3Activity {

    @Override
    public int getPaperType() {
        return getIntent().getIntExtra("paper_type", Constants.MODULE.PHONETIC_READ);
    }
}
