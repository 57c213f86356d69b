/*
 * A classmate's dubbing as Gson parses it: who made it, when, and the video path. All values stay
 * strings and are read-only after parsing.
 */
package com.zenlador.es.student.bean;

/**
 * 其他同学的一条配音（get-user-list 的一行）。
 */
public class NewBubbingBean {

    private String user_id;
    private String user_name;
    private String user_avatar;
    private String create_time;
    private String result_video_path;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getResult_video_path() {
        return result_video_path;
    }
}
