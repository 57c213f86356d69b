/*
 * Wraps one AreaListBean under the field name list; it is null until set.
 */
package com.zenlador.es.student.bean;

public class FillInfoAreaListBean {

    private AreaListBean list;

    public AreaListBean getList() {
        return list;
    }

    public void setList(AreaListBean list) {
        this.list = list;
    }
}
