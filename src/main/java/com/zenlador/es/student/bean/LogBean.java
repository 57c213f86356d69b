/*
 * Carries a batch of log records plus tags and a source, under double-underscore field names so
 * that mapping by field name yields exactly the keys __topic__, __source__, __logs__ and __tags__.
 * Each record is a string-to-string map.
 */
package com.zenlador.es.student.bean;

import java.util.List;
import java.util.Map;

public class LogBean {

    /**
     * Defaults to "Android" for every new instance; the setter can replace it, including with
     * null.
     */
    private String __topic__ = "Android";
    private String __source__;
    private List<Map<String, String>> __logs__;
    private Map<String, String> __tags__;

    public String get__topic__() {
        return __topic__;
    }

    public void set__topic__(String __topic__) {
        this.__topic__ = __topic__;
    }

    public String get__source__() {
        return __source__;
    }

    public void set__source__(String __source__) {
        this.__source__ = __source__;
    }

    public List<Map<String, String>> get__logs__() {
        return __logs__;
    }

    public void set__logs__(List<Map<String, String>> __logs__) {
        this.__logs__ = __logs__;
    }

    public Map<String, String> get__tags__() {
        return __tags__;
    }

    public void set__tags__(Map<String, String> __tags__) {
        this.__tags__ = __tags__;
    }
}
