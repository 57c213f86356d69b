/*
 * Presenter for ArticleV3Activity that only hands the view to BasePresenter and adds nothing else.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.activity.exercise.ArticleV3Activity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;

public class ArticleV3AcPresenter extends BasePresenter<ArticleV3Activity> {
    public ArticleV3AcPresenter(ArticleV3Activity view) {
        super(view);
    }
}
