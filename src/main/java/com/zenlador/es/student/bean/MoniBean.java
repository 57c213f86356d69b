package com.zenlador.es.student.bean;

/**
 * A mock-exam entry of the home screen (/v3/paper/specialists/practice-test).
 */
public class MoniBean {

    /**
     * "2" stage papers, "3" unit papers, "4" comprehensive papers.
     */
    private String paper_category;
    private String category_name;
    private String category_title;

    public String getPaper_category() {
        return paper_category;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_title() {
        return category_title;
    }
}
