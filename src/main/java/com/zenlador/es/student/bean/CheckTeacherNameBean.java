/*
 * Result of a teacher-name check. Gson fills it, and the setters let other code build or change a
 * result itself.
 */
package com.zenlador.es.student.bean;

import com.zenlador.es.student.signin.model.bean.FindAccountStudentList;

/**
 * 校验班级老师姓氏的结果：result 是否通过，message 不通过时的提示，sameNameStudentList 班里的同名学生。
 */
public class CheckTeacherNameBean {

    /**
     * false when the key is missing from the JSON, since a primitive boolean cannot be null.
     */
    private boolean result;
    private String message;
    private FindAccountStudentList sameNameStudentList;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public FindAccountStudentList getSameNameStudentList() {
        return sameNameStudentList;
    }

    public void setSameNameStudentList(FindAccountStudentList sameNameStudentList) {
        this.sameNameStudentList = sameNameStudentList;
    }
}
