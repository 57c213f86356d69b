package com.zenlador.es.student.main.homepage.model.bean;

/**
 * The score line of an answered item: its number, the student's score and the full score.
 */
public class AnswerDetailScoreDataBean {

    private int itemSort;
    private String userScore;
    private String itemScore;

    public int getItemSort() {
        return itemSort;
    }

    public String getUserScore() {
        return userScore;
    }

    public String getItemScore() {
        return itemScore;
    }
}
