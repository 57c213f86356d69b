/*
 * Stores one record pairing an original and a target phonetic string, each with an int type, plus
 * an int content_type, an int threshold, and guide text and guide audio strings. It has only
 * setters and getters with no checks, so ints read 0 and strings null when a value is never set.
 */
package com.zenlador.es.student.bean;

public class MisDataBean {
    private int id;
    private int content_type;
    private String original_phonetic;
    /**
     * The original_* and target_* values are independent fields; nothing here checks that they
     * agree with each other.
     */
    private String target_phonetic;
    private int original_type;
    private int target_type;
    /**
     * Stored as an int, so a fractional value cannot be held here.
     */
    private int threshold;
    private String guide_text;
    private String guide_audio;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setOriginal_phonetic(String original_phonetic) {
        this.original_phonetic = original_phonetic;
    }

    public String getOriginal_phonetic() {
        return original_phonetic;
    }

    public void setTarget_phonetic(String target_phonetic) {
        this.target_phonetic = target_phonetic;
    }

    public String getTarget_phonetic() {
        return target_phonetic;
    }

    public void setOriginal_type(int original_type) {
        this.original_type = original_type;
    }

    public int getOriginal_type() {
        return original_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public int getTarget_type() {
        return target_type;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setGuide_text(String guide_text) {
        this.guide_text = guide_text;
    }

    public String getGuide_text() {
        return guide_text;
    }

    public void setGuide_audio(String guide_audio) {
        this.guide_audio = guide_audio;
    }

    public String getGuide_audio() {
        return guide_audio;
    }
}
