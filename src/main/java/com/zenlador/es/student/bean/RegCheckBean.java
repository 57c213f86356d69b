/*
 * Holds one int check value, 0 until set.
 */
package com.zenlador.es.student.bean;

public class RegCheckBean {
    private int check;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
