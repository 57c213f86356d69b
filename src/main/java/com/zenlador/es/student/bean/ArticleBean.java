/*
 * Gson fills the fields by their JSON names, such as img_src, so renaming a field breaks the
 * mapping. Only getters exist, so the object is read-only after parsing. total stays text and must
 * be parsed by the reader before any arithmetic.
 */
package com.zenlador.es.student.bean;

import java.util.List;

/**
 * One page of guide articles (/v3/article): total count as text and the articles.
 */
public class ArticleBean {
    private String total;
    private List<ListBean> list;

    public String getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String content;
        private String img_src;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImg_src() {
            return img_src;
        }

        public String getLink() {
            return link;
        }
    }
}
