/*
 * Holds a press id and name as strings.
 */
package com.zenlador.es.student.bean;

public class PressBean {

    private String press_id;
    private String press_name;

    @Override
    public String toString() {
        return press_name == null ? "" : press_name;
    }

    public String getPress_id() {
        return press_id;
    }

    public void setPress_id(String press_id) {
        this.press_id = press_id;
    }

    public String getPress_name() {
        return press_name;
    }

    public void setPress_name(String press_name) {
        this.press_name = press_name;
    }
}
