/*
 * Bundles a recording file path, the RecordSetting used for it and an item id, set together
 * through the three-argument constructor or one by one through setters.
 */
package com.zenlador.es.student.main.homepage.model.params;

import com.ralrato.setting.RecordSetting;

public class SimuRecord {
    private     String reordFilePath;
    private     RecordSetting recordSetting;

    /**
     * The no-argument constructor leaves this and the other two fields null until their setters
     * run.
     */
    private String itemId;

    public SimuRecord() {
    }

    public SimuRecord(String reordFilePath, RecordSetting recordSetting, String itemId) {
        this.reordFilePath = reordFilePath;
        this.recordSetting = recordSetting;
        this.itemId = itemId;
    }

    public String getReordFilePath() {
        return reordFilePath;
    }

    public void setReordFilePath(String reordFilePath) {
        this.reordFilePath = reordFilePath;
    }

    public RecordSetting getRecordSetting() {
        return recordSetting;
    }

    public void setRecordSetting(RecordSetting recordSetting) {
        this.recordSetting = recordSetting;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
