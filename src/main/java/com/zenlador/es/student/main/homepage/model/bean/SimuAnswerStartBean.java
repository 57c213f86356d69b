/*
 * Holds one integer, exam_attend_id, which reads 0 until it is set.
 */
package com.zenlador.es.student.main.homepage.model.bean;

public class SimuAnswerStartBean {

    private int exam_attend_id;


    public int getExam_attend_id() {
        return exam_attend_id;
    }

    public void setExam_attend_id(int exam_attend_id) {
        this.exam_attend_id = exam_attend_id;
    }
}
