/*
 * Lets a user reset a password by phone. A data-bound LoginEntity holds the form fields, plus a
 * status and a message that the layout shows, and three throttled click streams drive the screen.
 * The code button checks the phone, asks the presenter to send an SMS code and, on success, runs a
 * 60-second countdown on that button. The submit button checks phone, code and password in order,
 * stops at the first failure with a warning, and then asks the presenter to change the password.
 * All three click subscriptions end when the activity is destroyed.
 */
package com.zenlador.es.student.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityForgetPasswordBinding;
import com.zenlador.es.student.presenter.ForgetPasswordAcPresenter;
import com.zenlador.es.student.signin.model.bean.LoginEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ForgetPasswordActivity extends BaseWangActivity<ForgetPasswordAcPresenter> {

    /**
     * Form model shared with the layout through binding.setInfo; the click handlers read username,
     * code and password from it and write status and info to report problems.
     */
    LoginEntity entity;
    /**
     * Assigned in setCusContentView; onInitView dereferences it, so it must be set before
     * onInitView runs.
     */
    ActivityForgetPasswordBinding binding;

    @Override
    protected ForgetPasswordAcPresenter getPresenter() {
        return new ForgetPasswordAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public View setCusContentView() {
        // DataBindingUtil.setContentView inflates the layout, sets it as the content view and
        // returns the generated binding; its root goes back to the base class.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.getRoot();
    }

    @Override
    public void onInitView() {
        entity = new LoginEntity();
        // Every ObservableField is created before binding.setInfo, and the text fields start as
        // "", so the handlers below can call get() without a null check on the field. Status
        // starts at init.
        entity.status = new ObservableField<>(LoginEntity.init);
        entity.info = new ObservableField<>("");
        entity.username = new ObservableField<>("");
        entity.password = new ObservableField<>("");
        entity.code = new ObservableField<>("");
        entity.loginStatus = new ObservableField<>(LoginEntity.pass);

        binding.setInfo(entity);

        // 密文明文切换
        RxView.clicks(binding.pdSee)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    // A selected pdSee means the password is currently visible:
                    // HideReturnsTransformationMethod shows plain text when it was not selected,
                    // and PasswordTransformationMethod masks the text again when it was.
                    if (!binding.pdSee.isSelected()) {
                        binding.editPassword.setTransformationMethod(
                                HideReturnsTransformationMethod.getInstance());
                    } else {
                        binding.editPassword.setTransformationMethod(
                                PasswordTransformationMethod.getInstance());
                    }
                    // The selection flips only after the transformation is chosen, so the check
                    // above reads the state from before this click.
                    binding.pdSee.setSelected(!binding.pdSee.isSelected());
                }, PLog::e);
        // 获取验证码
        RxView.clicks(binding.tvGetCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    // An empty number and a malformed number both get the same photo_error
                    // message.
                    String phone = entity.username.get();
                    if (StringUtil.isEmpty(phone)) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set(getString(R.string.photo_error));
                        return;
                    }
                    if (!StringUtil.isPhone(phone)) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set(getString(R.string.photo_error));
                        return;
                    }
                    // The button is disabled before the request so further taps cannot send
                    // another SMS while waiting; failed() re-enables it, and on success the
                    // countdown owns it.
                    binding.tvGetCode.setEnabled(false);
                    entity.status.set(LoginEntity.init);
                    mPresenter.sendPhoneCode(phone, new MyCallBack<Integer>() {
                        @Override
                        public void callback(Integer call) {
                            ToastUtil.showShort("短信发送成功，请注意查收！");
                            clearDisposable();
                            // interval emits 0, 1, 2 and so on once per second. take(60) stops
                            // after 60 ticks, and map turns tick n into 59 - n, so the label reads
                            // 59s after one second and 0s at sixty seconds. The completion handler
                            // then re-enables the button and shows the retry text.
                            addDisposable(Observable.interval(1, 1, TimeUnit.SECONDS)
                                    .take(60)
                                    .map(aLong -> 60 - aLong - 1)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        binding.tvGetCode.setEnabled(false);
                                        binding.tvGetCode.setText(aLong + "s");
                                    }, PLog::e, () -> {
                                        binding.tvGetCode.setEnabled(true);
                                        binding.tvGetCode.setText("重新获取");
                                    }));
                        }

                        @Override
                        public void failed() {
                            // Keeps the base callback's failure handling, then re-enables the
                            // button so the user can request a code again.
                            super.failed();
                            binding.tvGetCode.setEnabled(true);
                        }
                    });
                }, PLog::e);

        // 提交
        RxView.clicks(binding.btnSub)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    // The keyboard is hidden before any check, so it is dismissed even when a
                    // warning stops the submit.
                    hideInput();
                    String phone = entity.username.get();
                    if (StringUtil.isEmpty(phone)) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set(getString(R.string.photo_error));
                        return;
                    }
                    if (!StringUtil.isPhone(phone)) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set(getString(R.string.photo_error));
                        return;
                    }

                    // Checks run in the order phone, code, password, and the first failure
                    // returns; only the empty-code case also shows a toast.
                    String code = entity.code.get();
                    if (StringUtil.isEmpty(code)) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set("请输入你收到的短信验证码");
                        ToastUtil.showShort("请输入你收到的短信验证码");
                        return;
                    }
                    // The code must be exactly 4 characters: "123" and "12345" both stop here.
                    if (code.length() != 4) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set("请输入正确的4位验证码");
                        return;
                    }

                    String password = entity.password.get();
                    if (StringUtil.isEmpty(password)) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set("请输入密码");
                        return;
                    }
                    // Accepted password lengths are 6 to 20 inclusive: a 5-character password
                    // fails here, and a 21-character one fails the next check.
                    if (password.length() < 6) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set("设置密码长度须不小于6位字符");
                        return;
                    }
                    if (password.length() > 20) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set("设置密码长度须不大于20位字符");
                        return;
                    }
                    // Clears any earlier warning before the request is sent.
                    entity.status.set(LoginEntity.init);
                    mPresenter.changePassWord(phone, code, password, "1", new MyCallBack<Integer>() {
                        @Override
                        public void callback(Integer call) {
                            DialogUtil.showconfirmfDialog(mContext, "修改密码", "密码修改成功，请用新设置的密码登录！", "好", new DialogUtil.OnClickYesListener() {
                                @Override
                                public void yesListener() {
                                    // Confirming the success dialog calls AppUtil.exit; the no
                                    // branch does nothing.
                                    AppUtil.exit();
                                }

                                @Override
                                public void noListener() {

                                }
                            });
                        }
                    });
                }, PLog::e);
    }

    @Override
    public void onInitData() {
    }
}
