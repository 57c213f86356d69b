/*
 * Wraps a list of school-grade-class beans; the private list stays null until setList assigns it,
 * and getList returns that same reference.
 */
package com.zenlador.es.student.bean;

import com.zenlador.es.student.signin.model.bean.SchoolGradeClassInfoBean;

import java.util.ArrayList;

public class FillInfoSchoolListBean {
    private ArrayList<SchoolGradeClassInfoBean> list;

    public ArrayList<SchoolGradeClassInfoBean> getList() {
        return list;
    }

    public void setList(ArrayList<SchoolGradeClassInfoBean> list) {
        this.list = list;
    }
}
