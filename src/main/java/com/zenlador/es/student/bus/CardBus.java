/*
 * Carries one string tag, assigned only in the constructor and read by subscribers through getTag.
 */
package com.zenlador.es.student.bus;

/**
 * 学习卡/用户信息变化事件 (EventBus)
 */
public class CardBus {

    private String tag;

    public CardBus(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
