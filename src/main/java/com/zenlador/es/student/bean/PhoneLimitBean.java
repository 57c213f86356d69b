/*
 * Holds a limit flag as an int and its message; isLimit reads 0 and limitMsg null until set.
 */
package com.zenlador.es.student.bean;

public class PhoneLimitBean {

    private int isLimit;
    private String limitMsg;

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public String getLimitMsg() {
        return limitMsg;
    }

    public void setLimitMsg(String limitMsg) {
        this.limitMsg = limitMsg;
    }
}
