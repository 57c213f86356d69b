/*
 * Holds one sub-question row shown under a group in the wrong-question list. getReportChild fills
 * it from an itemAnswerList entry, and the activity reads it to check whether every item already
 * has a score. All fields are strings and stay null when the source key was missing or empty.
 */
package com.zenlador.es.student.main.homework.model.bean;

/**
 * 小题详情bean
 */
public class HomeworkWrongChildBean {
    private String itemId;
    private String item_no;
    private String itemScore;
    private String old_score;
    private String exam_score;

    public HomeworkWrongChildBean() {
    }

    /**
     * The last argument goes into exam_score, the same field that setExam_score writes.
     */
    public HomeworkWrongChildBean(String itemId, String item_no, String itemScore, String old_score, String score) {
        this.itemId = itemId;
        this.item_no = item_no;
        this.itemScore = itemScore;
        this.old_score = old_score;
        this.exam_score = score;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItem_no() {
        return item_no;
    }

    public void setItem_no(String item_no) {
        this.item_no = item_no;
    }

    public String getItemScore() {
        return itemScore;
    }

    public void setItemScore(String itemScore) {
        this.itemScore = itemScore;
    }

    public String getOld_score() {
        return old_score;
    }

    public void setOld_score(String old_score) {
        this.old_score = old_score;
    }

    public String getExam_score() {
        return exam_score;
    }

    public void setExam_score(String score) {
        this.exam_score = score;
    }
}
