package com.zenlador.es.student.bean;

import java.util.List;

/**
 * 模拟试卷教材列表 (paperBook)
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

        public String getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getBook_grade() {
            return book_grade;
        }
    }
}
