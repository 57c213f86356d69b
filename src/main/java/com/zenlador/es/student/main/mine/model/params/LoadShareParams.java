package com.zenlador.es.student.main.mine.model.params;

/**
 * Body of /v3/student/we-chat/links-info: which share link is wanted, e.g. "pay_info" for the
 * page where a parent binds the study card.
 */
public class LoadShareParams {

    private String type;

    public LoadShareParams(String type) {
        this.type = type;
    }
}
