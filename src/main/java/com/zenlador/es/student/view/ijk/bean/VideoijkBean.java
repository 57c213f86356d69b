/*
 * Holds one playable source, a stream name and its url, as plain get/set properties with no
 * checks.
 */
package com.zenlador.es.student.view.ijk.bean;

/**
 * 播放器的一个播放源：清晰度名称和地址。
 */
public class VideoijkBean {

    private String stream;
    private String url;

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
