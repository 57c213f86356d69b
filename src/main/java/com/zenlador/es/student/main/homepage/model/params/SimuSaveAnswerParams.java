/*
 * Holds one answer record with its item, question and score fields, and through
 * SimuSaveAnswerStaus also carries a status, file path, RecordSetting and retry count. The
 * eleven-argument constructor sets all of this class's own fields except created_at, so the
 * inherited ones start at 0 or null and must be set through the inherited setters. Because both
 * classes are Serializable, serializing an instance writes the inherited fields as well.
 */
package com.zenlador.es.student.main.homepage.model.params;

import java.io.Serializable;

public class SimuSaveAnswerParams extends SimuSaveAnswerStaus implements Serializable {

    private int item_answer_type;
    /**
     * Held as an int here, unlike the string exam_attend_id in SimuEndAnswerParams, so a value
     * moving between the two needs converting.
     */
    private int exam_attend_id;
    private String item_id;
    private int item_no;
    /**
     * Kept as a string while exam_score is a float, so comparing the two needs item_score parsed
     * first.
     */
    private String item_score;
    private String qs_type;
    private String qs_id;
    private String item_answer;
    /**
     * These three defaults apply to the no-argument constructor; the full constructor overwrites
     * exam_score and user_answer but leaves created_at at 0.
     */
    private float exam_score = 0;
    private String user_answer = "-";// 用户回答
    private long created_at = 0;

    /**
     * Defaults to false with the no-argument constructor; only the full constructor or
     * setAssignScore changes it.
     */
    private boolean assignScore;




    public SimuSaveAnswerParams(){

    }



    public SimuSaveAnswerParams(int item_answer_type, int exam_attend_id, String item_id, int item_no, String item_score, String qs_type, String qs_id, String item_answer, float exam_score, String user_answer, boolean assignScore) {
        this.item_answer_type = item_answer_type;
        this.exam_attend_id = exam_attend_id;
        this.item_id = item_id;
        this.item_no = item_no;
        this.item_score = item_score;
        this.qs_type = qs_type;
        this.qs_id = qs_id;
        this.item_answer = item_answer;
        this.exam_score = exam_score;
        this.user_answer = user_answer;
        this.assignScore = assignScore;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getItem_answer_type() {
        return item_answer_type;
    }

    public void setItem_answer_type(int item_answer_type) {
        this.item_answer_type = item_answer_type;
    }

    public int getExam_attend_id() {
        return exam_attend_id;
    }

    public void setExam_attend_id(int exam_attend_id) {
        this.exam_attend_id = exam_attend_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public int getItem_no() {
        return item_no;
    }

    public void setItem_no(int item_no) {
        this.item_no = item_no;
    }

    public String getItem_score() {
        return item_score;
    }

    public void setItem_score(String item_score) {
        this.item_score = item_score;
    }

    public String getQs_type() {
        return qs_type;
    }

    public void setQs_type(String qs_type) {
        this.qs_type = qs_type;
    }

    public String getQs_id() {
        return qs_id;
    }

    public void setQs_id(String qs_id) {
        this.qs_id = qs_id;
    }

    public String getItem_answer() {
        return item_answer;
    }

    public void setItem_answer(String item_answer) {
        this.item_answer = item_answer;
    }

    public float getExam_score() {
        return exam_score;
    }

    public void setExam_score(float exam_score) {
        this.exam_score = exam_score;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public boolean isAssignScore() {
        return assignScore;
    }

    public void setAssignScore(boolean assignScore) {
        this.assignScore = assignScore;
    }
}
