/*
 * Carries what the paper-submission waiting screen is given: exam mode, grade display, the
 * attendance id, the paper information JSON, the answers to submit as a JSON string, source
 * module, trace id, paper id and redo permission. It is a Serializable value holder whose two
 * constructors differ only in whether the answers and the attendance id are filled in.
 */
package com.zenlador.es.student.main.homepage.model.navigator;

import java.io.Serializable;

public class WaitPaperSubmitNavi implements Serializable {

    private int examMode;//考试模式
    private int showGrade;//显示等级

    /**
     * Held as an int here, whereas AnswerDetailNavi stores a field of the same name as a String.
     */
    private int examAttendId;//作答主id

    private String paperInfoPackage;//试卷信息JSON字符串

    private String simuSaveAnswerParamsListJson;//提交答案的实体类的json字符串

    private String from;//来自哪个模块

    private String traceId;//组合常量

    private String qsId;//试卷ID

    private boolean canRedo;//是否能重做0(false)为不允许,1（true）为可以

    /**
     * Produces an instance with null Strings, zero ints and canRedo false.
     */
    public WaitPaperSubmitNavi() {
    }


    /**
     * Leaves simuSaveAnswerParamsListJson null and examAttendId 0, and, like the other
     * constructor, never sets qsId.
     */
    public WaitPaperSubmitNavi(String paperInfoPackage, String from, boolean canRedo, String traceId, int examMode, int showGrade) {
        this.paperInfoPackage = paperInfoPackage;
        this.from = from;
        this.canRedo = canRedo;
        this.traceId = traceId;
        this.examMode = examMode;
        this.showGrade = showGrade;
    }

    /**
     * Same as the six-argument form plus the answers JSON and attendance id; the JSON is stored as
     * given and is not parsed or checked here.
     */
    public WaitPaperSubmitNavi(String paperInfoPackage, String simuSaveAnswerParamsListJson, int examAttendId, String from, boolean canRedo, String traceId, int examMode, int showGrade) {
        this.paperInfoPackage = paperInfoPackage;
        this.simuSaveAnswerParamsListJson = simuSaveAnswerParamsListJson;
        this.examAttendId = examAttendId;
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

    public String getSimuSaveAnswerParamsListJson() {
        return simuSaveAnswerParamsListJson;
    }

    public void setSimuSaveAnswerParamsListJson(String simuSaveAnswerParamsListJson) {
        this.simuSaveAnswerParamsListJson = simuSaveAnswerParamsListJson;
    }

    public int getExamAttendId() {
        return examAttendId;
    }

    public void setExamAttendId(int examAttendId) {
        this.examAttendId = examAttendId;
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
}
