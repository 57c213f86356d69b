/*
 * Models a list of homework packages, each a PackageInfoBean with planned and finished counts,
 * status text and code, paper type title, mode flags, times, score rates and a closed-score flag.
 * Most fields are public and also have getters and setters, so code can read or write either way
 * and both reach the same storage. Two fields, statusType and isShowMeetStandards, are private and
 * reachable only through their accessors.
 */
package com.zenlador.es.student.bean;

import java.util.List;

public class HomeworkPackageBean {


    /**
     * Null until set; getExamBatchList returns that same list instance.
     */
    private List<PackageInfoBean> examBatchList;

    public List<PackageInfoBean> getExamBatchList() {
        return examBatchList;
    }

    public void setExamBatchList(List<PackageInfoBean> examBatchList) {
        this.examBatchList = examBatchList;
    }

    /**
     * Static nested, so a package entry can be created without an enclosing HomeworkPackageBean.
     */
    public static class PackageInfoBean {
        //计划完成作业数量
        public int totalNum;
        //已完成作业数量
        public int finishNum;
        //完成时间提示
        public String finishTimeStr;
        //作业任务状态
        public String statusTypeStr;
        //作业任务状态
        private Integer statusType;
        //作业类型名称
        public String paperTypeTitle;
        //试卷模式
        public int examMode;
        public int onlineExam;

        /**
         * Exposed through isCanRepeat, the bean form for a boolean named canRepeat; false when
         * never set.
         */
        public boolean canRepeat;

        public String batchId;
        public String batchName;
        public int examStatus;
        /**
         * standardScoreRate and scoreRate are Strings here, so comparing them needs parsing; a
         * plain string comparison would order "9" after "80".
         */
        public String standardScoreRate;
        /**
         * startTime, finishTime and endTime are ints that stay 0 when never set; no unit is fixed
         * in this class.
         */
        public int startTime;
        public int finishTime;
        public int endTime;
        public String scoreRate;
        public String classCompletionInfoStr;
        /**
         * Private unlike its neighbours; its accessors drop the is prefix, so the bean property
         * name is showMeetStandards.
         */
        private boolean isShowMeetStandards;
        /**
         * The public field and the isMeetStandards() method share a name, which Java allows
         * because fields and methods live in separate namespaces; setMeetStandards writes this
         * same field.
         */
        public boolean isMeetStandards;
        public String examProcess;
        //闭卷标识-是否不显示成绩
        public int isCloseScore;
        //合计用时秒
        public int itTakeTime;

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getFinishNum() {
            return finishNum;
        }

        public void setFinishNum(int finishNum) {
            this.finishNum = finishNum;
        }

        public String getFinishTimeStr() {
            return finishTimeStr;
        }

        public void setFinishTimeStr(String finishTimeStr) {
            this.finishTimeStr = finishTimeStr;
        }

        public String getStatusTypeStr() {
            return statusTypeStr;
        }

        public void setStatusTypeStr(String statusTypeStr) {
            this.statusTypeStr = statusTypeStr;
        }

        /**
         * Returns the boxed Integer, which is null when never set; assigning it to an int unboxes
         * it and throws NullPointerException in that case.
         */
        public Integer getStatusType() {
            return statusType;
        }

        public void setStatusType(Integer statusType) {
            this.statusType = statusType;
        }

        public String getPaperTypeTitle() {
            return paperTypeTitle;
        }

        public void setPaperTypeTitle(String paperTypeTitle) {
            this.paperTypeTitle = paperTypeTitle;
        }

        public boolean isShowMeetStandards() {
            return isShowMeetStandards;
        }

        public void setShowMeetStandards(boolean showMeetStandards) {
            isShowMeetStandards = showMeetStandards;
        }

        public int getExamMode() {
            return examMode;
        }

        public void setExamMode(int examMode) {
            this.examMode = examMode;
        }

        public int getOnlineExam() {
            return onlineExam;
        }

        public void setOnlineExam(int onlineExam) {
            this.onlineExam = onlineExam;
        }

        public boolean isCanRepeat() {
            return canRepeat;
        }

        public void setCanRepeat(boolean canRepeat) {
            this.canRepeat = canRepeat;
        }

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public String getBatchName() {
            return batchName;
        }

        public void setBatchName(String batchName) {
            this.batchName = batchName;
        }

        public int getExamStatus() {
            return examStatus;
        }

        public void setExamStatus(int examStatus) {
            this.examStatus = examStatus;
        }

        public String getStandardScoreRate() {
            return standardScoreRate;
        }

        public void setStandardScoreRate(String standardScoreRate) {
            this.standardScoreRate = standardScoreRate;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(int finishTime) {
            this.finishTime = finishTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public String getScoreRate() {
            return scoreRate;
        }

        public void setScoreRate(String scoreRate) {
            this.scoreRate = scoreRate;
        }

        public String getClassCompletionInfoStr() {
            return classCompletionInfoStr;
        }

        public void setClassCompletionInfoStr(String classCompletionInfoStr) {
            this.classCompletionInfoStr = classCompletionInfoStr;
        }

        public String getExamProcess() {
            return examProcess;
        }

        public void setExamProcess(String examProcess) {
            this.examProcess = examProcess;
        }

        public boolean isMeetStandards() {
            return isMeetStandards;
        }

        public void setMeetStandards(boolean meetStandards) {
            isMeetStandards = meetStandards;
        }

        /**
         * Returns the total in whole seconds per the field's comment; for example 125 splits into
         * 2 minutes and 5 seconds via 125 / 60 and 125 % 60.
         */
        public int getItTakeTime() {
            return itTakeTime;
        }

        public void setItTakeTime(int itTakeTime) {
            this.itTakeTime = itTakeTime;
        }


        /**
         * An int flag, not a boolean, so callers decide which values mean the score is hidden; it
         * is 0 when never set.
         */
        public int getIsCloseScore() {
            return isCloseScore;
        }

        public void setIsCloseScore(int isCloseScore) {
            this.isCloseScore = isCloseScore;
        }
    }
}
