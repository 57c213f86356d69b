/*
 * Unit list for paper type 5; both overrides return the same values as ArticleReadActivity's
 * defaults.
 */
package com.zenlador.es.student.activity.module;

/**
 * 句子跟读（paper_type 5）的单元列表
 */
public class ArticleReadV3Activity extends ArticleReadActivity {

    @Override
    public String getModeName() {
        return "/module/5";
    }

    @Override
    public int getPaperType() {
        return 5;
    }
}
