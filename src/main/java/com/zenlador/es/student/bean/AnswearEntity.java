package com.zenlador.es.student.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * One answer of a question-type paper, waiting to be scored and saved. Kept in the paper's
 * answer file as JSON until it is sent.
 */
public class AnswearEntity {

    /**
     * Where the save request stands: 0 not sent, 1 in flight, 2 saved, 3 failed.
     */
    public int up_status;

    /**
     * 1: answear is ready to save. 2: the recording at path must be scored first.
     */
    private int status;
    /**
     * The save body, a JSON object of string values.
     */
    private String answear;
    /**
     * The recording of a spoken answer.
     */
    private String path;
    /**
     * The scoring engine's parameters for the recording (coreType, refText, qType, ...).
     */
    private Map<String, String> map = new HashMap<>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAnswear() {
        return answear;
    }

    public void setAnswear(String answear) {
        this.answear = answear;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Map<String, String> getMap() {
        return map;
    }
}
