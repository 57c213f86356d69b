package com.zenlador.es.student.main.homepage.model.bean;

import com.zenlador.es.student.bean.ExerciseListBean;

import java.util.List;

/**
 * A page of mock papers (/v3/paper/exercise). The rows carry the keys of the practice list, so
 * each row is an ExerciseListBean.ExerciseBean.
 */
public class LoadPaperListBean {

    /**
     * The number of papers, as text.
     */
    private String total;
    private List<ListBean> list;

    public String getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends ExerciseListBean.ExerciseBean {
    }
}
