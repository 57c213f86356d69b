/*
 * Unit list for paper type 413; its cards use the shared "/module/5" route.
 */
package com.zenlador.es.student.activity.module;

/**
 * 背课文（paper_type 413）的单元列表
 */
public class ArticleRead413V3Activity extends ArticleReadActivity {

    @Override
    public String getModeName() {
        return "/module/5";
    }

    @Override
    public int getPaperType() {
        return 413;
    }
}
