/*
 * Plain holder for an exam's preparation data: ids, title, type, status, process, a ratio score, a
 * numeric score and a redo setting. Each field has a getter and setter, and the class contains no
 * other logic.
 */
package com.zenlador.es.student.main.homepage.model.bean;

public class SimuPrepareExamInfoBean {
    /**
     * Numeric fields read 0 and string fields read null until set.
     */
    private int exam_id;
    private String exam_title;
    private int exam_type;
    private int status;
    private int exam_process;

    /**
     * ratio_score is text while score is a float; nothing here converts one into the other or
     * relates the two.
     */
    private String ratio_score;
    private float score;

    /**
     * Kept as an int, whereas HomeworkBackListBean keeps exam_attend_id and exam_id as strings.
     */
    private int exam_attend_id;
    
    private String redo_setting;

    public String getRedo_setting() {
        return redo_setting;
    }

    public void setRedo_setting(String redo_setting) {
        this.redo_setting = redo_setting;
    }

    public int getExam_attend_id() {
        return exam_attend_id;
    }

    public void setExam_attend_id(int exam_attend_id) {
        this.exam_attend_id = exam_attend_id;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getRatio_score() {
        return ratio_score;
    }

    public void setRatio_score(String ratio_score) {
        this.ratio_score = ratio_score;
    }

    public int getExam_process() {
        return exam_process;
    }

    public void setExam_process(int exam_process) {
        this.exam_process = exam_process;
    }

    public int getExam_type() {
        return exam_type;
    }

    public void setExam_type(int exam_type) {
        this.exam_type = exam_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getExam_id() {
        return exam_id;
    }

    public void setExam_id(int exam_id) {
        this.exam_id = exam_id;
    }

    public String getExam_title() {
        return exam_title;
    }

    public void setExam_title(String exam_title) {
        this.exam_title = exam_title;
    }
}
