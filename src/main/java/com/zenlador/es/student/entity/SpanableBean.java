/*
 * Mutable holder for one coloured range. All three ints start at 0, and each setter stores its
 * value as given.
 */
package com.zenlador.es.student.entity;

/**
 * 一段文字着色：[start, end) 的字符用 color 显示
 */
public class SpanableBean {
    private int start;
    private int end;
    private int color;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
