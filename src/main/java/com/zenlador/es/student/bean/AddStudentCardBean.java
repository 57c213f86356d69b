/*
 * Holds one student card record as plain fields with getters and setters and no logic: card id,
 * key, grade, use and expiry times, and flags.
 */
package com.zenlador.es.student.bean;

public class AddStudentCardBean {

    /**
     * expire_status : 卡是否过期 0 未过期，1 过期
     */

    private String card_id;
    /**
     * Kept as a string rather than a boolean, so callers compare its text exactly as received.
     */
    private String is_current;
    private String used_time;
    private String expire_time;
    private String grade;
    private String card_key;
    /**
     * A primitive int, so data without this field leaves 0, which the note above reads as not
     * expired.
     */
    private int expire_status;

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getIs_current() {
        return is_current;
    }

    public void setIs_current(String is_current) {
        this.is_current = is_current;
    }

    public String getUsed_time() {
        return used_time;
    }

    public void setUsed_time(String used_time) {
        this.used_time = used_time;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getCard_key() {
        return card_key;
    }

    public void setCard_key(String card_key) {
        this.card_key = card_key;
    }

    public int getExpire_status() {
        return expire_status;
    }

    public void setExpire_status(int expire_status) {
        this.expire_status = expire_status;
    }
}
