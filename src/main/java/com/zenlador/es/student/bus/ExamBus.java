/*
 * Pairs a string tag with an integer type; both are assigned only in the constructor and exposed
 * through getters without setters.
 */
package com.zenlador.es.student.bus;

/**
 * 页面跳转事件 (EventBus)，tag 为跳转目标
 */
public class ExamBus {

    private String tag;

    private int type;

    public ExamBus(String tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }
}
