/*
 * Unit list for paper type 415; its cards use the shared "/module/5" route.
 */
package com.zenlador.es.student.activity.module;

/**
 * 发音纠正（paper_type 415）的单元列表
 */
public class ArticleReadPronV3Activity extends ArticleReadActivity {

    @Override
    public String getModeName() {
        return "/module/5";
    }

    @Override
    public int getPaperType() {
        return 415;
    }
}
