/*
 * Wraps a list of grade entries from the school-grade-class bean type; the field stays null until
 * setList is called.
 */
package com.zenlador.es.student.bean;

import com.zenlador.es.student.signin.model.bean.SchoolGradeClassInfoBean;

import java.util.ArrayList;

public class FillInfoGradeListBean {
    ArrayList<SchoolGradeClassInfoBean.GradeInfoBean> list;

    public ArrayList<SchoolGradeClassInfoBean.GradeInfoBean> getList() {
        return list;
    }

    public void setList(ArrayList<SchoolGradeClassInfoBean.GradeInfoBean> list) {
        this.list = list;
    }
}
