package com.zenlador.es.student.bean;

/**
 * A trial school of the registration picker (v4/reg/get-reg-trial-school).
 */
public class RegisterGradeBean {

    private int schoolId;
    private String schoolName;

    public int getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
