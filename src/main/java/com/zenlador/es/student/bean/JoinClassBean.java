package com.zenlador.es.student.bean;

/**
 * A class found by the class search (/v3/student/sclass/query), and whether it is the student's
 * current one. The feedback screen reuses it as a picture row: class_id holds the local file,
 * class_name the uploaded path and teacher_id the original path.
 */
public class JoinClassBean {

    private String class_id;
    private String class_name;
    private String teacher_id;
    private boolean select;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
