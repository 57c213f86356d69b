/*
 * Holds a status code, a file path, a RecordSetting and a try count, with constructors that each
 * take one more of these in that order, leaving the rest at 0 or null. Serialization succeeds only
 * when recordSetting is null or itself serializable.
 */
package com.zenlador.es.student.main.homepage.model.params;

import com.ralrato.setting.RecordSetting;

import java.io.Serializable;

public class SimuSaveAnswerStaus implements Serializable {


    /**
     * No status values are defined here; 0 is the default when the no-argument constructor is
     * used.
     */
    private int status;
    private String filePath;
    private RecordSetting recordSetting;
    /**
     * Only the four-argument constructor or setTryTimes gives this a value other than 0.
     */
    private int tryTimes;

    public SimuSaveAnswerStaus(){

    }

    public SimuSaveAnswerStaus(int status) {
        this.status = status;
    }

    public SimuSaveAnswerStaus(int status, String filePath) {
        this.status = status;
        this.filePath = filePath;
    }

    public SimuSaveAnswerStaus(int status, String filePath, RecordSetting recordSetting) {
        this.status = status;
        this.filePath = filePath;
        this.recordSetting = recordSetting;
    }

    public SimuSaveAnswerStaus(int status, String filePath, RecordSetting recordSetting, int tryTimes) {
        this.status = status;
        this.filePath = filePath;
        this.recordSetting = recordSetting;
        this.tryTimes = tryTimes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public RecordSetting getRecordSetting() {
        return recordSetting;
    }

    public void setRecordSetting(RecordSetting recordSetting) {
        this.recordSetting = recordSetting;
    }

    public int getTryTimes() {
        return tryTimes;
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }
}
