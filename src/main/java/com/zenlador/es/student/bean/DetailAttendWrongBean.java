/*
 * Holds a summary of one attend record: the user, the exam and class, start, end and finish times,
 * total, finished and process values, an exam title and two int flags. It is a plain holder whose
 * setters store and getters return values with no checks.
 */
package com.zenlador.es.student.bean;

/**
 * No constructor is declared, so the int fields start at 0 and the String fields at null.
 */
public class DetailAttendWrongBean {

    /**
     * exam_attend_id and agent_id are ints here, while other beans in this package hold the
     * same-named fields as strings, so matching records across them needs a conversion such as
     * String.valueOf or Integer.parseInt.
     */
    private int exam_attend_id;
    private int agent_id;
    private String user_id;
    private String exam_id;
    private String start_at;
    private String ended_at;
    private String finish_time;
    private String class_id;
    private String created_at;
    private String updated_at;
    /**
     * total, finished and process are strings, so a progress figure needs parsing: "20" and "5"
     * give 5 of 20 done, or 0.25, and the caller must guard against null and a zero total before
     * dividing.
     */
    private String total;
    private String finished;
    private String process;
    private String exam_title;
    /**
     * is_current and paper_type are ints, so an unset value reads as 0 and looks the same as a
     * real 0.
     */
    private int is_current;
    private int paper_type;

    public void setExam_attend_id(int exam_attend_id) {
        this.exam_attend_id = exam_attend_id;
    }

    public int getExam_attend_id() {
        return exam_attend_id;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setEnded_at(String ended_at) {
        this.ended_at = ended_at;
    }

    public String getEnded_at() {
        return ended_at;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public String getFinished() {
        return finished;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getProcess() {
        return process;
    }

    public void setExam_title(String exam_title) {
        this.exam_title = exam_title;
    }

    public String getExam_title() {
        return exam_title;
    }

    public void setIs_current(int is_current) {
        this.is_current = is_current;
    }

    public int getIs_current() {
        return is_current;
    }

    public void setPaper_type(int paper_type) {
        this.paper_type = paper_type;
    }

    public int getPaper_type() {
        return paper_type;
    }
}
