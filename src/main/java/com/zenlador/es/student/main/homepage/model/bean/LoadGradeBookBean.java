package com.zenlador.es.student.main.homepage.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The books the mock papers can be chosen from (/v3/paper/book).
 */
public class LoadGradeBookBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String book_id;
        private String book_name;
        private String book_grade;
        /**
         * default is a Java keyword, so the field is named defaultX and the annotation binds it to
         * the JSON key "default". 1 marks the default book.
         */
        @SerializedName("default")
        private int defaultX;

        public String getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getBook_grade() {
            return book_grade;
        }

        public int getDefaultX() {
            return defaultX;
        }
    }
}
