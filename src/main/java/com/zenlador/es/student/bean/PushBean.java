package com.zenlador.es.student.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The message-push switch (/v3/user/message/get-message-switch). switch is a Java keyword, so the
 * field is named switchX; 1 means on.
 */
public class PushBean {
    @SerializedName("switch")
    private int switchX;

    public int getSwitchX() {
        return switchX;
    }
}
