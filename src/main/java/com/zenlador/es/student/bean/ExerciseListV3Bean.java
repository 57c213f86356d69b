package com.zenlador.es.student.bean;

import java.util.List;

/**
 * A page of word papers by unit (/v3/paper/list/word). Each row is a practice row with its paper
 * type and unit.
 */
public class ExerciseListV3Bean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends ExerciseListBean.ExerciseBean {
        private String paper_type;
        private String unit_id;
        private String unit_desc;
        private String unit_short_name;

        public String getPaper_type() {
            return paper_type;
        }

        public void setPaper_type(String paper_type) {
            this.paper_type = paper_type;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public String getUnit_desc() {
            return unit_desc;
        }

        public String getUnit_short_name() {
            return unit_short_name;
        }
    }
}
