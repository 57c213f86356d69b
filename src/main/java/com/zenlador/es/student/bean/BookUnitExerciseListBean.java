/*
 * Describes one exercise entry of a book unit: the paper's catalogue data in
 * EssBookUnitContentItem, the student's attempt in EssExerciseExamAttend, and a lock flag. Every
 * field is a boxed type, so a value missing from the data stays null rather than becoming 0 or
 * false. The outer class and both nested classes implement Serializable, so an instance can be
 * serialized as one object graph.
 */
package com.zenlador.es.student.bean;

import java.io.Serializable;

public class BookUnitExerciseListBean implements Serializable {
    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing
     * BookUnitExerciseListBean and can only be created through one. Serializing it also serializes
     * that outer object.
     */
    public class EssExerciseExamAttend implements Serializable {

        /**
         * updatedAt : 1588338274
         * attendStatus : 1
         * isPaper : true
         * examId : 3
         * paperItemNum : 4
         * examPaperId : 28
         * endAt : 1588338276
         * attendType : 1
         * paperScore : 20
         * ratioScore : 0.0
         * studentId : 1
         * paperType : 1
         * score : 0
         * avgScore : null
         * examProcess : 0
         * attendId : 19
         * isCurrent : true
         */

        private Integer attendId;
        private Integer attendStatus;
        private Integer attendType;
        /**
         * Boxed, so the null shown in the sample above stays distinct from a real average of 0.
         */
        private Integer avgScore;
        private Integer endAt;
        private Integer examId;
        private Integer examPaperId;
        private Integer examProcess;
        /**
         * The accessors drop the is prefix, so bean-property lookups see current while field-based
         * mapping sees isCurrent.
         */
        private Boolean isCurrent;
        private Boolean isPaper;
        private Integer paperItemNum;
        private Integer paperScore;
        private Integer paperType;
        /**
         * The only fractional score here; the sample carries 0.0 while score and paperScore are
         * whole numbers.
         */
        private Float ratioScore;
        private Integer score;
        private Integer studentId;
        private Integer updatedAt;

        /**
         * Like every getter here, this returns the boxed value as stored; assigning a null result
         * to an int throws NullPointerException.
         */
        public Integer getAttendId() {
            return attendId;
        }

        public void setAttendId(Integer attendId) {
            this.attendId = attendId;
        }

        public Integer getAttendStatus() {
            return attendStatus;
        }

        public void setAttendStatus(Integer attendStatus) {
            this.attendStatus = attendStatus;
        }

        public Integer getAttendType() {
            return attendType;
        }

        public void setAttendType(Integer attendType) {
            this.attendType = attendType;
        }

        public Integer getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(Integer avgScore) {
            this.avgScore = avgScore;
        }

        public Integer getEndAt() {
            return endAt;
        }

        public void setEndAt(Integer endAt) {
            this.endAt = endAt;
        }

        public Integer getExamId() {
            return examId;
        }

        public void setExamId(Integer examId) {
            this.examId = examId;
        }

        public Integer getExamPaperId() {
            return examPaperId;
        }

        public void setExamPaperId(Integer examPaperId) {
            this.examPaperId = examPaperId;
        }

        public Integer getExamProcess() {
            return examProcess;
        }

        public void setExamProcess(Integer examProcess) {
            this.examProcess = examProcess;
        }

        /**
         * Returns null when the flag was never set, and unboxing that in a condition throws
         * NullPointerException.
         */
        public Boolean getCurrent() {
            return isCurrent;
        }

        public void setCurrent(Boolean current) {
            isCurrent = current;
        }

        /**
         * Same naming as getCurrent: the property reads as paper and is backed by the isPaper
         * field.
         */
        public Boolean getPaper() {
            return isPaper;
        }

        public void setPaper(Boolean paper) {
            isPaper = paper;
        }

        public Integer getPaperItemNum() {
            return paperItemNum;
        }

        public void setPaperItemNum(Integer paperItemNum) {
            this.paperItemNum = paperItemNum;
        }

        public Integer getPaperScore() {
            return paperScore;
        }

        public void setPaperScore(Integer paperScore) {
            this.paperScore = paperScore;
        }

        public Integer getPaperType() {
            return paperType;
        }

        public void setPaperType(Integer paperType) {
            this.paperType = paperType;
        }

        public Float getRatioScore() {
            return ratioScore;
        }

        public void setRatioScore(Float ratioScore) {
            this.ratioScore = ratioScore;
        }

        public Integer getScore() {
            return score;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        public Integer getStudentId() {
            return studentId;
        }

        public void setStudentId(Integer studentId) {
            this.studentId = studentId;
        }

        public Integer getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(Integer updatedAt) {
            this.updatedAt = updatedAt;
        }
    }

    /**
     * Also a non-static inner class tied to an enclosing instance; it carries the paper and exam
     * catalogue data for one unit item.
     */
    public class EssBookUnitContentItem  implements Serializable {
        /**
         * paperSubCategory : 1
         * paperTimeMinute : 120
         * examTitle : 加法
         * paperGrade : 1
         * paperScore : 250
         * paperTypeTitle : 模拟测试卷
         * paperBookPressId : 2
         * paperBookUnitId : 1
         * paperId : 1
         * examId : 3
         * paperContent : 测试01
         * paperBookId : 1
         * paperTitle : 测试卷1
         * paperTime : 120
         * paperType : 1
         * examPaperId : 28
         * paperSubTitle : 上册
         */

        private Integer examId;
        /**
         * The samples above show the same examId 3 and examPaperId 28 here and in
         * EssExerciseExamAttend.
         */
        private Integer examPaperId;
        private String examTitle;
        private Integer paperBookId;
        private Integer paperBookPressId;
        private Integer paperBookUnitId;
        private String paperContent;
        private Integer paperGrade;
        private Integer paperId;
        private Integer paperScore;
        private Integer paperSubCategory;
        private String paperSubTitle;
        /**
         * paperTime and paperTimeMinute are separate fields, both 120 in the sample; neither is
         * derived from the other here.
         */
        private Integer paperTime;
        private Integer paperTimeMinute;
        private String paperTitle;
        private Integer paperType;
        private String paperTypeTitle;
        /**
         * Absent from the sample above, so it stays null when the data leaves it out.
         */
        private String unitName;


        public Integer getExamId() {
            return examId;
        }

        public void setExamId(Integer examId) {
            this.examId = examId;
        }

        public Integer getExamPaperId() {
            return examPaperId;
        }

        public void setExamPaperId(Integer examPaperId) {
            this.examPaperId = examPaperId;
        }

        public String getExamTitle() {
            return examTitle;
        }

        public void setExamTitle(String examTitle) {
            this.examTitle = examTitle;
        }

        public Integer getPaperBookId() {
            return paperBookId;
        }

        public void setPaperBookId(Integer paperBookId) {
            this.paperBookId = paperBookId;
        }

        public Integer getPaperBookPressId() {
            return paperBookPressId;
        }

        public void setPaperBookPressId(Integer paperBookPressId) {
            this.paperBookPressId = paperBookPressId;
        }

        public Integer getPaperBookUnitId() {
            return paperBookUnitId;
        }

        public void setPaperBookUnitId(Integer paperBookUnitId) {
            this.paperBookUnitId = paperBookUnitId;
        }

        public String getPaperContent() {
            return paperContent;
        }

        public void setPaperContent(String paperContent) {
            this.paperContent = paperContent;
        }

        public Integer getPaperGrade() {
            return paperGrade;
        }

        public void setPaperGrade(Integer paperGrade) {
            this.paperGrade = paperGrade;
        }

        public Integer getPaperId() {
            return paperId;
        }

        public void setPaperId(Integer paperId) {
            this.paperId = paperId;
        }

        public Integer getPaperScore() {
            return paperScore;
        }

        public void setPaperScore(Integer paperScore) {
            this.paperScore = paperScore;
        }

        public Integer getPaperSubCategory() {
            return paperSubCategory;
        }

        public void setPaperSubCategory(Integer paperSubCategory) {
            this.paperSubCategory = paperSubCategory;
        }

        public String getPaperSubTitle() {
            return paperSubTitle;
        }

        public void setPaperSubTitle(String paperSubTitle) {
            this.paperSubTitle = paperSubTitle;
        }

        public Integer getPaperTime() {
            return paperTime;
        }

        public void setPaperTime(Integer paperTime) {
            this.paperTime = paperTime;
        }

        public Integer getPaperTimeMinute() {
            return paperTimeMinute;
        }

        public void setPaperTimeMinute(Integer paperTimeMinute) {
            this.paperTimeMinute = paperTimeMinute;
        }

        public String getPaperTitle() {
            return paperTitle;
        }

        public void setPaperTitle(String paperTitle) {
            this.paperTitle = paperTitle;
        }

        public Integer getPaperType() {
            return paperType;
        }

        public void setPaperType(Integer paperType) {
            this.paperType = paperType;
        }

        public String getPaperTypeTitle() {
            return paperTypeTitle;
        }

        public void setPaperTypeTitle(String paperTypeTitle) {
            this.paperTypeTitle = paperTypeTitle;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }

    /**
     * Null until set, so getBookContentItem and getExamAttend can each return null.
     */
    private EssBookUnitContentItem bookContentItem;
    private EssExerciseExamAttend examAttend;
    /**
     * Boxed, so it has three states: true, false, or null when never set.
     */
    private Boolean isLocked;



    public EssBookUnitContentItem getBookContentItem() {
        return bookContentItem;
    }

    /**
     * Stores the given reference directly; later changes to that item are visible through this
     * bean.
     */
    public void setBookContentItem(EssBookUnitContentItem bookContentItem) {
        this.bookContentItem = bookContentItem;
    }

    public EssExerciseExamAttend getExamAttend() {
        return examAttend;
    }

    public void setExamAttend(EssExerciseExamAttend examAttend) {
        this.examAttend = examAttend;
    }

    /**
     * Returns null when unset, and unboxing that in a condition throws NullPointerException.
     */
    public Boolean getLocked() {
        return isLocked;
    }

    /**
     * Assigns the isLocked field; the accessor pair names the property locked.
     */
    public void setLocked(Boolean locked) {
        isLocked = locked;
    }
}
