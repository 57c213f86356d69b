/*
 * Carries an arbitrary payload object from the poster to subscribers; only the constructor assigns
 * it, and getBean returns it unchanged.
 */
package com.zenlador.es.student.bus;

/**
 * 教材变化事件 (EventBus)，bean 为附带的数据（如年级）
 */
public class BookChangedBus {

    private Object bean;

    public BookChangedBus(Object bean) {
        this.bean = bean;
    }

    public Object getBean() {
        return bean;
    }
}
