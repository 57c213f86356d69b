/*
 * Serializable pair of a paper package string and a part index, filled either through the
 * two-argument constructor or through setters after the no-argument one.
 */
package com.zenlador.es.student.main.homepage.model.navigator.simulation;

import java.io.Serializable;

public class AnswerNavi implements Serializable {
    private String paperPackage;
    /**
     * Stays 0 when the no-argument constructor is used and no setter runs.
     */
    private int partIndex;

    public AnswerNavi() {
    }

    public AnswerNavi(String paperPackage, int partIndex) {
        this.paperPackage = paperPackage;
        this.partIndex = partIndex;
    }

    public String getPaperPackage() {
        return paperPackage;
    }

    public void setPaperPackage(String paperPackage) {
        this.paperPackage = paperPackage;
    }

    public int getPartIndex() {
        return partIndex;
    }

    public void setPartIndex(int partIndex) {
        this.partIndex = partIndex;
    }
}
