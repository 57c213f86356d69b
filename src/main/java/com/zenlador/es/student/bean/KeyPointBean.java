package com.zenlador.es.student.bean;

/**
 * One key point of an answer (the answer's keypoints JSON list).
 */
public class KeyPointBean {

    private String keypoint;

    public String getKeypoint() {
        return keypoint;
    }
}
