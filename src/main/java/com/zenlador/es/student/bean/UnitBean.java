/*
 * Plain holder for one unit's record: eleven string fields, each with a getter and setter that
 * read or replace the field directly with no checks, so every field is null until it is set. Every
 * value is held as text, even those named like ids, times, flags or counts. Any numeric or date
 * meaning has to be parsed by the caller.
 */
package com.zenlador.es.student.bean;

public class UnitBean {

    private String unit_id;
    private String book_id;
    private String unit_name;
    private String c_time;
    private String is_del;
    /**
     * Stored as text, so sorting by comparing these strings puts "10" before "9"; parse the values
     * to numbers first to get numeric order.
     */
    private String sort;
    private String unit_pic;
    private String unit_short_name;
    private String unit_desc;
    private String unit_icon;
    /**
     * Held as text rather than an int, so a value that was never set stays null instead of 0, and
     * callers must handle null before parsing it.
     */
    private String paper_num;

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getC_time() {
        return c_time;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public Object getUnit_pic() {
        return unit_pic;
    }

    public void setUnit_pic(String unit_pic) {
        this.unit_pic = unit_pic;
    }

    public String getUnit_short_name() {
        return unit_short_name;
    }

    public void setUnit_short_name(String unit_short_name) {
        this.unit_short_name = unit_short_name;
    }

    public String getUnit_desc() {
        return unit_desc;
    }

    public void setUnit_desc(String unit_desc) {
        this.unit_desc = unit_desc;
    }

    public String getUnit_icon() {
        return unit_icon;
    }

    public void setUnit_icon(String unit_icon) {
        this.unit_icon = unit_icon;
    }

    public String getPaper_num() {
        return paper_num;
    }

    public void setPaper_num(String paper_num) {
        this.paper_num = paper_num;
    }
}
