package com.zenlador.es.student.main.homepage.model.bean;

/**
 * One item of a report's questionAnswerList, with the score before correction.
 */
public class SimuReportChildBean {

    private Integer itemSort;
    private String itemScore;
    private String score;
    private String oldScore;

    public Integer getItemSort() {
        return itemSort;
    }

    public String getItemScore() {
        return itemScore;
    }

    public String getScore() {
        return score;
    }

    public String getOldScore() {
        return oldScore;
    }
}
