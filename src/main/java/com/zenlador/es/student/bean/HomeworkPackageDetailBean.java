/*
 * Models the detail of one homework package: an outer Serializable holder wraps an ExamDetailModel
 * with batch id and name, status, times as ints and as strings, score rates, setting texts,
 * meet-standard flags, custom total and finished counts, a closed-score flag and a list of
 * per-exam entries. Each ExamDetailListModel describes one exam in the package with attend id and
 * status, exam id, type, mode, time strings, ratio score, meet-standard flags, status code, name
 * and time taken. Both nested classes are inner (non-static) classes, so each instance is tied to
 * an instance of the class enclosing it.
 */
package com.zenlador.es.student.bean;

import java.io.Serializable;
import java.util.List;

public class HomeworkPackageDetailBean implements Serializable {


    /**
     * Null until setExamBatchDetail runs; the detail is stored by reference.
     */
    private ExamDetailModel examBatchDetail;

    public ExamDetailModel getExamBatchDetail() {
        return examBatchDetail;
    }

    public void setExamBatchDetail(ExamDetailModel examBatchDetail) {
        this.examBatchDetail = examBatchDetail;
    }

    /**
     * Being an inner class, an instance holds a hidden reference to its enclosing
     * HomeworkPackageDetailBean, and Java serialization writes that outer object along with it;
     * creating one in code needs outer.new ExamDetailModel().
     */
    public class ExamDetailModel implements Serializable {
        private String batchId;
        private String batchName;
        private int examStatus;
        /**
         * An int here but a String in the list-level package bean, so moving a value between the
         * two beans needs a conversion.
         */
        private int standardScoreRate;
        /**
         * startTime and startTimeStr are separate fields with separate setters; nothing here
         * derives one from the other, so setting one leaves the other as it was.
         */
        private int startTime;
        private String startTimeStr;
        private int finishTime;
        private String finishTimeStr;
        private int endTime;
        /**
         * Kept as a String while standardScoreRate is an int, so comparing the two needs scoreRate
         * parsed first.
         */
        private String scoreRate;
        private String batchSettingStr;
        private String packSettingStr;
        /**
         * The accessors for both flags drop the is prefix (isShowMeetStandards(),
         * setShowMeetStandards), giving bean property names showMeetStandards and meetStandards.
         */
        private boolean isShowMeetStandards;
        private boolean isMeetStandards;
        private String paperTypeTitle;

        //自定义字段
        private int homeworkTotalCount;
        /**
         * Both counts are ints that stay 0 when never set; this class computes neither from
         * examList, so they must be set explicitly.
         */
        private int homeworkFinishCount;

        /**
         * An int flag, 0 when never set; the exam entries carry their own isCloseScore as well.
         */
        private int isCloseScore;

        //完成情况提示，前端直接显示
        private String examProcess;

        /**
         * Null until setExamList runs; getExamList returns the same list, so edits made through it
         * change this model.
         */
        private List<ExamDetailListModel> examList;

        public int getHomeworkTotalCount() {
            return homeworkTotalCount;
        }

        public void setHomeworkTotalCount(int homeworkTotalCount) {
            this.homeworkTotalCount = homeworkTotalCount;
        }

        public int getHomeworkFinishCount() {
            return homeworkFinishCount;
        }

        public void setHomeworkFinishCount(int homeworkFinishCount) {
            this.homeworkFinishCount = homeworkFinishCount;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public void setStartTimeStr(String startTimeStr) {
            this.startTimeStr = startTimeStr;
        }

        public String getFinishTimeStr() {
            return finishTimeStr;
        }

        public void setFinishTimeStr(String finishTimeStr) {
            this.finishTimeStr = finishTimeStr;
        }

        public boolean isMeetStandards() {
            return isMeetStandards;
        }

        public void setMeetStandards(boolean meetStandards) {
            isMeetStandards = meetStandards;
        }

        public boolean isShowMeetStandards() {
            return isShowMeetStandards;
        }

        public void setShowMeetStandards(boolean showMeetStandards) {
            isShowMeetStandards = showMeetStandards;
        }

        public String getBatchSettingStr() {
            return batchSettingStr;
        }

        public void setBatchSettingStr(String batchSettingStr) {
            this.batchSettingStr = batchSettingStr;
        }

        public String getPaperTypeTitle() {
            return paperTypeTitle;
        }

        public void setPaperTypeTitle(String paperTypeTitle) {
            this.paperTypeTitle = paperTypeTitle;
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

        public int getStandardScoreRate() {
            return standardScoreRate;
        }

        public void setStandardScoreRate(int standardScoreRate) {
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

        public String getPackSettingStr() {
            return packSettingStr;
        }

        public void setPackSettingStr(String packSettingStr) {
            this.packSettingStr = packSettingStr;
        }

        public String getExamProcess() {
            return examProcess;
        }

        public void setExamProcess(String examProcess) {
            this.examProcess = examProcess;
        }


        public int getIsCloseScore() {
            return isCloseScore;
        }

        public void setIsCloseScore(int isCloseScore) {
            this.isCloseScore = isCloseScore;
        }

        public List<ExamDetailListModel> getExamList() {
            return examList;
        }

        public void setExamList(List<ExamDetailListModel> examList) {
            this.examList = examList;
        }

        /**
         * Inner class of ExamDetailModel, so each entry references its detail model, which in turn
         * references the outer bean; serializing one entry therefore writes the whole detail, its
         * examList included.
         */
        public class ExamDetailListModel implements Serializable {

            /**
             * Time taken in whole seconds; for example 3725 is 1 hour, 2 minutes and 5 seconds via
             * 3725 / 3600, (3725 % 3600) / 60 and 3725 % 60.
             */
            private int takeTimeSeconds;
            public int getTakeTimeSeconds() {
                return takeTimeSeconds;
            }

            public void setTakeTimeSeconds(int takeTimeSeconds) {
                this.takeTimeSeconds = takeTimeSeconds;
            }

            /**
             * Read through isOfflineScore() and written through setOfflineScore, so the bean
             * property name is offlineScore.
             */
            private boolean isOfflineScore;
            public boolean isOfflineScore() {
                return isOfflineScore;
            }

            public void setOfflineScore(boolean offlineScore) {
                isOfflineScore = offlineScore;
            }


            /**
             * Same naming pattern as the offline flag: the bean property is examModeOpenScore, and
             * it is false when never set.
             */
            private boolean isExamModeOpenScore;
            public boolean isExamModeOpenScore() {
                return isExamModeOpenScore;
            }

            public void setExamModeOpenScore(boolean examModeOpenScore) {
                isExamModeOpenScore = examModeOpenScore;
            }

            /**
             * attendId is a String while examId is an int, so the two ids are not interchangeable
             * in lookups or comparisons.
             */
            private String attendId;
            private int attendStatus;
            private int examId;

            private String statusTypeStr;
            private int paperType;
            private int onlineExam;

            private int examMode;
            /**
             * startTimeStr and finishTimeStr are plain strings with no numeric counterpart in this
             * entry, unlike the detail model, which keeps int times too.
             */
            private String startTimeStr;
            private String finishTimeStr;
            private String examProcess;
            /**
             * Kept as a String, so any numeric use of the ratio needs parsing.
             */
            private String ratioScore;
            private boolean isMeetStandards;
            private boolean isShowMeetStandards;
            /**
             * Boxed Integer that is null when never set; getStatusType returns it as is, and
             * unboxing a null into an int throws NullPointerException.
             */
            private Integer statusType;
            private String examName;
            private String paperTypeTitle;
            //1闭卷，0开卷
            private int isCloseScore;

            public String getStatusTypeStr() {
                return statusTypeStr;
            }

            public void setStatusTypeStr(String statusTypeStr) {
                this.statusTypeStr = statusTypeStr;
            }

            public int getPaperType() {
                return paperType;
            }

            public void setPaperType(int paperType) {
                this.paperType = paperType;
            }

            public int getOnlineExam() {
                return onlineExam;
            }

            public void setOnlineExam(int onlineExam) {
                this.onlineExam = onlineExam;
            }

            public int getExamMode() {
                return examMode;
            }

            public void setExamMode(int examMode) {
                this.examMode = examMode;
            }

            public String getStartTimeStr() {
                return startTimeStr;
            }

            public void setStartTimeStr(String startTimeStr) {
                this.startTimeStr = startTimeStr;
            }

            public String getFinishTimeStr() {
                return finishTimeStr;
            }

            public void setFinishTimeStr(String finishTimeStr) {
                this.finishTimeStr = finishTimeStr;
            }

            public String getExamProcess() {
                return examProcess;
            }

            public void setExamProcess(String examProcess) {
                this.examProcess = examProcess;
            }

            public String getRatioScore() {
                return ratioScore;
            }

            public void setRatioScore(String ratioScore) {
                this.ratioScore = ratioScore;
            }

            public boolean isMeetStandards() {
                return isMeetStandards;
            }

            public void setMeetStandards(boolean meetStandards) {
                isMeetStandards = meetStandards;
            }

            public boolean isShowMeetStandards() {
                return isShowMeetStandards;
            }

            public void setShowMeetStandards(boolean showMeetStandards) {
                isShowMeetStandards = showMeetStandards;
            }

            public Integer getStatusType() {
                return statusType;
            }

            public void setStatusType(Integer statusType) {
                this.statusType = statusType;
            }

            public String getExamName() {
                return examName;
            }

            public void setExamName(String examName) {
                this.examName = examName;
            }

            public String getPaperTypeTitle() {
                return paperTypeTitle;
            }

            public void setPaperTypeTitle(String paperTypeTitle) {
                this.paperTypeTitle = paperTypeTitle;
            }

            public String getAttendId() {
                return attendId;
            }

            public void setAttendId(String attendId) {
                this.attendId = attendId;
            }

            public int getAttendStatus() {
                return attendStatus;
            }

            public void setAttendStatus(int attendStatus) {
                this.attendStatus = attendStatus;
            }

            public int getExamId() {
                return examId;
            }

            public void setExamId(int examId) {
                this.examId = examId;
            }


            /**
             * Returns the int flag unchanged; a never-set entry reads 0, the same value as an
             * explicit open one, so the two cannot be told apart.
             */
            public int getIsCloseScore() {
                return isCloseScore;
            }

            public void setIsCloseScore(int isCloseScore) {
                this.isCloseScore = isCloseScore;
            }
        }
    }
}
