package com.zenlador.es.student.bean;

import com.zenlador.es.student.signin.model.bean.FindAccountStudentList;

/**
 * A class to join: whether its teacher lets students join, and the accounts in it that carry the
 * same student name.
 */
public class AddClassInfoBean {

    private Integer classId;
    private String className;
    /**
     * 1: the teacher lets students join; 0: not.
     */
    private Integer teacherAllowJoin;
    private boolean ifNeedVerifyTeacherName;
    /**
     * The name the student is registered under in this class.
     */
    private String stuRegName;
    private FindAccountStudentList sameNameStudentList;

    public Integer getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public Integer getTeacherAllowJoin() {
        return teacherAllowJoin;
    }

    public boolean isIfNeedVerifyTeacherName() {
        return ifNeedVerifyTeacherName;
    }

    public String getStuRegName() {
        return stuRegName;
    }

    public FindAccountStudentList getSameNameStudentList() {
        return sameNameStudentList;
    }
}
