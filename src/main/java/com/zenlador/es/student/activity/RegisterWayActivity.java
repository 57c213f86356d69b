/*
 * Shows the registration entry screen with two ways in and a back button. Both options open the
 * same /login/registerv3 route and differ only in the hasClassCode extra: true for the first,
 * false for the second. The back button finishes the screen. Each click stream drops repeat taps
 * within one second and is disposed on DESTROY.
 */
package com.zenlador.es.student.activity;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.databinding.ActivityRegisterWayBinding;
import com.zenlador.es.student.signin.controller.SignInPresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

public class RegisterWayActivity extends BaseWangActivity<SignInPresenter> {
    private ActivityRegisterWayBinding mBinding;

    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_register_way;
    }

    @Override
    public void onInitView() {
        // The content view is bound here rather than in setCusContentView. Calling getLayoutId
        // also runs ARouter injection again.
        mBinding = DataBindingUtil.setContentView(mContext, getLayoutId());
        RxView.clicks(mBinding.firstWayLl)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    ARouter.getInstance()
                            .build("/login/registerv3")
                            .withBoolean("hasClassCode", true)
                            .navigation();
                }, PLog::e);

        RxView.clicks(mBinding.secondWayLl)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    ARouter.getInstance()
                            .build("/login/registerv3")
                            .withBoolean("hasClassCode", false)
                            .navigation();
                }, PLog::e);

        RxView.clicks(mBinding.popBackLl)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    finish();
                }, PLog::e);
    }

    @Override
    public void onInitData() {

    }

    @Override
    protected SignInPresenter getPresenter() {
        // No presenter is created, and nothing in this activity calls one.
        return null;
    }
}
