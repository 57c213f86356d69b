package com.zenlador.es.student.main.homepage.model.bean;

/**
 * One item of a report's questionAnswerList: its score and the answer record behind it.
 */
public class SimuSchoolReportChildBean {

    private String itemId;
    private Integer itemSort;
    private String itemScore;
    private String score;
    private String resultId;

    public String getItemId() {
        return itemId;
    }

    public Integer getItemSort() {
        return itemSort;
    }

    public String getItemScore() {
        return itemScore;
    }

    public String getScore() {
        return score;
    }

    public String getResultId() {
        return resultId;
    }
}
