/*
 * Presenter with no behaviour of its own that only binds a BaseWangActivity to the shared
 * BasePresenter base.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;

public class SimpleEmptyPresenter  extends BasePresenter<BaseWangActivity> {

    public SimpleEmptyPresenter(BaseWangActivity activity) {
        super(activity);
    }
}
