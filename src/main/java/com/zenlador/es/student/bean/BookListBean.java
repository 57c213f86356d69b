/*
 * Textbook list parsed by Gson into read-only holders. book_id and book_grade stay strings as the
 * server sends them.
 */
package com.zenlador.es.student.bean;

import java.util.List;

/**
 * The agent's textbooks (/v3/paper/book); def 1 marks the default book.
 */
public class BookListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String book_id;
        private String book_name;
        private String book_grade;
        /**
         * 0 when the JSON lacks the key, which then reads as not the default book.
         */
        private int def;

        public String getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getBook_grade() {
            return book_grade;
        }

        public int getDef() {
            return def;
        }
    }
}
