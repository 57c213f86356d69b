/*
 * Carries one string tag, assigned only in the constructor and read by subscribers through getTag.
 */
package com.zenlador.es.student.bus;

/**
 * 权限/引擎初始化事件 (EventBus)
 */
public class PowerEvent {

    private String tag;

    public PowerEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
