/*
 * Unit list for paper type 416: reuses ArticleReadActivity with the module route "/module/416".
 */
package com.zenlador.es.student.activity.module;

/**
 * 连词成句（paper_type 416）的单元列表
 */
public class ArticleLineActivity extends ArticleReadActivity {

    @Override
    public String getModeName() {
        return "/module/416";
    }

    @Override
    public int getPaperType() {
        return 416;
    }
}
