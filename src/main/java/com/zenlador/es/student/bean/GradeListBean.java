/*
 * Carries a grade listing: an agent_id, a flag for showing the grade list, an integer
 * schoolSystem, and the grades as id-name pairs held in a nested static class.
 */
package com.zenlador.es.student.bean;

import java.util.List;

public class GradeListBean {
    private int agent_id;
    /**
     * Read through isShowGradeList rather than a get-prefixed getter, the usual bean form for a
     * boolean; false when never set.
     */
    private boolean showGradeList;
    private int schoolSystem;
    private List<GradeListBean1> gradeList;

    public int getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    public boolean isShowGradeList() {
        return showGradeList;
    }

    public void setShowGradeList(boolean showGradeList) {
        this.showGradeList = showGradeList;
    }

    public int getSchoolSystem() {
        return schoolSystem;
    }

    public void setSchoolSystem(int schoolSystem) {
        this.schoolSystem = schoolSystem;
    }

    public List<GradeListBean1> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<GradeListBean1> gradeList) {
        this.gradeList = gradeList;
    }

    /**
     * Static nested, so instances need no enclosing GradeListBean; each holds one grade's numeric
     * id and its name.
     */
    public static class GradeListBean1 {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
