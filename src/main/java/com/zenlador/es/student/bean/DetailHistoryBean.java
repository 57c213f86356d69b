/*
 * Pairs one exam attend record with the list of its result entries, both typed by classes nested
 * in ExerciseDeatailBean.
 */
package com.zenlador.es.student.bean;

import java.util.List;

public class DetailHistoryBean {

    private ExerciseDeatailBean.ExamAttendBean exam_attend;
    /**
     * Null until set; the getter returns the stored list itself, so edits made through it change
     * this bean.
     */
    private List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;

    public ExerciseDeatailBean.ExamAttendBean getExam_attend() {
        return exam_attend;
    }

    public void setExam_attend(ExerciseDeatailBean.ExamAttendBean exam_attend) {
        this.exam_attend = exam_attend;
    }

    public List<ExerciseDeatailBean.ExamAttendResultBean> getExam_attend_result() {
        return exam_attend_result;
    }

    public void setExam_attend_result(List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result) {
        this.exam_attend_result = exam_attend_result;
    }
}
