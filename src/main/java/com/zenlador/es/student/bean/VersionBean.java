/*
 * Holds version details in three string fields and two int fields, with plain getters and setters
 * and no checks. When unset, the strings are null and the ints are 0.
 */
package com.zenlador.es.student.bean;

public class VersionBean {


    private String version_desc;
    private int is_update;
    private String file_name;
    private int remind;

    private String forced;

    public String getVersion_desc() {
        return version_desc;
    }

    public void setVersion_desc(String version_desc) {
        this.version_desc = version_desc;
    }

    public int getIs_update() {
        return is_update;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    /**
     * Yields file_name for display, or an empty string when it is null, so string concatenation
     * never prints "null".
     */
    @Override
    public String toString() {
        return file_name == null ? "" : file_name;
    }


    public String getForced() {
        return forced;
    }

    public void setForced(String forced) {
        this.forced = forced;
    }
}
