/*
 * Holds a homework package's settings as one nested ExamConfigBean, which in turn nests a
 * HomeworkClickType. Every member is a plain field with a getter and setter, and nothing is
 * computed or checked. Most switches are stored as ints rather than booleans, so their meaning
 * rests on numbers agreed with the caller; only isMeetStandards and isShowMeetStandards are
 * booleans. Both nested classes are inner (non-static) classes, so code that constructs one
 * directly needs an enclosing instance first, e.g. outer.new ExamConfigBean().
 */
package com.zenlador.es.student.bean;

public class HomeworkPackageSettingBean {

    /**
     * Null until setExamConfig is called, so callers reading nested values must check it before
     * chaining getters.
     */
    private ExamConfigBean examConfig;

    /**
     * Inner class, so each instance is tied to a HomeworkPackageSettingBean; an unset int field
     * reads 0, and an unset String or HomeworkClickType reads null.
     */
    public class ExamConfigBean{
        private boolean isMeetStandards;
        /**
         * An int despite the is-prefix, unlike the boolean flags beside it, so callers compare it
         * to a number rather than test it as true or false.
         */
        private int isExamModeScoring;
        private boolean isShowMeetStandards;
        /**
         * Reads 0.0f until set; nothing here clamps or validates the value.
         */
        private float audioSpeedSetting;
        private int takeTimeSeconds;

        /**
         * Nested object holding msg, url and type; null unless set.
         */
        private HomeworkClickType homeworkClickType;

        private int seeAnswerType;
        private String seeAnswerMsg;
        private int isCloseScore;
        private int isHideItemScore;
        private int canShowExamResults;
        private int canSeeAnswer;
        private int statusType;
        private int canDoHomework;
        private int toastType;
        private String toastMsg;//提示

        public float getAudioSpeedSetting() {
            return audioSpeedSetting;
        }

        public void setAudioSpeedSetting(float audioSpeedSetting) {
            this.audioSpeedSetting = audioSpeedSetting;
        }

        public int getTakeTimeSeconds() {
            return takeTimeSeconds;
        }

        public void setTakeTimeSeconds(int takeTimeSeconds) {
            this.takeTimeSeconds = takeTimeSeconds;
        }

        public int getIsExamModeScoring() {
            return isExamModeScoring;
        }

        public void setIsExamModeScoring(int isExamModeScoring) {
            this.isExamModeScoring = isExamModeScoring;
        }

        /**
         * The accessors drop the is-prefix, so bean introspection sees a property named
         * meetStandards while the field keeps the name isMeetStandards; the same holds for
         * isShowMeetStandards below.
         */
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

        public HomeworkClickType getHomeworkClickType() {
            return homeworkClickType;
        }

        public void setHomeworkClickType(HomeworkClickType homeworkClickType) {
            this.homeworkClickType = homeworkClickType;
        }

        public int getSeeAnswerType() {
            return seeAnswerType;
        }

        public void setSeeAnswerType(int seeAnswerType) {
            this.seeAnswerType = seeAnswerType;
        }

        public String getSeeAnswerMsg() {
            return seeAnswerMsg;
        }

        public void setSeeAnswerMsg(String seeAnswerMsg) {
            this.seeAnswerMsg = seeAnswerMsg;
        }

        public int getIsCloseScore() {
            return isCloseScore;
        }

        public void setIsCloseScore(int isCloseScore) {
            this.isCloseScore = isCloseScore;
        }

        public int getIsHideItemScore() {
            return isHideItemScore;
        }

        public void setIsHideItemScore(int isHideItemScore) {
            this.isHideItemScore = isHideItemScore;
        }

        public int getCanShowExamResults() {
            return canShowExamResults;
        }

        public void setCanShowExamResults(int canShowExamResults) {
            this.canShowExamResults = canShowExamResults;
        }

        public int getCanSeeAnswer() {
            return canSeeAnswer;
        }

        public void setCanSeeAnswer(int canSeeAnswer) {
            this.canSeeAnswer = canSeeAnswer;
        }

        public int getStatusType() {
            return statusType;
        }

        public void setStatusType(int statusType) {
            this.statusType = statusType;
        }

        public int getCanDoHomework() {
            return canDoHomework;
        }

        public void setCanDoHomework(int canDoHomework) {
            this.canDoHomework = canDoHomework;
        }

        public int getToastType() {
            return toastType;
        }

        public void setToastType(int toastType) {
            this.toastType = toastType;
        }

        public String getToastMsg() {
            return toastMsg;
        }

        public void setToastMsg(String toastMsg) {
            this.toastMsg = toastMsg;
        }

        /**
         * Inner class of ExamConfigBean, so creating one in code needs an ExamConfigBean instance;
         * it only stores its three values.
         */
        public class HomeworkClickType {
            private String msg;
            private String url;
            private int type;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }

    public ExamConfigBean getExamConfig() {
        return examConfig;
    }

    /**
     * Stores the reference as given, so later changes made through the caller's reference show up
     * here too.
     */
    public void setExamConfig(ExamConfigBean examConfig) {
        this.examConfig = examConfig;
    }

}
