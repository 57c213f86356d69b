package com.zenlador.es.student.main.homepage.model.params;

/**
 * The body of /v3/paper/attend/start: the exam_id of the paper an attempt is started for.
 */
public class SimuAnswerStartParams {

    private String exam_id;

    public SimuAnswerStartParams(String exam_id) {
        this.exam_id = exam_id;
    }
}
