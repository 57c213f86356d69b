/*
 * Changes the account's phone number in two steps: send an SMS code to the typed number, then
 * submit the number with that code. Both buttons are RxView click streams, throttled and disposed
 * on DESTROY. After a code is sent, a 60-second countdown runs on the get-code text. It is kept
 * through addDisposable, so clearDisposable stops it on a repeat send or in onDestroy. A
 * successful change calls AppUtil.phoneChanged and shows a dialog whose button closes the screen.
 */
package com.zenlador.es.student.activity.user;

import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.presenter.ChangePhoneAcPresenter;
import com.zenlador.es.student.view.TextEdit;
import com.zenlador.es.student.view.TitleBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ChangePhoneActivity extends BaseWangActivity<ChangePhoneAcPresenter> {

    @BindView(R.id.main_title)
    TitleBar mainTitle;
    @BindView(R.id.te_phone)
    TextEdit tePhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    public void onInitView() {
        // Both inputs open a numeric keyboard, since the phone number and the code are digits.
        tePhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        mainTitle.setOnLeftBackListener(() -> finish());
        // throttleFirst passes the first click in each one-second window and drops the rest.
        // Clicks at 0.0s and 0.5s send a single code request.
        RxView.clicks(tvGetCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        unit -> {
                            String phoneNumber = tePhone.getValue();
                            // The empty check runs before the format check, so the user gets the
                            // more specific message.
                            if (StringUtil.isEmpty(phoneNumber)) {
                                ToastUtil.showShort("请输入你的手机号码");
                                return;
                            }
                            if (!StringUtil.isPhone(phoneNumber)) {
                                ToastUtil.showShort("请输入正确的11位手机号码");
                                return;
                            }
                            mPresenter.getPhoneCode(phoneNumber, new MyCallBack<Integer>() {
                                @Override
                                public void callback(Integer call) {
                                    ToastUtil.showShort("短信发送成功，请注意查收！");
                                    // Stops any earlier countdown first; otherwise two timers
                                    // would write to tvGetCode at once.
                                    clearDisposable();
                                    // interval emits 0 to 59, one per second after a one-second
                                    // delay, and map turns them into 59 down to 0. Tick 0 shows
                                    // "59s" and tick 59 shows "0s", then completion restores the
                                    // text. observeOn puts these updates on the main thread.
                                    Disposable d = Observable.interval(1, 1, TimeUnit.SECONDS)
                                            .take(60)
                                            .map(aLong -> 60 - aLong - 1)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(integer -> {
                                                        // The text stays disabled for every tick and is
                                                        // enabled again only in the completion handler.
                                                        tvGetCode.setEnabled(false);
                                                        tvGetCode.setText(String.valueOf(integer) + "s");
                                                    }, PLog::e,
                                                    () -> {
                                                        tvGetCode.setEnabled(true);
                                                        tvGetCode.setText("重新获取");
                                                    });
                                    addDisposable(d);
                                }

                                @Override
                                public void failed() {
                                    // Keeps the base failure handling, then re-enables the
                                    // get-code text so the user can retry.
                                    super.failed();
                                    tvGetCode.setEnabled(true);
                                }

                            });
                        },
                        PLog::e
                );
        // OnClickSubmit
        RxView.clicks(btnSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        unit -> {
                            // The phone number gets the same checks as for the code request,
                            // because the number is read again here.
                            final String phoneNumber = tePhone.getValue();
                            if (StringUtil.isEmpty(phoneNumber)) {
                                ToastUtil.showShort("请输入你的手机号码");
                                return;
                            }
                            if (!StringUtil.isPhone(phoneNumber)) {
                                ToastUtil.showShort("请输入正确的11位手机号码");
                                return;
                            }
                            String code = etCode.getText().toString();
                            if (StringUtil.isEmpty(code)) {
                                ToastUtil.showShort("请输入你收到的短信验证码");
                                return;
                            }
                            // Only the length is checked, so exactly 4 characters pass; the
                            // numeric input type limits them to digits.
                            if (code.length() != 4) {
                                ToastUtil.showShort("请输入正确的4位验证码");
                                return;
                            }
                            mPresenter.changePhone(phoneNumber, code, new MyCallBack<Integer>() {
                                @Override
                                public void callback(Integer call) {
                                    // Runs before the dialog is shown, so it does not wait for the
                                    // user to confirm.
                                    AppUtil.phoneChanged();
                                    // 弹窗提醒
                                    DialogUtil.showconfirmfDialog(mContext, "更换手机号", "手机号码修改成功，下次登录请使用新手机号码登录！", "好", new DialogUtil.OnClickYesListener() {
                                        @Override
                                        public void yesListener() {
                                            // 关闭当前页面
                                            finish();
                                        }

                                        @Override
                                        public void noListener() {

                                        }
                                    });
                                }
                            });
                        },
                        PLog::e
                );
    }

    /**
     * 销毁异步请求
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that may still be running. The click streams already end through
        // bindUntilEvent(DESTROY).
        clearDisposable();
    }

    @Override
    protected ChangePhoneAcPresenter getPresenter() {
        return new ChangePhoneAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void onInitData() {

    }


}
