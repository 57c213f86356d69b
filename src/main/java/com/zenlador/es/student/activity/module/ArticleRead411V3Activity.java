/*
 * Unit list for paper type 411; its cards use the shared "/module/5" route.
 */
package com.zenlador.es.student.activity.module;

/**
 * 课文朗读（paper_type 411）的单元列表
 */
public class ArticleRead411V3Activity extends ArticleReadActivity {

    @Override
    public String getModeName() {
        return "/module/5";
    }

    @Override
    public int getPaperType() {
        return 411;
    }
}
