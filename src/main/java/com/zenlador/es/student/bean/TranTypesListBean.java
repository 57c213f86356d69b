/*
 * Wraps an ArrayList of TranTypesBean under the field list, which stays null until set.
 */
package com.zenlador.es.student.bean;

import java.util.ArrayList;

public class TranTypesListBean {

    private ArrayList<TranTypesBean> list;


    public ArrayList<TranTypesBean> getList() {
        return list;
    }

    public void setList(ArrayList<TranTypesBean> list) {
        this.list = list;
    }
}
