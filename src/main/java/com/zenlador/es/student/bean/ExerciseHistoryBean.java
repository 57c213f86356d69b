/*
 * Holds two result records of the same type, last and best, each a LastBean that extends
 * ExerciseDeatailBean.ExamAttendResultBean with extra id, answer, status and type fields. Nothing
 * here decides which record is last or best; the holder only stores what it is given, and either
 * one may be null.
 */
package com.zenlador.es.student.bean;

public class ExerciseHistoryBean {

    /**
     * Both fields share the LastBean type, so code written for one works on the other; they may
     * even point to the same object if they are set that way.
     */
    private LastBean last;
    private LastBean best;

    public LastBean getLast() {
        return last;
    }

    public void setLast(LastBean last) {
        this.last = last;
    }

    public LastBean getBest() {
        return best;
    }

    public void setBest(LastBean best) {
        this.best = best;
    }

    /**
     * Static nested and a subclass, so a LastBean can be used wherever an
     * ExerciseDeatailBean.ExamAttendResultBean is expected, carrying the fields below beside
     * whatever it inherits.
     */
    public static class LastBean extends ExerciseDeatailBean.ExamAttendResultBean {

        private String agent_id;
        private String exam_attend_id;
        private String exam_id;
        private String is_current;
        /**
         * item_answer and ratio_score are typed Object, so the stored value may be of any type;
         * check it with instanceof before casting.
         */
        private Object item_answer;
        private String item_no;
        private String item_remark;
        private String paper_type;
        private String qs_type;
        private Object ratio_score;
        private String score_status;
        /**
         * The ids and is_current are strings here, so comparing them with int-typed ids in other
         * beans needs a conversion.
         */
        private String student_id;
        private String topic_id;
        private String updated_at;
        /**
         * Starts at 0 explicitly, which is the value an int field would take anyway; it is the
         * only field here with an initializer.
         */
        private int cus_event = 0;

        public String getExam_attend_id() {
            return exam_attend_id;
        }

        public void setExam_attend_id(String exam_attend_id) {
            this.exam_attend_id = exam_attend_id;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getScore_status() {
            return score_status;
        }

        public void setScore_status(String score_status) {
            this.score_status = score_status;
        }

        public String getItem_remark() {
            return item_remark;
        }

        public void setItem_remark(String item_remark) {
            this.item_remark = item_remark;
        }

        public String getAgent_id() {
            return agent_id;
        }

        public void setAgent_id(String agent_id) {
            this.agent_id = agent_id;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getQs_type() {
            return qs_type;
        }

        public void setQs_type(String qs_type) {
            this.qs_type = qs_type;
        }

        public String getExam_id() {
            return exam_id;
        }

        public void setExam_id(String exam_id) {
            this.exam_id = exam_id;
        }

        public Object getItem_answer() {
            return item_answer;
        }

        public void setItem_answer(Object item_answer) {
            this.item_answer = item_answer;
        }

        public String getStudent_id() {
            return student_id;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }

        public String getItem_no() {
            return item_no;
        }

        public void setItem_no(String item_no) {
            this.item_no = item_no;
        }

        public String getIs_current() {
            return is_current;
        }

        public void setIs_current(String is_current) {
            this.is_current = is_current;
        }

        public Object getRatio_score() {
            return ratio_score;
        }

        public void setRatio_score(Object ratio_score) {
            this.ratio_score = ratio_score;
        }

        public String getPaper_type() {
            return paper_type;
        }

        public void setPaper_type(String paper_type) {
            this.paper_type = paper_type;
        }

        public int getCus_event() {
            return cus_event;
        }

        public void setCus_event(int cus_event) {
            this.cus_event = cus_event;
        }
    }

}
