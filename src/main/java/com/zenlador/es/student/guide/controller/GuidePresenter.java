/*
 * Presenter for the guide screen; it only passes its GuideActivity view to the base presenter and
 * adds no behaviour of its own.
 */
package com.zenlador.es.student.guide.controller;

import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.guide.view.activity.GuideActivity;

public class GuidePresenter extends BasePresenter<GuideActivity> {

    public GuidePresenter(GuideActivity view) {
        super(view);
    }
}
