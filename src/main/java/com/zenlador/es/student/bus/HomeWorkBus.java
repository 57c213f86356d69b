/*
 * Unlike the other events it is built empty, so id stays 0 until setId is called before posting.
 */
package com.zenlador.es.student.bus;

/**
 * 作业状态变化事件 (EventBus)，id 为事件类型（1：作业已提交）
 */
public class HomeWorkBus {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
