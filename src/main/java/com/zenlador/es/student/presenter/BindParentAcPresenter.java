/*
 * Presenter for a BaseWangActivity that adds nothing to BasePresenter; its constructor only passes
 * the view up.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;

public class BindParentAcPresenter extends BasePresenter<BaseWangActivity> {
    public BindParentAcPresenter(BaseWangActivity view) {
        super(view);
    }
}
