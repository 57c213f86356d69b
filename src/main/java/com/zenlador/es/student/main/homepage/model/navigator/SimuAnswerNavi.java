/*
 * Holds the settings passed when opening a simulated exam's answering screen: exam mode, grade
 * display, the paper information as a JSON string, the starting page index, the time already
 * spent, and flags for redo and for returning to the start. It implements Serializable, so every
 * field, all ints, booleans and Strings, is written by Java serialization, and fields added later
 * take part automatically.
 */
package com.zenlador.es.student.main.homepage.model.navigator;

import java.io.Serializable;

public class SimuAnswerNavi implements Serializable {

    private int examMode;//考试模式
    private int showGrade;//显示等级
    private boolean needStart;//是否跳转到首页

    private String paperInfoPackage;//试卷信息JSON字符串

    private String traceId;//组合常量

    private String qsId;//试卷ID

    private boolean canRedo;//是否能重做0(false)为不允许,1（true）为可以

    private String from;//来自哪个模块

    /**
     * Stored exactly as passed to the constructor or setter; no range check is made, so callers
     * must supply a valid page index.
     */
    private int pageIndex;//初始化页码

    private int takeTimeSeconds;//已做时长

    public SimuAnswerNavi() {
    }

    /**
     * Sets eight fields, in an order different from their declarations; qsId stays null and
     * takeTimeSeconds stays 0 until their setters are called.
     */
    public SimuAnswerNavi(String paperInfoPackage, int pageIndex, String from, boolean canRedo, String traceId, boolean needStart, int examMode, int showGrade) {
        this.paperInfoPackage = paperInfoPackage;
        this.pageIndex = pageIndex;
        this.from = from;
        this.canRedo = canRedo;
        this.traceId = traceId;
        this.needStart = needStart;
        this.examMode = examMode;
        this.showGrade = showGrade;
    }

    public String getPaperInfoPackage() {
        return paperInfoPackage;
    }

    public void setPaperInfoPackage(String paperInfoPackage) {
        this.paperInfoPackage = paperInfoPackage;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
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

    public boolean isNeedStart() {
        return needStart;
    }

    public void setNeedStart(boolean needStart) {
        this.needStart = needStart;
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
