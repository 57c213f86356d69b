/*
 * Mutable holder for one saved account, filled field by field through its setters. Some fields can
 * be written but not read here: jwtToken, classInfoId, className, schoolId and schoolName have
 * setters and no getters. The current flag marks the active account, but nothing in this class
 * stops several entries in the list from having it set.
 */
package com.zenlador.es.student.signin.model.bean;

/**
 * One saved account on this device, kept by AccountManager in one JSON list.
 */
public class UserDataBean {

    /**
     * Boxed Integer, so an unset id is null rather than 0. Callers that unbox it must check for
     * null first.
     */
    private Integer userId;
    /**
     * LoginEntity.phone or LoginEntity.schoolCode; null until set.
     */
    private Integer loginType;
    private String account;
    private String password;
    private String schoolCode;
    private String studentName;
    private String userHeaderUrl;
    private String token;
    /**
     * jwtToken is stored beside token and set separately. Neither value is derived from the other
     * here.
     */
    private String jwtToken;
    private String classInfoId;
    private String className;
    private String schoolId;
    private String schoolName;
    /**
     * Defaults to false, so a newly built entry is not current until setCurrent(true) is called.
     */
    private boolean current;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getLoginType() {
        return loginType;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getUserHeaderUrl() {
        return userHeaderUrl;
    }

    public void setUserHeaderUrl(String userHeaderUrl) {
        this.userHeaderUrl = userHeaderUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * This setter and the four after it have no matching getter in this class.
     */
    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public void setClassInfoId(String classInfoId) {
        this.classInfoId = classInfoId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
