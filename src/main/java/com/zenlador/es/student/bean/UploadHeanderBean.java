/*
 * Holds a single string that is read from or written to a JSON key.
 */
package com.zenlador.es.student.bean;

import com.google.gson.annotations.SerializedName;

public class UploadHeanderBean {

    /**
     * static is a Java keyword and cannot name a field, so Gson's SerializedName maps that key
     * onto staticX instead.
     */
    @SerializedName("static")
    private String staticX;

    public String getStaticX() {
        return staticX;
    }

    public void setStaticX(String staticX) {
        this.staticX = staticX;
    }
}
