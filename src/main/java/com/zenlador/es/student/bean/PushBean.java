package com.zenlador.es.student.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The message push switch (/v3/user/message/get-message-switch): 1 means on.
 */
public class PushBean {

    /**
     * switch is a Java keyword, so the field is named switchX and the annotation binds it to the
     * JSON key "switch".
     */
    @SerializedName("switch")
    private int switchX;

    public int getSwitchX() {
        return switchX;
    }
}
