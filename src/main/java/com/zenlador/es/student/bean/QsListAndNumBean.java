/*
 * Pairs a list of QsListBean rows with a wait_modify_total count that is stored as given, not
 * summed from the rows; list stays null until set.
 */
package com.zenlador.es.student.bean;

import java.util.List;

public class QsListAndNumBean {
    private int wait_modify_total;
    private List<QsListBean> list;

    public void setWait_modify_total(int wait_modify_total) {
        this.wait_modify_total = wait_modify_total;
    }

    public int getWait_modify_total() {
        return wait_modify_total;
    }

    public void setList(List<QsListBean> list) {
        this.list = list;
    }

    public List<QsListBean> getList() {
        return list;
    }
}
