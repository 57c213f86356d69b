/*
 * The rows carry no fields, so from this answer only total and the number of rows can be read.
 */
package com.zenlador.es.student.bean;

import java.util.List;

/**
 * 体验版习题列表（/v2/student/exercise/list，paper_type 6）；total 为字符串。
 */
public class ExperienceVersionBean {

    private String total;
    private List<ListBean> list;

    public String getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * With no fields, Gson drops every key of each row and keeps one empty object per entry, so
     * the list size still counts the rows.
     */
    public static class ListBean {
    }
}
