/*
 * Carries a book id and a book grade, both as strings, plus an integer index.
 */
package com.zenlador.es.student.main.homepage.model.bean;

public class SimulationPaperEvent {

    private String book_id;
    private String book_grade;
    private int index;

    public SimulationPaperEvent() {
    }

    /**
     * Leaves index at 0; setIndex must be called to carry any other position.
     */
    public SimulationPaperEvent(String book_id, String book_grade) {
        this.book_id = book_id;
        this.book_grade = book_grade;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_grade() {
        return book_grade;
    }

    public void setBook_grade(String book_grade) {
        this.book_grade = book_grade;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
