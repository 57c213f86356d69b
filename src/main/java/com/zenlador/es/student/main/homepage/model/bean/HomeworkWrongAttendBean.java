package com.zenlador.es.student.main.homepage.model.bean;

/**
 * The attend_wrong block of a wrong-question paper: the homework it corrects.
 */
public class HomeworkWrongAttendBean {

    private String exam_title;

    public String getExam_title() {
        return exam_title;
    }
}
