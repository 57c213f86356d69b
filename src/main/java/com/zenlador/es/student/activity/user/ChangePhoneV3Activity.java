/*
 * Lets the user switch the phone number in two steps: request an SMS code for a new number, then
 * submit the number with that code. Both buttons read and write one LoginEntity that the layout
 * binds to, so validation failures show by setting its status to warning and its info text, not by
 * toasts. A code request the presenter answers with 2000 starts a 60-second countdown on the
 * get-code button. A completed change calls AppUtil.phoneChanged and shows a dialog whose confirm
 * button closes this screen and calls AppUtil.exit.
 */
package com.zenlador.es.student.activity.user;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.VerifyResultBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityChangePhoneV3Binding;
import com.zenlador.es.student.presenter.ChangePhoneAcPresenter;
import com.zenlador.es.student.signin.model.bean.LoginEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@SuppressLint("CheckResult")
public class ChangePhoneV3Activity extends BaseWangActivity<ChangePhoneAcPresenter> {
    /**
     * Null until setCusContentView runs; the click streams and the countdown reach every view
     * through it.
     */
    ActivityChangePhoneV3Binding binding;
    /**
     * Form state shared by both click handlers and the layout: username holds the phone number,
     * code the SMS code, and status with info drive the warning display.
     */
    LoginEntity entity;

    @Override
    protected ChangePhoneAcPresenter getPresenter() {
        return new ChangePhoneAcPresenter(this);
    }

    @Override
    public View setCusContentView() {
        // DataBindingUtil inflates the layout and sets it as content; rootCus is handed back to
        // the base class as the custom content view.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.rootCus;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_v3;
    }

    @Override
    public void onInitData() {
    }

    @Override
    public void onInitView() {
        // Every field starts non-null (empty strings, init and pass states), so the handlers'
        // first get() calls return a string and the bound views start with no warning.
        entity = new LoginEntity();
        entity.username = new ObservableField<>("");
        entity.password = new ObservableField<>("");
        entity.code = new ObservableField<>("");
        entity.status = new ObservableField<>(LoginEntity.init);
        entity.info = new ObservableField<>("");
        entity.loginStatus = new ObservableField<>(LoginEntity.pass);
        binding.setInfo(entity);

        // throttleFirst drops extra taps within one second, and bindUntilEvent disposes the
        // subscription when the activity is destroyed.
        RxView.clicks(binding.tvGetCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    String phone = entity.username.get();
                    // Empty and malformed numbers get the same string resource here, while the
                    // submit handler uses a separate message for each.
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
                    // Resets status to init so a warning left from an earlier attempt clears
                    // before the request goes out.
                    entity.status.set(LoginEntity.init);
                    mPresenter.smsCode(entity.username.get(), new MyCallBack<BaseBean<VerifyResultBean>>() {
                        @Override
                        public void callback(BaseBean<VerifyResultBean> call) {
                            try {
                                // String concatenation turns the code into text whatever its type;
                                // a null code becomes the text null and never matches.
                                String succCode = "" + call.getRetCode();

                                ToastUtil.showShort(call.getRetMsg());
                                // The server message is toasted every time, but only a code of
                                // 2000 starts the countdown.
                                if (succCode.equals("2000")) {
                                    startCodeTimer();
                                }
                            } catch (Exception e) {
                                // An exception while handling the response is printed and
                                // swallowed, so no countdown starts and the button keeps its
                                // state.
                                e.printStackTrace();
                            }
                        }
                    });

                }, PLog::e);

        RxView.clicks(binding.btnSub)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    String phone = entity.username.get();
                    if (StringUtil.isEmpty(phone)) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set("请输入你的手机号码");
                        return;
                    }

                    if (!StringUtil.isPhone(phone)) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set("请输入正确的11位手机号码");
                        return;
                    }
                    String code = entity.code.get();
                    if (StringUtil.isEmpty(code)) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set("请输入你收到的短信验证码");
                        return;
                    }
                    // Only the length is checked, so any four characters pass here; a three- or
                    // five-character code stops with a warning.
                    if (code.length() != 4) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set("请输入正确的4位验证码");
                        return;
                    }

                    // The Integer passed back is not read; reaching the callback is what triggers
                    // the change-completed path.
                    mPresenter.changePhone(phone, code, new MyCallBack<Integer>() {
                        @Override
                        public void callback(Integer call) {
                            AppUtil.phoneChanged();
                            DialogUtil.showconfirmfDialog(mContext, "更换手机号", "手机号码修改成功！请使用新的手机号码重新登录！", "确定", new DialogUtil.OnClickYesListener() {
                                @Override
                                public void yesListener() {
                                    // Only the confirm choice closes the screen and exits;
                                    // noListener is empty.
                                    finish();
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its subscriber no longer updates the binding once the
        // activity is gone.
        clearDisposable();
    }

    //重发验证码
    private void startCodeTimer() {
        // Disposes any earlier countdown first so two timers never write to the same button.
        clearDisposable();
        // interval waits one second, then ticks n = 0 to 59 (take 60); the map gives 60 - n - 1,
        // so the label reads 59s, 58s and so on down to 0s, one per second. On completion, after
        // the 60th tick, the button is re-enabled with the resend text. Ticks run on io and are
        // delivered on the main thread, where the views are touched.
        addDisposable(Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(60)
                .map(aLong -> 60 - aLong - 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    binding.tvGetCode.setEnabled(false);
                    binding.tvGetCode.setText(String.valueOf(aLong) + "s");
                }, PLog::e, () -> {
                    binding.tvGetCode.setEnabled(true);
                    binding.tvGetCode.setText("重新获取");
                }));
    }
}
