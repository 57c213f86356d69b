/*
 * Immutable event: the constructor fixes position and there is no setter.
 */
package com.zenlador.es.student.entity;

/**
 * 一页题目答完的事件 (EventBus)，position 为该页位置
 */
public class TransPositionEntity {
    private int position;

    public TransPositionEntity(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
