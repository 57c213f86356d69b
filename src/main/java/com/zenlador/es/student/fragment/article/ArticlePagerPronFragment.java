/*
 * Keeps the inherited pager behaviour and only makes getQsType return "415".
 */
package com.zenlador.es.student.fragment.article;

public class ArticlePagerPronFragment extends ArticlePagerFragment {

    @Override
    public String getQsType() {
        return "415";
    }
}
