/*
 * Presenter for the experience version activity; it only binds the view through BasePresenter and
 * adds no behaviour of its own.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.activity.ExperienceVersionActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;

public class ExperienceVersionAcPresenter extends BasePresenter<ExperienceVersionActivity> {
    public ExperienceVersionAcPresenter(ExperienceVersionActivity view) {
        super(view);
    }


}
