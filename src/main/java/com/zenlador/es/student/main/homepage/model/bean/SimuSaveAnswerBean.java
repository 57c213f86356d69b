package com.zenlador.es.student.main.homepage.model.bean;

/**
 * The itemParam of an event paper's respondent: the item an answer is saved for.
 */
public class SimuSaveAnswerBean {

    private String itemId;
    private int itemNo;
    private String itemScore;
    private String qsId;
    private String qsType;
    /**
     * The reference answer.
     */
    private String itemAnswer;
    /**
     * 1 choice, 2 recording, 3 spelling.
     */
    private int itemAnswerType;

    public String getItemId() {
        return itemId;
    }

    public int getItemNo() {
        return itemNo;
    }

    public String getItemScore() {
        return itemScore;
    }

    public String getQsId() {
        return qsId;
    }

    public String getQsType() {
        return qsType;
    }

    public String getItemAnswer() {
        return itemAnswer;
    }

    public int getItemAnswerType() {
        return itemAnswerType;
    }
}
