/*
 * One saved dubbing of the user, read-only after Gson parses it. Unlike in DubbingResultBean,
 * result_id arrives here as a string, so one of the ids must be converted before the two are
 * compared. Tags reuse the tag type from VoideRecordBean, so any change to that type also changes
 * how paper_tag is parsed.
 */
package com.zenlador.es.student.bean;

import java.util.List;

/**
 * 我的配音：一条配音结果（get-user-dubbing 的一行）。
 */
public class MineDubbingBean {

    private String result_id;
    private String exam_id;
    private String name;
    private String cover_image;
    private String create_time;
    /**
     * Level number; 0 when the key is missing.
     */
    private int difficulty;
    /**
     * Kept as the text the server sends.
     */
    private String duration;
    private List<VoideRecordBean.RetDataBean.TagsBean> paper_tag;
    private String score;
    private String accuracy;
    private String fluency;
    private String complete;
    private String speed;
    private String result_video_path;

    public String getResult_id() {
        return result_id;
    }

    public String getExam_id() {
        return exam_id;
    }

    public String getName() {
        return name;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public String getDuration() {
        return duration;
    }

    public List<VoideRecordBean.RetDataBean.TagsBean> getPaper_tag() {
        return paper_tag;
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
