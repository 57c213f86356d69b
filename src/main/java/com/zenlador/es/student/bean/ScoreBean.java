/*
 * Carries one scored answer: ids for the attempt, item and question, the user's and the expected
 * answer, numeric scores and type codes, a next flag and a misPron string. The scores use mixed
 * types: item_score and item_score_true are doubles while exam_score is a String, so comparing
 * them needs a conversion. All members are plain accessors with no validation.
 */
package com.zenlador.es.student.bean;

/**
 * 分布内容
 */
public class ScoreBean {

    /**
     * An int here, unlike the String exam_attend_id in QsListBean.
     */
    private int exam_attend_id;
    private String item_id;//成绩id
    private double item_score;
    private String exam_score;
    private String user_answer;
    private String item_answer;
    private int item_answer_type;
    private int item_no;
    private String qs_id;
    private int qs_type;
    private int core_type;
    private int score_type;
    /**
     * A second double score held beside item_score; neither is derived from the other in this
     * class.
     */
    private double item_score_true;
    /**
     * An int, not a boolean, so callers compare it to a number.
     */
    private int eof;
    private String audioUrl;
    /**
     * Exposed through isNext and setNext; false until set.
     */
    private boolean next;
    /**
     * Held as a single String; nothing here parses any structure inside it.
     */
    private String misPron;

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

    public double getItem_score() {
        return item_score;
    }

    public void setItem_score(double item_score) {
        this.item_score = item_score;
    }

    public String getExam_score() {
        return exam_score;
    }

    public void setExam_score(String exam_score) {
        this.exam_score = exam_score;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getItem_answer() {
        return item_answer;
    }

    public void setItem_answer(String item_answer) {
        this.item_answer = item_answer;
    }

    public int getItem_answer_type() {
        return item_answer_type;
    }

    public void setItem_answer_type(int item_answer_type) {
        this.item_answer_type = item_answer_type;
    }

    public String getQs_id() {
        return qs_id;
    }

    public void setQs_id(String qs_id) {
        this.qs_id = qs_id;
    }

    public int getQs_type() {
        return qs_type;
    }

    public void setQs_type(int qs_type) {
        this.qs_type = qs_type;
    }

    public int getItem_no() {
        return item_no;
    }

    public void setItem_no(int item_no) {
        this.item_no = item_no;
    }


    public int getScore_type() {
        return score_type;
    }

    public void setScore_type(int score_type) {
        this.score_type = score_type;
    }

    public double getItem_score_true() {
        return item_score_true;
    }

    public void setItem_score_true(double item_score_true) {
        this.item_score_true = item_score_true;
    }


    public int getEof() {
        return eof;
    }

    public void setEof(int eof) {
        this.eof = eof;
    }

    public boolean isNext() {
        return next;
    }

    public void setNext(boolean next) {
        this.next = next;
    }

    public String getMisPron() {
        return misPron;
    }

    public void setMisPron(String misPron) {
        this.misPron = misPron;
    }

    public int getCore_type() {
        return core_type;
    }

    public void setCore_type(int core_type) {
        this.core_type = core_type;
    }
}
