package com.zenlador.es.student.bean;

import com.zenlador.es.student.signin.model.bean.FindAccountStudentList;

/**
 * The answer to the teacher-name check before joining a class
 * (v4/student/sclass/verify-class-teacher-name): whether the name matched, the message to show
 * when it did not, and the accounts in the class that carry the same student name.
 */
public class CheckTeacherNameBean {

    private boolean result;
    private String message;
    private FindAccountStudentList sameNameStudentList;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public FindAccountStudentList getSameNameStudentList() {
        return sameNameStudentList;
    }
}
