/*
 * Carries the stored result of one answered item, with its ids, scores, the user's answer and two
 * numeric extras, correction and advance, through plain getters and setters that have no logic
 * between them.
 */
package com.zenlador.es.student.bean;

/**
 * No constructor is declared, so every String field starts null, correction starts at 0 and
 * advance at 0.0.
 */
public class DetailAttendResultWrong {

    private String id;
    private String item_id;
    /**
     * old_score and exam_score are both strings, so seeing a change from "3" to "5" means parsing
     * each value and checking each for null.
     */
    private String old_score;
    private String exam_score;
    private String created_at;
    /**
     * Held as one string whatever the topic type; nothing here splits or validates it.
     */
    private String user_answer;
    private String topic_type;
    private String qs_id;
    private String ratio_score;
    private String item_no;
    private String score_result;
    private String score_result_file;
    /**
     * correction and advance are primitives, so an unset value reads as 0 or 0.0 and cannot be
     * told apart from a real zero.
     */
    private int correction;
    private double advance;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setOld_score(String old_score) {
        this.old_score = old_score;
    }

    public String getOld_score() {
        return old_score;
    }

    public void setExam_score(String exam_score) {
        this.exam_score = exam_score;
    }

    public String getExam_score() {
        return exam_score;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setTopic_type(String topic_type) {
        this.topic_type = topic_type;
    }

    public String getTopic_type() {
        return topic_type;
    }

    public void setQs_id(String qs_id) {
        this.qs_id = qs_id;
    }

    public String getQs_id() {
        return qs_id;
    }

    public void setRatio_score(String ratio_score) {
        this.ratio_score = ratio_score;
    }

    public String getRatio_score() {
        return ratio_score;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public String getItem_no() {
        return item_no;
    }

    public void setScore_result(String score_result) {
        this.score_result = score_result;
    }

    public String getScore_result() {
        return score_result;
    }

    public void setScore_result_file(String score_result_file) {
        this.score_result_file = score_result_file;
    }

    public String getScore_result_file() {
        return score_result_file;
    }

    public void setCorrection(int correction) {
        this.correction = correction;
    }

    public int getCorrection() {
        return correction;
    }

    public void setAdvance(double advance) {
        this.advance = advance;
    }

    public double getAdvance() {
        return advance;
    }
}
