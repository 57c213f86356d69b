/*
 * Carries one string tag, assigned only in the constructor and read by subscribers through getTag.
 */
package com.zenlador.es.student.bus;

/**
 * 用户信息变化事件 (EventBus)
 */
public class UserInfoBus {

    private String tag;

    public UserInfoBus(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
