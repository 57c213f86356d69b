/*
 * Carries a group position, trace id, module name and book id for the simulation paper screen, as
 * a Serializable value holder.
 */
package com.zenlador.es.student.main.homepage.model.navigator;

import java.io.Serializable;

public class SimulationPaperNavi implements Serializable {
    private int position;//当前的题组Index
    private String traceId;//组合常量
    private String moudle;//名字
    private String bookId;//书籍ID

    public String getMoudle() {
        return moudle;
    }

    public void setMoudle(String moudle) {
        this.moudle = moudle;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public SimulationPaperNavi() {
    }

    /**
     * The parameter order differs from the field order: moudle comes before bookId, and traceId is
     * last.
     */
    public SimulationPaperNavi(int position, String moudle, String bookId, String traceId) {
        this.position = position;
        this.traceId = traceId;
        this.moudle = moudle;
        this.bookId = bookId;
    }

    /**
     * Leaves moudle and bookId null.
     */
    public SimulationPaperNavi(int position, String traceId) {
        this.position = position;
        this.traceId = traceId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Prints only position and traceId; moudle and bookId are left out, so two instances that
     * differ only in those print the same text.
     */
    @Override
    public String toString() {
        return "SimulationPaperNavi{" +
                "position=" + position +
                ", traceId='" + traceId + '\'' +
                '}';
    }
}
