package com.zenlador.es.student.bean;

import java.util.List;

/**
 * 文章列表 (/v3/article)：total 与一页文章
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
