/*
 * Carries the settings for the screen shown before a simulated exam starts: exam mode, grade
 * display, the paper information JSON, source module, trace id, paper id, redo permission and
 * elapsed time. It is a Serializable holder with one constructor and getter-setter pairs, and does
 * nothing beyond storing values.
 */
package com.zenlador.es.student.main.homepage.model.navigator;

import java.io.Serializable;

public class SimuPrepareNavi implements Serializable {

    private int examMode;//考试模式
    private int showGrade;//显示等级

    private String paperInfoPackage;//试卷信息JSON字符串

    private String from;//来自哪个模块

    private String traceId;//组合常量

    private String qsId;//试卷ID

    private boolean canRedo;//是否能重做0(false)为不允许,1（true）为可以

    /**
     * Not filled by the constructor; a caller that needs it must call setTakeTimeSeconds after
     * construction.
     */
    private int takeTimeSeconds;//已做时长



    /**
     * The only constructor, so every instance starts with these six values; qsId remains null and
     * takeTimeSeconds 0 until set. No argument is checked, so null Strings are stored as given.
     */
    public SimuPrepareNavi(String paperInfoPackage, String from, boolean canRedo, String traceId, int examMode, int showGrade) {
        this.paperInfoPackage = paperInfoPackage;
        this.from = from;
        this.canRedo = canRedo;
        this.traceId = traceId;
        this.examMode = examMode;
        this.showGrade = showGrade;
    }

    public String getPaperInfoPackage() {
        return paperInfoPackage;
    }

    public void setPaperInfoPackage(String paperInfoPackage) {
        this.paperInfoPackage = paperInfoPackage;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isCanRedo() {
        return canRedo;
    }

    public void setCanRedo(boolean canRedo) {
        this.canRedo = canRedo;
    }

    public String getQsId() {
        return qsId;
    }

    public void setQsId(String qsId) {
        this.qsId = qsId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public int getExamMode() {
        return examMode;
    }

    public void setExamMode(int examMode) {
        this.examMode = examMode;
    }

    public int getShowGrade() {
        return showGrade;
    }

    public void setShowGrade(int showGrade) {
        this.showGrade = showGrade;
    }

    public int getTakeTimeSeconds() {
        return takeTimeSeconds;
    }

    public void setTakeTimeSeconds(int takeTimeSeconds) {
        this.takeTimeSeconds = takeTimeSeconds;
    }
}
