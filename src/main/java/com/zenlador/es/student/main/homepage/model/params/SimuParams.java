/*
 * Collects request fields for a paged query; initBaseParams fills most of them from fixed defaults
 * and from SpUtil, and setters can override any field afterwards.
 */
package com.zenlador.es.student.main.homepage.model.params;

import com.zenlador.es.student.common.utils.SpUtil;

public class SimuParams {

    private String token;
    private String paper_type;
    /**
     * initBaseParams does not touch paper_category, so it stays null unless setPaper_category is
     * called.
     */
    private String paper_category;
    private int page;
    private String exam_id;
    private String book_id;
    private String pagesize;

    /**
     * Must run before the getters are read for the defaults to apply; a freshly constructed
     * instance holds null strings and page 0.
     */
    public void  initBaseParams(){
        token = SpUtil.getKeyUserToken();
        paper_type = "2";
        page = 1;
        exam_id = "0";
        // Reads the "book_simulation" entry through SpUtil, passing an empty string as the
        // default.
        book_id = SpUtil.getString("book_simulation","");
        pagesize = "20";
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPaper_type() {
        return paper_type;
    }

    public void setPaper_type(String paper_type) {
        this.paper_type = paper_type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getPaper_category() {
        return paper_category;
    }

    public void setPaper_category(String paper_category) {
        this.paper_category = paper_category;
    }
}
