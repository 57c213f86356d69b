/*
 * Describes one question type with its practice progress: a type id and name, a new flag, a paper
 * count stored as a String, a practiced count as an int and a score percent as a double.
 */
package com.zenlador.es.student.bean;

public class TranTypesBean {

    private boolean is_new;
    private int qs_type_id;
    private String qs_type_name;
    /**
     * A String while practiced_num is an int, so comparing the two needs a conversion.
     */
    private String paper_num;
    private int practiced_num;
    private double score_percent;

    /**
     * The getter isIs_new follows the boolean-getter pattern on the field is_new, so bean
     * introspection sees a property named is_new.
     */
    public boolean isIs_new() {
        return is_new;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public int getQs_type_id() {
        return qs_type_id;
    }

    public void setQs_type_id(int qs_type_id) {
        this.qs_type_id = qs_type_id;
    }

    public String getQs_type_name() {
        return qs_type_name;
    }

    public void setQs_type_name(String qs_type_name) {
        this.qs_type_name = qs_type_name;
    }

    public String getPaper_num() {
        return paper_num;
    }

    public void setPaper_num(String paper_num) {
        this.paper_num = paper_num;
    }

    public int getPracticed_num() {
        return practiced_num;
    }

    public void setPracticed_num(int practiced_num) {
        this.practiced_num = practiced_num;
    }

    public double getScore_percent() {
        return score_percent;
    }

    public void setScore_percent(double score_percent) {
        this.score_percent = score_percent;
    }
}
