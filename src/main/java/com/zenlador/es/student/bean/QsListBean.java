/*
 * Describes one row of an exam list: an attend id, title, paper type, months and finish time as
 * strings, and total, finished and wait_modify counts as ints. Nothing here relates the counts to
 * each other, so any rule such as finished not exceeding total must hold in the data itself.
 */
package com.zenlador.es.student.bean;

public class QsListBean {
    /**
     * A String here, while ScoreBean keeps exam_attend_id as an int, so code passing it between
     * the two must convert.
     */
    private String exam_attend_id;
    /**
     * Kept as text; any date parsing or formatting is left to the caller.
     */
    private String finish_time;
    private int total;
    private int finished;
    private String exam_title;
    private String paper_type;
    private String months;
    private int wait_modify;

    public void setExam_attend_id(String exam_attend_id) {
        this.exam_attend_id = exam_attend_id;
    }

    public String getExam_attend_id() {
        return exam_attend_id;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getFinished() {
        return finished;
    }

    public void setExam_title(String exam_title) {
        this.exam_title = exam_title;
    }

    public String getExam_title() {
        return exam_title;
    }

    public void setPaper_type(String paper_type) {
        this.paper_type = paper_type;
    }

    public String getPaper_type() {
        return paper_type;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public String getMonths() {
        return months;
    }

    public void setWait_modify(int wait_modify) {
        this.wait_modify = wait_modify;
    }

    public int getWait_modify() {
        return wait_modify;
    }
}
