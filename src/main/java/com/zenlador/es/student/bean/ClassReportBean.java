/*
 * Holds one exam's class-level report: exam details, timing, counts, average and need scores, two
 * ranks, and a list of per-student rows, each a StuListBean. Every field is set and read only
 * through a plain getter and setter, so the class keeps no rule between fields and computes
 * nothing. Counts and scores are stored as strings, and three fields are typed Object, so callers
 * must convert or check the type before using them.
 */
package com.zenlador.es.student.bean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a no-argument one that leaves every reference field
 * null and both int ranks at 0.
 */
public class ClassReportBean {
    private String exam_id;
    private String agent_id;
    /**
     * Typed Object, so this can hold a string, a number or any other value passed to the setter;
     * cast only after an instanceof check.
     */
    private Object exam_no;
    private String exam_type;
    private String exam_title;
    private String exam_des;
    private String exma_scene;
    private String user_id;
    /**
     * Also typed Object; nothing here parses it, so whatever structure it carries is left for the
     * caller to read.
     */
    private Object class_json;
    private String class_id;
    /**
     * The time fields are plain strings; no format is checked or parsed here, so ordering them or
     * doing arithmetic on them means parsing them first.
     */
    private String publish_time;
    private String finish_time;
    private String exam_time;
    private String show_result;
    /**
     * Counts are strings, so a caller computing a finish rate must parse both, for example "30"
     * and "24" give 24 / 30 = 0.8, and must handle null, non-numeric text and a zero count.
     */
    private String exam_user_num;
    private String finish_user_num;
    /**
     * Scores are strings as well and are null when never set; convert them before comparing or
     * averaging.
     */
    private String average_score;
    private String need_score;
    private String exam_paper_id;
    private String status;
    private String created_at;
    private String updated_at;
    private String model_type;
    private String rate_score;
    /**
     * Typed Object like exam_no, so check the runtime type before casting.
     */
    private Object sort;
    /**
     * These are primitive ints, so an unset rank reads as 0 rather than null, and its value alone
     * cannot tell "never set" apart from a real 0.
     */
    private int score_rank;
    private int time_rank;

    /**
     * Null until setStu_list is called, so callers that iterate it must check for null first.
     */
    private List<StuListBean> stu_list;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public Object getExam_no() {
        return exam_no;
    }

    public void setExam_no(Object exam_no) {
        this.exam_no = exam_no;
    }

    public String getExam_type() {
        return exam_type;
    }

    public void setExam_type(String exam_type) {
        this.exam_type = exam_type;
    }

    public String getExam_title() {
        return exam_title;
    }

    public void setExam_title(String exam_title) {
        this.exam_title = exam_title;
    }

    public String getExam_des() {
        return exam_des;
    }

    public void setExam_des(String exam_des) {
        this.exam_des = exam_des;
    }

    public String getExma_scene() {
        return exma_scene;
    }

    public void setExma_scene(String exma_scene) {
        this.exma_scene = exma_scene;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public Object getClass_json() {
        return class_json;
    }

    public void setClass_json(Object class_json) {
        this.class_json = class_json;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getExam_time() {
        return exam_time;
    }

    public void setExam_time(String exam_time) {
        this.exam_time = exam_time;
    }

    public String getShow_result() {
        return show_result;
    }

    public void setShow_result(String show_result) {
        this.show_result = show_result;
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

    public String getAverage_score() {
        return average_score;
    }

    public void setAverage_score(String average_score) {
        this.average_score = average_score;
    }

    public String getNeed_score() {
        return need_score;
    }

    public void setNeed_score(String need_score) {
        this.need_score = need_score;
    }

    public String getExam_paper_id() {
        return exam_paper_id;
    }

    public void setExam_paper_id(String exam_paper_id) {
        this.exam_paper_id = exam_paper_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getModel_type() {
        return model_type;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }

    public String getRate_score() {
        return rate_score;
    }

    public void setRate_score(String rate_score) {
        this.rate_score = rate_score;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public int getScore_rank() {
        return score_rank;
    }

    public void setScore_rank(int score_rank) {
        this.score_rank = score_rank;
    }

    public int getTime_rank() {
        return time_rank;
    }

    public void setTime_rank(int time_rank) {
        this.time_rank = time_rank;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through it changes
     * this report's list.
     */
    public List<StuListBean> getStu_list() {
        return stu_list;
    }

    /**
     * Keeps the reference it is given and also accepts null; later changes the caller makes to
     * that list show up here.
     */
    public void setStu_list(List<StuListBean> stu_list) {
        this.stu_list = stu_list;
    }

    /**
     * Static nested, so rows can be built with new ClassReportBean.StuListBean() without an outer
     * report instance. Each row has its own exam_id, class_id, agent_id and user_id, and nothing
     * ties them to the enclosing report's fields of the same name; whoever fills the rows must
     * keep them consistent.
     */
    public static class StuListBean {
        private String exam_attend_id;
        private String agent_id;
        private String user_id;
        private String exam_id;
        /**
         * Per-student scores are strings, so sorting rows by score needs numeric parsing:
         * comparing the strings directly puts "9" after "10", because '1' sorts before '9'.
         */
        private String score;
        private String ratio_score;
        private String avg_score;
        private String start_at;
        private String ended_at;
        private String class_id;
        /**
         * The flag-like fields here are strings, not booleans, so a test must compare text and
         * guard against null.
         */
        private String is_scored;
        private String created_at;
        private String updated_at;
        private String onback;
        private String exam_remark;
        private String status;
        private String is_shijuan;
        private String exam_process;
        private String paper_score;
        private String is_current;
        /**
         * Typed Object, so any value type may be stored; check with instanceof before casting.
         */
        private Object child_table_name;
        /**
         * Null until set, like every other String field in a row.
         */
        private String user_name;

        public String getExam_attend_id() {
            return exam_attend_id;
        }

        public void setExam_attend_id(String exam_attend_id) {
            this.exam_attend_id = exam_attend_id;
        }

        public String getAgent_id() {
            return agent_id;
        }

        public void setAgent_id(String agent_id) {
            this.agent_id = agent_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public String getStart_at() {
            return start_at;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public String getEnded_at() {
            return ended_at;
        }

        public void setEnded_at(String ended_at) {
            this.ended_at = ended_at;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getIs_scored() {
            return is_scored;
        }

        public void setIs_scored(String is_scored) {
            this.is_scored = is_scored;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getOnback() {
            return onback;
        }

        public void setOnback(String onback) {
            this.onback = onback;
        }

        public String getExam_remark() {
            return exam_remark;
        }

        public void setExam_remark(String exam_remark) {
            this.exam_remark = exam_remark;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIs_shijuan() {
            return is_shijuan;
        }

        public void setIs_shijuan(String is_shijuan) {
            this.is_shijuan = is_shijuan;
        }

        public String getExam_process() {
            return exam_process;
        }

        public void setExam_process(String exam_process) {
            this.exam_process = exam_process;
        }

        public String getPaper_score() {
            return paper_score;
        }

        public void setPaper_score(String paper_score) {
            this.paper_score = paper_score;
        }

        public String getIs_current() {
            return is_current;
        }

        public void setIs_current(String is_current) {
            this.is_current = is_current;
        }

        public Object getChild_table_name() {
            return child_table_name;
        }

        public void setChild_table_name(Object child_table_name) {
            this.child_table_name = child_table_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
