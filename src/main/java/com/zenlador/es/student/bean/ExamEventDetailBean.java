/*
 * Wraps a single exam attend record that is reachable through a public field and through
 * accessors.
 */
package com.zenlador.es.student.bean;

public class ExamEventDetailBean {

    /**
     * Public, so code can write it directly and bypass the setter.
     */
    public ExerciseDeatailBean.ExamAttendBean exam_attend;

    public void setExam_attend(ExerciseDeatailBean.ExamAttendBean exam_attend) {
        this.exam_attend = exam_attend;
    }

    public ExerciseDeatailBean.ExamAttendBean getExam_attend() {
        return exam_attend;
    }
}
