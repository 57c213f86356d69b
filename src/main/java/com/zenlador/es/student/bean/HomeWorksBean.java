/*
 * Models a homework listing: a total, a history value and a list of homework items. Each item
 * extends an exercise bean type and adds assignment data such as paper id, status, counts of
 * assigned and finished users, times, remarks with optional audio, and exam settings. Most values
 * are stored as the strings or ints they were set with; the one derived accessor, isFree_paper,
 * tests free_paper against "1". Items also implement Serializable, so their fields are written by
 * Java serialization when an item is serialized.
 */
package com.zenlador.es.student.bean;

import java.io.Serializable;
import java.util.List;

public class HomeWorksBean{
    /**
     * Kept as a String, so a caller must parse it before counting with it; a null or non-numeric
     * value only fails at that parse.
     */
    private String total;//总数
    /**
     * Null until setList runs; getList hands back the same list, so changes made through it are
     * seen by this bean.
     */
    private List<HomeworkBean> list;
    private String history;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<HomeworkBean> getList() {
        return list;
    }

    public void setList(List<HomeworkBean> list) {
        this.list = list;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    /**
     * Static nested, so an item needs no enclosing HomeWorksBean; the fields below add to whatever
     * the exercise superclass declares.
     */
    public static class HomeworkBean extends ExerciseListBean.ExerciseBean  implements Serializable {

        private String class_id;
        private String exam_time;
        /**
         * item_num is an int while the user counts below are Strings, so only item_num can be used
         * in arithmetic without parsing.
         */
        private int item_num;
        private String exam_paper_id;
        private String exam_status;
        private int is_expired;
        private int show_grades;
        private int exam_mode;
        private String free_paper; //0普通卷，1 自由卷
        private String paper_type; //文卷类型
        private String exam_user_num; //布置人数
        private String finish_user_num; //完成人数
        /**
         * Boxed Double, so it can be null when never set; unboxing that into a double throws
         * NullPointerException.
         */
        private Double ratio_setting;

        private String finish_time; //结束时间
        private String exam_remark; //作业评语

        private String is_like; //是否给赞
        private int online_exam;
        private int finish_rate;//完成进度（精准考试）
        private String redo_setting;//可否重做（精准考试）
        private String submit_setting;//可否提交（精准考试）

        private String exam_remark_audio;//作业文字语音
        /**
         * Kept as a String, so a duration must be parsed before any numeric use.
         */
        private String exam_remark_audio_time;//语音长度

        public String getExam_title() {
            return exam_title;
        }

        public void setExam_title(String exam_title) {
            this.exam_title = exam_title;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public String getStart_at() {
            return start_at;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        /**
         * ended_at is a long while start_at and publish_time are Strings, so end and start values
         * cannot be compared without first converting the start values.
         */
        public long getEnded_at() {
            return ended_at;
        }

        public void setEnded_at(long ended_at) {
            this.ended_at = ended_at;
        }

        /**
         * Declared after the accessors that use them; Java allows this, as field order in a class
         * does not affect access from methods.
         */
        private String exam_title; //作业名称
        private String publish_time; //发布时间
        private String start_at;//开始日期
        private long ended_at;//结束日期

        public String getFree_paper() {
            return free_paper;
        }

        public void setFree_paper(String free_paper) {
            this.free_paper = free_paper;
        }

        /**
         * Calls equals on free_paper: "1" gives true, while "0" or " 1" give false; a null
         * free_paper throws NullPointerException, so it must be set before this is called.
         */
        public boolean isFree_paper() {
            return free_paper.equals("1");
        }

        /**
         * A String status, unlike the int is_expired and show_grades flags, so status checks
         * compare text.
         */
        public String getExam_status() {
            return exam_status;
        }

        public void setExam_status(String exam_status) {
            this.exam_status = exam_status;
        }

        public int getIs_expired() {
            return is_expired;
        }

        public void setIs_expired(int is_expired) {
            this.is_expired = is_expired;
        }

        public String getExam_time() {
            return exam_time;
        }

        public void setExam_time(String exam_time) {
            this.exam_time = exam_time;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getPaper_type() {
            return paper_type;
        }

        public void setPaper_type(String paper_type) {
            this.paper_type = paper_type;
        }

        public int getItem_num() {
            return item_num;
        }

        public void setItem_num(int item_num) {
            this.item_num = item_num;
        }

        public String getExam_user_num() {
            return exam_user_num;
        }

        public void setExam_user_num(String exam_user_num) {
            this.exam_user_num = exam_user_num;
        }

        public String getFinish_user_num() {
            return finish_user_num;
        }

        public void setFinish_user_num(String finish_user_num) {
            this.finish_user_num = finish_user_num;
        }

        public String getExam_paper_id() {
            return exam_paper_id;
        }

        public void setExam_paper_id(String exam_paper_id) {
            this.exam_paper_id = exam_paper_id;
        }

        public int getFinish_rate() {
            return finish_rate;
        }

        public void setFinish_rate(int finish_rate) {
            this.finish_rate = finish_rate;
        }

        public String getRedo_setting() {
            return redo_setting;
        }

        public void setRedo_setting(String redo_setting) {
            this.redo_setting = redo_setting;
        }

        public String getSubmit_setting() {
            return submit_setting;
        }

        public void setSubmit_setting(String submit_setting) {
            this.submit_setting = submit_setting;
        }

        /**
         * Returns the boxed value as is, including null.
         */
        public Double getRatio_setting() {
            return ratio_setting;
        }

        public void setRatio_setting(Double ratio_setting) {
            this.ratio_setting = ratio_setting;
        }


        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getExam_remark() {
            return exam_remark;
        }

        public void setExam_remark(String exam_remark) {
            this.exam_remark = exam_remark;
        }

        public String getExam_remark_audio() {
            return exam_remark_audio;
        }

        public void setExam_remark_audio(String exam_remark_audio) {
            this.exam_remark_audio = exam_remark_audio;
        }

        public String getExam_remark_audio_time() {
            return exam_remark_audio_time;
        }

        public void setExam_remark_audio_time(String exam_remark_audio_time) {
            this.exam_remark_audio_time = exam_remark_audio_time;
        }

        public int getExam_mode() {
            return exam_mode;
        }

        /**
         * The parameter name differs from the field, but the value goes straight into exam_mode.
         */
        public void setExam_mode(int exameMode) {
            this.exam_mode = exameMode;
        }

        public int getShow_grades() {
            return show_grades;
        }

        public void setShow_grades(int show_grades) {
            this.show_grades = show_grades;
        }


        public void setOnline_exam(int online_exam) {
            this.online_exam = online_exam;
        }

        public int getOnline_exam() {
            return online_exam;
        }
    }
}
