/*
 * Holds one named group of exercises; the list starts empty and has no setter, so callers add
 * items through the list getList returns.
 */
package com.zenlador.es.student.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 音标练习的一组（按 paper_sub_category 分组）：组名和组内的习题
 */
public class PhoneList {

    private String name;
    private List<ExerciseListBean.ExerciseBean> list = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ExerciseListBean.ExerciseBean> getList() {
        return list;
    }
}
