package com.zenlador.es.student.bean;

import java.util.List;

/**
 * A unit's papers (/v3/paper/list), which the word and article pagers switch between.
 */
public class PaperTypesBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends ExerciseListBean.ExerciseBean {
        private String paper_type;
        /**
         * Where the paper is done from, kept on the client; 3 is homework.
         */
        private int from;

        public String getPaper_type() {
            return paper_type;
        }

        public int getFrom() {
            return from;
        }

        public void setFrom(int from) {
            this.from = from;
        }
    }
}
