/*
 * Last step of account deletion: the student proves ownership with an SMS code sent to the stored
 * phone, then the account is cancelled and the app routes to login. onInitView shows the masked
 * phone, binds a LoginEntity whose status, info and code fields drive the warning text and hold
 * the typed code, and wires two throttled buttons. The get-code button asks the presenter to send
 * a code and runs a 60-second countdown. The submit button checks the code locally before asking
 * the presenter to cancel the account.
 */
package com.zenlador.es.student.activity.user;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityWriteOffBinding;
import com.zenlador.es.student.presenter.WrittenOfAccountAcPresenter;
import com.zenlador.es.student.signin.model.bean.LoginEntity;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * title:{注销账号}。
 */
public class WrittenOffActivity extends BaseWangActivity<WrittenOfAccountAcPresenter> {

    ActivityWriteOffBinding binding;
    /**
     * status and info show validation warnings; code holds the typed code, which submit reads, so
     * the layout must write into it.
     */
    LoginEntity entity;
    /**
     * Taken from the student info and used for both sending the code and cancelling; it may be
     * null if no info is loaded.
     */
    String phone;

    @Override
    protected WrittenOfAccountAcPresenter getPresenter() {
        return new WrittenOfAccountAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_off;
    }

    @Override
    public View setCusContentView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.rootCus;
    }

    @Override
    public void onInitView() {

        StudentInfoBean infoBean = EsStudentApp.getInstance().getStudentInfo();
        if (infoBean == null)
            infoBean = new StudentInfoBean();
        phone = infoBean.getUser_phone();
        try {
            // Keeps the first 3 and everything from index 7 on: "12345678901" shows as
            // "123****8901"; a null or too-short phone throws and the row is left blank.
            binding.tvPhone.setText(String.format("账号：%s",
                    infoBean.getUser_phone().substring(0, 3) + "****" +
                            infoBean.getUser_phone().substring(7, infoBean.getUser_phone().length())));
        } catch (Exception e) {
            binding.tvPhone.setText("");
        }
        entity = new LoginEntity();
        // Starts with no warning and an empty code before the entity is bound to the layout.
        entity.status = new ObservableField<>(LoginEntity.init);
        entity.info = new ObservableField<>("");
        entity.code = new ObservableField<>("");
        binding.setInfo(entity);

        //获取验证码
        RxView.clicks(binding.tvGetCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    // Disabled before the request so a second send can't start; failed re-enables
                    // it, success leaves it to the countdown.
                    binding.tvGetCode.setEnabled(false);
                    entity.status.set(LoginEntity.init);
                    mPresenter.sendPhoneCode(phone, new MyCallBack<Integer>() {
                        @Override
                        public void callback(Integer call) {
                            ToastUtil.showShort("短信发送成功，请注意查收！");
                            // Clears earlier disposables before adding the new timer, so an older
                            // countdown can't keep rewriting the button.
                            clearDisposable();
                            // The first tick comes after 1 s; take(60) yields ticks 0 to 59,
                            // mapped to 59 down to 0, so the button shows "59s" to "0s", and on
                            // completion it is re-enabled as "重新获取".
                            addDisposable(Observable
                                    .interval(1, 1, TimeUnit.SECONDS)
                                    .take(60)
                                    .map(aLong -> 60 - aLong - 1)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(ok -> {
                                        binding.tvGetCode.setEnabled(false);
                                        binding.tvGetCode.setText(ok + "s");
                                    }, PLog::e, () -> {
                                        binding.tvGetCode.setEnabled(true);
                                        binding.tvGetCode.setText("重新获取");
                                    }));
                        }

                        @Override
                        public void failed() {
                            super.failed();
                            // Lets the student retry once the send fails.
                            binding.tvGetCode.setEnabled(true);
                        }
                    });
                }, PLog::e);
        RxView.clicks(binding.btnSub)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Hides the keyboard so the warning and toast aren't covered.
                    hideInput();
                    //请输入验证码
                    String code = entity.code.get();
                    // Empty code warns with code_error, fewer than 4 characters with
                    // code_len_error; "123" is rejected, "1234" passes and clears the warning.
                    if (StringUtil.isEmpty(code)) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set(getString(R.string.code_error));
                        return;
                    }
                    if (code.length() < 4) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set(getString(R.string.code_len_error));
                        return;
                    }
                    entity.status.set(LoginEntity.init);

                    // On success a toast shows, the app routes to "/login/in" and this screen
                    // closes; no failure handler is given here.
                    mPresenter.cancelAccount(phone, code, new MyCallBack<Integer>() {
                        @Override
                        public void callback(Integer call) {
                            ToastUtil.showShort("注销成功！");
                            ARouter.getInstance().build("/login/in")
                                    .navigation();
                            finish();
                        }
                    });
                }, PLog::e);

    }

    @Override
    public void onInitData() {


    }
}
