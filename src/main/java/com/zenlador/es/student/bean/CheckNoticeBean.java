package com.zenlador.es.student.bean;

/**
 * A pop-up notice shown once on the home screen (/v3/pop-up/get-one).
 */
public class CheckNoticeBean {

    private String notify_id;
    private String title;
    /**
     * The notice body as HTML.
     */
    private String rich_content;
    /**
     * The notice body as plain text.
     */
    private String content;

    public String getNotify_id() {
        return notify_id;
    }

    public String getTitle() {
        return title;
    }

    public String getRich_content() {
        return rich_content;
    }

    public String getContent() {
        return content;
    }
}
