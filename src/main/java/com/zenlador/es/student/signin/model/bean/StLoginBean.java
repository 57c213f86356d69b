/*
 * Plain bean holding a user id and two token strings, with a getter and setter for each.
 */
package com.zenlador.es.student.signin.model.bean;

public class StLoginBean {
 private Integer userId;
    private String v3token;//登录是v3token
        /**
         * The field starts with a capital V, while its accessors are named getV4token and
         * setV4token.
         */
        private String V4token;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getV3token() {
        return v3token;
    }

    public void setV3token(String v3token) {
        this.v3token = v3token;
    }

    public String getV4token() {
        return V4token;
    }

    public void setV4token(String v4token) {
        V4token = v4token;
    }
}
