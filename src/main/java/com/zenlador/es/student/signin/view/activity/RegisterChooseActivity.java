/*
 * Offers a choice between recovering an account or password and registering a new account, with
 * each button routing through ARouter. The layout is bound through data binding in onInitView.
 * Both click streams end when the activity is destroyed.
 */
package com.zenlador.es.student.signin.view.activity;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.databinding.ActivityRegisterChooseBinding;
import com.zenlador.es.student.signin.controller.SignInPresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

@Route(path = "/login/registerChoose")
public class RegisterChooseActivity extends BaseWangActivity<SignInPresenter> {

    private ActivityRegisterChooseBinding mBinding;

    @Override
    public int getLayoutId() {
        // Injects ARouter-routed fields each time the layout id is requested, including the call
        // made from onInitView.
        ARouter.getInstance().inject(this);
        return R.layout.activity_register_choose;
    }

    @Override
    public void onInitView() {
        // Inflates the layout into the activity and returns the binding that gives access to the
        // title bar and the two buttons.
        mBinding = DataBindingUtil.setContentView(mContext, getLayoutId());
        mBinding.titleBar.setOnLeftBackListener(() -> finish());
        // bindUntilEvent(DESTROY) ends the click stream with the activity. throttleFirst passes
        // one tap per second, so repeated taps open the recovery screen once. Errors go to PLog.
        RxView.clicks(mBinding.btnGoFind)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> ARouter.getInstance().build("/user/findPasswordAccount").navigation(),throwable -> PLog.e(throwable));

        RxView.clicks(mBinding.btnGoRegister)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> ARouter.getInstance().build("/login/registerbase").navigation(),throwable -> PLog.e(throwable));
    }

    @Override
    protected SignInPresenter getPresenter() {
        return null;
    }

    @Override
    public void onInitData() {

    }
}
