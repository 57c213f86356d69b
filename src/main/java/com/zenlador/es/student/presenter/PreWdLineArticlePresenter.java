/*
 * Presenter bound to its article activity, with only the base presenter's behaviour and no actions
 * of its own.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.activity.module.PreWdLineArticleActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;

public class PreWdLineArticlePresenter extends BasePresenter<PreWdLineArticleActivity> {
    public PreWdLineArticlePresenter(PreWdLineArticleActivity view) {
        super(view);
    }
}
