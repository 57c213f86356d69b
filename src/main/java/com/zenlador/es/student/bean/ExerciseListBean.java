/*
 * Holds a total and a list of exercise items, each an ExerciseBean with ids, titles, scores,
 * status and display flags. The items are Serializable but the outer holder is not. Most accessors
 * store or return a field unchanged. The one with logic is getExam_attend_id, which prefers
 * exam_attend_id and falls back to exercise_attend_id, using StringUtil.isEmpty to decide.
 */
package com.zenlador.es.student.bean;

import com.zenlador.es.student.common.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class ExerciseListBean {

    /**
     * A string that is neither derived from nor checked against list, so it can differ from
     * list.size().
     */
    private String total;
    /**
     * Null until setList is called; the getter returns the same list reference.
     */
    private List<ExerciseBean> list;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ExerciseBean> getList() {
        return list;
    }

    public void setList(List<ExerciseBean> list) {
        this.list = list;
    }

    /**
     * Implements Serializable, so every field type must be serializable too; each field here is a
     * String, a primitive or an Integer, and all of these are.
     */
    public static class ExerciseBean implements Serializable {

        /**
         * Its accessors are isIs_new and setIs_new, which keep the field name whole after the
         * prefix.
         */
        private boolean is_new;
        private String exam_attend_id;
        private String exam_id;
        private String exam_type;
        private String paper_title;
        private String paper_score;
        private String score;
        private String status;
        private String exam_process;
        private String ratio_score;
        private String avg_score;
        private String version;
        private String exercise_attend_id;
        private String qs_type;
        private String qs_type_name;
        /**
         * cus_from and cus_position are ints that read 0 when unset.
         */
        private int cus_from;

        private int is_offline_score;
        private int cus_position;

        private String paper_sub_category;
        private String unit_name;

        /**
         * Kept as a separate string beside ratio_score; neither one is computed from the other
         * here.
         */
        private String ratio_score_decimal;

        /**
         * Both flags default to false. Their accessors drop the field's is prefix in the setter
         * names: isMeetStandards with setMeetStandards, and isShowMeetStandards with
         * setShowMeetStandards.
         */
        private boolean isMeetStandards;
        private boolean isShowMeetStandards;

        private String paper_id;
        /**
         * An Integer, so it is null until set, and unboxing getStatusType() into an int on a fresh
         * bean throws NullPointerException.
         */
        private Integer statusType;

        public boolean isIs_new() {
            return is_new;
        }

        public void setIs_new(boolean is_new) {
            this.is_new = is_new;
        }

        public boolean isShowMeetStandards() {
            return isShowMeetStandards;
        }

        public void setShowMeetStandards(boolean showMeetStandards) {
            isShowMeetStandards = showMeetStandards;
        }

        public boolean isMeetStandards() {
            return isMeetStandards;
        }

        public void setMeetStandards(boolean meetStandards) {
            isMeetStandards = meetStandards;
        }

        /**
         * Reads the same field as isIs_offline_score below, so the two getters are
         * interchangeable.
         */
        public int getIs_offline_score() {
            return is_offline_score;
        }

        public Integer getStatusType() {
            return statusType;
        }

        public void setStatusType(Integer statusType) {
            this.statusType = statusType;
        }

        public int isIs_offline_score() {
            return is_offline_score;
        }

        public void setIs_offline_score(int is_offline_score) {
            this.is_offline_score = is_offline_score;
        }

        public String getRatio_score_decimal() {
            return ratio_score_decimal;
        }

        public void setRatio_score_decimal(String ratio_score_decimal) {
            this.ratio_score_decimal = ratio_score_decimal;
        }

        public String getExam_id() {
            return exam_id;
        }

        public void setExam_id(String exam_id) {
            this.exam_id = exam_id;
        }

        public String getExam_type() {
            return exam_type;
        }

        public void setExam_type(String exam_type) {
            this.exam_type = exam_type;
        }

        // falls back to the exercise attend id when no exam attend id is set
        public String getExam_attend_id() {
            // Example: with exam_attend_id null and exercise_attend_id "12", if StringUtil.isEmpty
            // reports the first as empty this returns "12". If both count as empty it returns
            // exercise_attend_id as it is, which may be null.
            return StringUtil.isEmpty(exam_attend_id) ? exercise_attend_id : exam_attend_id;
        }

        /**
         * Sets only exam_attend_id. If the value given counts as empty, the getter returns
         * exercise_attend_id instead, so a set followed by a get may not give back the value that
         * was set.
         */
        public void setExam_attend_id(String exam_attend_id) {
            this.exam_attend_id = exam_attend_id;
        }

        public String getPaper_title() {
            return paper_title;
        }

        public void setPaper_title(String paper_title) {
            this.paper_title = paper_title;
        }

        public String getPaper_score() {
            return paper_score;
        }

        public void setPaper_score(String paper_score) {
            this.paper_score = paper_score;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getExam_process() {
            return exam_process;
        }

        public void setExam_process(String exam_process) {
            this.exam_process = exam_process;
        }

        public String getRatio_score() {
            return ratio_score;
        }

        public void setRatio_score(String ratio_score) {
            this.ratio_score = ratio_score;
        }

        public String getAvg_score() {
            return avg_score;
        }

        public void setAvg_score(String avg_score) {
            this.avg_score = avg_score;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getExercise_attend_id() {
            return exercise_attend_id;
        }

        /**
         * Changing this also changes what getExam_attend_id returns whenever exam_attend_id counts
         * as empty.
         */
        public void setExercise_attend_id(String exercise_attend_id) {
            this.exercise_attend_id = exercise_attend_id;
        }

        public int getCus_from() {
            return cus_from;
        }

        public void setCus_from(int cus_from) {
            this.cus_from = cus_from;
        }

        public String getQs_type() {
            return qs_type;
        }

        public void setQs_type(String qs_type) {
            this.qs_type = qs_type;
        }

        public String getQs_type_name() {
            return qs_type_name;
        }

        public void setQs_type_name(String qs_type_name) {
            this.qs_type_name = qs_type_name;
        }

        public String getPaper_sub_category() {
            return paper_sub_category;
        }

        public void setPaper_sub_category(String paper_sub_category) {
            this.paper_sub_category = paper_sub_category;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public int getCus_position() {
            return cus_position;
        }

        public void setCus_position(int cus_position) {
            this.cus_position = cus_position;
        }
    }
}
