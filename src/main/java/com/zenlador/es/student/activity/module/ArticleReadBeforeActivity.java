/*
 * Reuses ArticleReadActivity but reports "/module/60" as its module name.
 */
package com.zenlador.es.student.activity.module;

public class ArticleReadBeforeActivity extends ArticleReadActivity {


    @Override
    public String getModeName() {
        return "/module/60";
    }
}
