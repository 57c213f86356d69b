/*
 * Wraps a single exam_attend_id string, given through the constructor or the setter; the
 * no-argument constructor leaves it null.
 */
package com.zenlador.es.student.main.homepage.model.params;

public class SimuEndAnswerParams {

    private String exam_attend_id;

    public SimuEndAnswerParams(){}

    public SimuEndAnswerParams(String exam_attend_id) {
        this.exam_attend_id = exam_attend_id;
    }

    public String getExam_attend_id() {
        return exam_attend_id;
    }

    public void setExam_attend_id(String exam_attend_id) {
        this.exam_attend_id = exam_attend_id;
    }
}
