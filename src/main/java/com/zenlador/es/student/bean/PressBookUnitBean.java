package com.zenlador.es.student.bean;

import java.io.Serializable;

/**
 * The textbook catalogue (/v4/student/content/get-press-list, get-book-list, get-unit-list): a
 * press, a book of a press and a unit of a book. Press and Book travel between screens as
 * Serializable extras; the pickers show each entry by its toString.
 */
public class PressBookUnitBean {

    public static class Press implements Serializable {
        public int pressId;
        public String pressName;
        /**
         * 1: the press offered first when nothing is chosen yet.
         */
        public int isDefault;
        private boolean selected;

        public int getPressId() {
            return pressId;
        }

        public String getPressName() {
            return pressName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public String toString() {
            return pressName == null ? "" : pressName;
        }
    }

    public static class Book implements Serializable {
        public int bookId;
        public String bookName;
        public int bookGrade;
        private boolean selected;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public String toString() {
            return bookName == null ? "" : bookName;
        }
    }

    public static class Unit implements Serializable {
        public int unitId;
        public String unitName;

        public String getUnitName() {
            return unitName;
        }

        @Override
        public String toString() {
            return unitName == null ? "" : unitName;
        }
    }
}
