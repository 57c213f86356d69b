/*
 * Holds one result entry of an attend: the attend and result ids, a creation time, a score and
 * whether the entry is current.
 */
package com.zenlador.es.student.bean;

public class ExamResultListBean {

    private Integer attendId;
    private String createdAt;
    private String examScore;
    private Boolean isCurrent;
    private Integer resultId;

    /**
     * Starts every field non-null, so a fresh bean returns 0, "", false and 0 instead of null. The
     * setters still accept null, and unboxing such a value into int or boolean would then throw
     * NullPointerException.
     */
    public ExamResultListBean() {
        this.attendId = 0;
        this.createdAt = "";
        this.examScore = "";
        this.isCurrent = false;
        this.resultId = 0;
    }

    public Integer getAttendId() {
        return attendId;
    }

    public void setAttendId(Integer attendId) {
        this.attendId = attendId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getExamScore() {
        return examScore;
    }

    public void setExamScore(String examScore) {
        this.examScore = examScore;
    }

    /**
     * The accessor names drop the field's is prefix: getCurrent and setCurrent read and write
     * isCurrent.
     */
    public Boolean getCurrent() {
        return isCurrent;
    }

    public void setCurrent(Boolean current) {
        isCurrent = current;
    }

    public Integer getResultId() {
        return resultId;
    }

    public void setResultId(Integer resultId) {
        this.resultId = resultId;
    }
}
