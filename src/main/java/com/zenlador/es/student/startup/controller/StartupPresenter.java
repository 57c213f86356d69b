/*
 * Presenter for the startup screen; it only hands the activity to BasePresenter and adds no logic
 * of its own.
 */
package com.zenlador.es.student.startup.controller;

import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.startup.view.activity.StartupActivity;

public class StartupPresenter extends BasePresenter<StartupActivity> {

    public StartupPresenter(StartupActivity activity) {
        super(activity);
    }

}
