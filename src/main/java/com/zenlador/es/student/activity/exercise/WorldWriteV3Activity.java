/*
 * Gives the word-spelling card its paper type: the intent's "paper_type" extra, or
 * Constants.MODULE.WORD_WRITE when absent.
 */
package com.zenlador.es.student.activity.exercise;

import com.zenlador.es.student.common.constant.Constants;

/**
 * 单词拼写（/module/403）的单元卡片
 */
public class WorldWriteV3Activity extends WorldReadV3Activity {

    @Override
    public int getPaperType() {
        return getIntent().getIntExtra("paper_type", Constants.MODULE.WORD_WRITE);
    }
}
