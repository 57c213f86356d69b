/*
 * Models a book list that is itself an ArrayList of book records, so callers add, iterate and
 * index it directly. Equality and hashing of a record use its grade alone, and its string form is
 * the book name.
 */
package com.zenlador.es.student.bean;

import java.util.ArrayList;

public class GradleBookList extends ArrayList<GradleBookList.RetDataBean>{


    public static class RetDataBean {
        private String book_id;
        private String book_press_id;
        private String book_name;
        private String sort;

        private int book_grade;

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public String getBook_press_id() {
            return book_press_id;
        }

        public void setBook_press_id(String book_press_id) {
            this.book_press_id = book_press_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public int getBook_grade() {
            return book_grade;
        }

        public void setBook_grade(int book_grade) {
            this.book_grade = book_grade;
        }

        /**
         * Two records are equal whenever book_grade matches, whatever their ids or names; for
         * example, two different books both at grade 3 compare equal, so a HashSet keeps only one
         * of them.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            RetDataBean that = (RetDataBean) o;

            return book_grade == that.book_grade;
        }

        /**
         * Returns the grade itself, which keeps hashCode consistent with equals since equal
         * records share book_grade.
         */
        @Override
        public int hashCode() {
            return book_grade;
        }

        /**
         * Returns book_name, so anything that turns a record into text shows its name, or null
         * when no name is set.
         */
        @Override
        public String toString() {
            return book_name;
        }
    }
}
