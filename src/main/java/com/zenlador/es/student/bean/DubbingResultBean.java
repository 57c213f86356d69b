/*
 * Read-only holder that Gson fills from the dubbing answer. result_id is a number, while every
 * score and the video path stay strings, so scores must be converted before any arithmetic.
 */
package com.zenlador.es.student.bean;

/**
 * 配音合成结果（/v3/paper/dubbing）：合成后的视频和各项得分。
 */
public class DubbingResultBean {

    /**
     * 0 when the answer lacks result_id, since an int field cannot be null.
     */
    private int result_id;
    private String name;
    private String cover_image;
    private String score;
    private String accuracy;
    private String fluency;
    private String complete;
    private String speed;
    private String result_video_path;

    public int getResult_id() {
        return result_id;
    }

    public String getName() {
        return name;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getScore() {
        return score;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public String getFluency() {
        return fluency;
    }

    public String getComplete() {
        return complete;
    }

    public String getSpeed() {
        return speed;
    }

    public String getResult_video_path() {
        return result_video_path;
    }
}
