package com.zenlador.es.student.main.mine.model.bean;

/**
 * A web page to share to WeChat (/v3/student/we-chat/links-info).
 */
public class LoadShareBean {

    private String link;
    private String title;
    private String desc;

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
