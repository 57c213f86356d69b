/*
 * Represents a list of records, each one a RetDataBean holding thirty-one text fields, two ints,
 * one boolean and a nested list of id/name tags. The outer class is itself the list: entries are
 * added, read and iterated with the usual ArrayList calls, and it declares no members of its own.
 * RetDataBean and TagsBean are plain holders whose getters and setters read or replace one field
 * with no checks or conversion. In a freshly built record the objects are null, the ints are 0 and
 * the boolean is false.
 */
package com.zenlador.es.student.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Extending ArrayList with a concrete element type records RetDataBean in the class's generic
 * superclass, where reflection can read it at run time. An instance starts empty and, like any
 * ArrayList, accepts null and duplicate entries.
 */
public class VoideRecordBean extends ArrayList<VoideRecordBean.RetDataBean> {


    /**
     * Static nested, so it can be created without an enclosing list instance, for example through
     * its implicit no-argument constructor.
     */
    public static class RetDataBean {

        /**
         * Ids such as this one are kept as strings, so compare them with equals; no numeric range
         * or format is checked here.
         */
        private String paper_id;
        private String paper_sub_category;
        private String paper_sub_category_title;
        private String agent_id;
        private String paper_title;
        private String u_time;
        private String paper_type;
        private String qs_type;
        private String paper_category;
        private String paper_book_id;
        private String paper_book_unit_id;
        private String area;
        private String book_name;
        private String book_grade;
        private String press_id;
        private String press_name;
        private String study_level;
        private String is_show;
        private String sort;
        /**
         * duration and duration_seconds are separate pieces of free text with no link kept between
         * them, so setting one does not update the other.
         */
        private String duration;
        private String video_name;
        private String source_type;
        private String source_content;
        private String exam_id;
        /**
         * score and the three fields after it are text. Parsing them to numbers fails on null or
         * non-numeric text, so guard the values before converting them.
         */
        private String score;
        private String accuracy;
        private String fluency;
        private String complete;
        private String create_time;
        private String duration_seconds;
        private String exam_attend_id;
        /**
         * difficulty and cus_from are ints, so an unset value reads as 0 and cannot be told apart
         * from an explicit 0.
         */
        private int difficulty;
        private int cus_from;
        /**
         * Read through isIs_new, which applies the is-prefix convention for booleans to a field
         * whose name already starts with is.
         */
        private boolean is_new;

        /**
         * Null until setTags is called, so code that iterates getTags() must check for null first.
         */
        private List<TagsBean> tags;

        public boolean isIs_new() {
            return is_new;
        }

        public void setIs_new(boolean is_new) {
            this.is_new = is_new;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getPaper_sub_category() {
            return paper_sub_category;
        }

        public void setPaper_sub_category(String paper_sub_category) {
            this.paper_sub_category = paper_sub_category;
        }

        public String getPaper_sub_category_title() {
            return paper_sub_category_title;
        }

        public void setPaper_sub_category_title(String paper_sub_category_title) {
            this.paper_sub_category_title = paper_sub_category_title;
        }

        public String getAgent_id() {
            return agent_id;
        }

        public void setAgent_id(String agent_id) {
            this.agent_id = agent_id;
        }

        public String getPaper_title() {
            return paper_title;
        }

        public void setPaper_title(String paper_title) {
            this.paper_title = paper_title;
        }

        public String getU_time() {
            return u_time;
        }

        public void setU_time(String u_time) {
            this.u_time = u_time;
        }

        public String getPaper_type() {
            return paper_type;
        }

        public void setPaper_type(String paper_type) {
            this.paper_type = paper_type;
        }

        public String getQs_type() {
            return qs_type;
        }

        public void setQs_type(String qs_type) {
            this.qs_type = qs_type;
        }

        public String getPaper_category() {
            return paper_category;
        }

        public void setPaper_category(String paper_category) {
            this.paper_category = paper_category;
        }

        public String getPaper_book_id() {
            return paper_book_id;
        }

        public void setPaper_book_id(String paper_book_id) {
            this.paper_book_id = paper_book_id;
        }

        public String getPaper_book_unit_id() {
            return paper_book_unit_id;
        }

        public void setPaper_book_unit_id(String paper_book_unit_id) {
            this.paper_book_unit_id = paper_book_unit_id;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public String getBook_grade() {
            return book_grade;
        }

        public void setBook_grade(String book_grade) {
            this.book_grade = book_grade;
        }

        public String getPress_id() {
            return press_id;
        }

        public void setPress_id(String press_id) {
            this.press_id = press_id;
        }

        public String getPress_name() {
            return press_name;
        }

        public void setPress_name(String press_name) {
            this.press_name = press_name;
        }

        public String getStudy_level() {
            return study_level;
        }

        public void setStudy_level(String study_level) {
            this.study_level = study_level;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getVideo_name() {
            return video_name;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public String getSource_type() {
            return source_type;
        }

        public void setSource_type(String source_type) {
            this.source_type = source_type;
        }

        public String getSource_content() {
            return source_content;
        }

        public void setSource_content(String source_content) {
            this.source_content = source_content;
        }

        public String getExam_id() {
            return exam_id;
        }

        public void setExam_id(String exam_id) {
            this.exam_id = exam_id;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(String accuracy) {
            this.accuracy = accuracy;
        }

        public String getFluency() {
            return fluency;
        }

        public void setFluency(String fluency) {
            this.fluency = fluency;
        }

        public String getComplete() {
            return complete;
        }

        public void setComplete(String complete) {
            this.complete = complete;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDuration_seconds() {
            return duration_seconds;
        }

        public void setDuration_seconds(String duration_seconds) {
            this.duration_seconds = duration_seconds;
        }

        public void setExam_attend_id(String exam_attend_id) {
            this.exam_attend_id = exam_attend_id;
        }

        public String getExam_attend_id() {
            return exam_attend_id;
        }

        public int getCus_from() {
            return cus_from;
        }

        public void setCus_from(int cus_from) {
            this.cus_from = cus_from;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        /**
         * Keeps the passed list itself, not a copy, so later changes to that list show through
         * getTags. A null argument is accepted and stored as it is.
         */
        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        /**
         * One tag held as an id/name text pair. It is static nested, so it can be built without a
         * RetDataBean.
         */
        public static class TagsBean {

            private String tag_id;
            private String tag_name;

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }
        }
    }
}
