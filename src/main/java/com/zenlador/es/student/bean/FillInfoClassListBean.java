/*
 * Wraps a list of class entries from the nested school-grade-class bean type, read and replaced
 * through a plain getter and setter.
 */
package com.zenlador.es.student.bean;

import com.zenlador.es.student.signin.model.bean.SchoolGradeClassInfoBean;

import java.util.ArrayList;

public class FillInfoClassListBean {
    /**
     * Package-private, and null until setList assigns it.
     */
    ArrayList<SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean> list;

    public ArrayList<SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean> getList() {
        return list;
    }

    public void setList(ArrayList<SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean> list) {
        this.list = list;
    }
}
