/*
 * Holds one report row for a question: its id, title, score and qsScore, all kept as strings.
 */
package com.zenlador.es.student.main.homepage.model.bean;

public class SimuSchoolReportGroupBean{
    private String qsId;
    private String qsTitle;
    private String score;
    private String qsScore;

    public SimuSchoolReportGroupBean() {
    }

    /**
     * Arguments follow field order. score and qsScore are both strings, so swapping them still
     * compiles, and nothing here parses or checks either value.
     */
    public SimuSchoolReportGroupBean(String qsId, String qsTitle, String score, String qsScore) {
        this.qsId = qsId;
        this.qsTitle = qsTitle;
        this.score = score;
        this.qsScore = qsScore;
    }

    public String getQsId() {
        return qsId;
    }

    public void setQsId(String qsId) {
        this.qsId = qsId;
    }

    public String getQsTitle() {
        return qsTitle;
    }

    public void setQsTitle(String qsTitle) {
        this.qsTitle = qsTitle;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getQsScore() {
        return qsScore;
    }

    public void setQsScore(String qsScore) {
        this.qsScore = qsScore;
    }
}
