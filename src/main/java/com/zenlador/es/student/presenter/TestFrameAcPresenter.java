/*
 * Presenter with no methods of its own; it only passes the TestFrameActivity to BasePresenter
 * through its constructor.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.activity.TestFrameActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;

public class TestFrameAcPresenter  extends BasePresenter<TestFrameActivity> {
    public TestFrameAcPresenter(TestFrameActivity activity) {
        super(activity);
    }



}
