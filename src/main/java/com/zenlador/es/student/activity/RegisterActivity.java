/*
 * Runs a phone registration screen: it sets up the input fields and wires two throttled click
 * streams that end when the activity is destroyed. The code button checks the phone number and
 * asks the presenter to send a code. On success it runs a 60-second countdown that keeps the
 * button disabled. The submit button checks every field in a fixed order, registers through the
 * presenter, then logs in with the same phone and password. After login it stores the credentials
 * and token and opens the home page.
 */
package com.zenlador.es.student.activity;

import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.LoginBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.presenter.RegisterAcPresenter;
import com.zenlador.es.student.view.TextEdit;
import com.zenlador.es.student.view.TitleBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseWangActivity<RegisterAcPresenter> {

    @BindView(R.id.te_student_name)
    TextEdit teStudentName;
    @BindView(R.id.main_title)
    TitleBar mainTitle;
    @BindView(R.id.te_phone)
    TextEdit tePhone;
    @BindView(R.id.te_password)
    TextEdit tePassword;
    /**
     * Second password entry; submit requires it to equal tePassword exactly.
     */
    @BindView(R.id.te_repead_pd)
    TextEdit teRepeadPd;
    /**
     * Acts as the code button; its enabled state and text also show the countdown.
     */
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Plain EditText, read with getText and checked for exactly 4 characters on submit.
     */
    @BindView(R.id.et_code)
    EditText etCode;

    @Override
    protected RegisterAcPresenter getPresenter() {
        return new RegisterAcPresenter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView() {

        // Phone and code fields accept digits only; the handlers still check format and length,
        // which the input type does not limit.
        tePhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);


        // Text class plus the password variation masks the characters; only tePassword gets the
        // eye toggle below.
        tePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        teRepeadPd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        tePassword.setEye(true);

        // The title bar's back arrow just finishes this activity.
        mainTitle.setOnLeftBackListener(this::finish);

        // throttleFirst passes the first tap and drops the rest within the next second.
        // bindUntilEvent ends the click subscription at DESTROY.
        RxView.clicks(tvGetCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        unit -> {
                            String phone = tePhone.getValue();
                            // An empty or malformed number stops here with a toast and leaves the
                            // button enabled.
                            if (StringUtil.isEmpty(phone)) {
                                ToastUtil.showShort("请输入你的手机号码");
                                return;
                            }
                            if (!StringUtil.isPhone(phone)) {
                                ToastUtil.showShort("请输入正确的11位手机号码");
                                return;
                            }
                            // Disabled before the request, so taps are ignored while it is in
                            // flight; failed() turns it back on.
                            tvGetCode.setEnabled(false);

                            mPresenter.getPhoneCode(phone, new MyCallBack<Integer>() {
                                @Override
                                public void callback(Integer call) {
                                    // Any earlier countdown is disposed before the new one is
                                    // added. interval emits ticks 0..59 one second apart and
                                    // take(60) stops after 60. map turns them into 59 down to 0,
                                    // so the label reads 59s after one second and 0s after sixty.
                                    ToastUtil.showShort("短信发送成功，请注意查收！");

                                    // 清空任务
                                    clearDisposable();

                                    // 60-second countdown before a new code can be requested
                                    addDisposable(Observable.interval(1, 1, TimeUnit.SECONDS)
                                            .take(60)
                                            .map(tick -> 60 - tick - 1)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(remaining -> {
                                                // Set on every tick, so the button stays off for the
                                                // whole countdown.
                                                tvGetCode.setEnabled(false);
                                                tvGetCode.setText(String.valueOf(remaining) + "s");

                                            }, PLog::e, () -> {
                                                // Completion after the 60th tick restores the button
                                                // and sets the retry label.
                                                tvGetCode.setEnabled(true);
                                                tvGetCode.setText("重新获取");
                                            }));
                                }

                                @Override
                                public void failed() {
                                    super.failed();
                                    // super.failed() runs the callback's own handling first, then
                                    // the button is enabled so the user can ask again.
                                    tvGetCode.setEnabled(true);

                                }
                            });


                        }
                        , PLog::e);


        RxView.clicks(btnSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        unit -> {
                            // Checks run in a fixed order, and the first failure shows its toast
                            // and returns, so each tap shows at most one message.
                            String phone = tePhone.getValue();
                            if (StringUtil.isEmpty(phone)) {
                                ToastUtil.showShort("请输入你的手机号码");
                                return;
                            }
                            if (!StringUtil.isPhone(phone)) {
                                ToastUtil.showShort("请输入正确的11位手机号码");
                                return;
                            }

                            String code = etCode.getText().toString();
                            if (StringUtil.isEmpty(code)) {
                                ToastUtil.showShort("请输入你收到的短信验证码");
                                return;
                            }
                            // Only exactly 4 characters pass; "123" and "12345" both stop here.
                            if (code.length() != 4) {
                                ToastUtil.showShort("请输入正确的4位验证码");
                                return;
                            }


                            String password = tePassword.getValue();
                            if (StringUtil.isEmpty(password)) {
                                ToastUtil.showShort("请输入设置密码");
                                return;
                            }
                            // Accepted length is 6 to 20 inclusive: 5 characters fails here, 21
                            // fails the next check, and 6 or 20 pass.
                            if (password.length() < 6) {
                                ToastUtil.showShort("设置密码长度须不小于6位字符");
                                return;
                            }
                            if (password.length() > 20) {
                                ToastUtil.showShort("设置密码长度须不大于20位字符");
                                return;
                            }
                            // Compared only after the length checks, so the repeat field needs no
                            // length checks of its own.
                            if (!password.equals(teRepeadPd.getValue())) {
                                ToastUtil.showShort("两次输入的密码不一致");
                                return;
                            }

                            String studentName = teStudentName.getValue();
                            if (StringUtil.isEmpty(studentName)) {
                                ToastUtil.showShort("请输入学生姓名");
                                return;

                            }
                            // A 12-character name passes; 13 stops here.
                            if (studentName.length() > 12) {
                                ToastUtil.showShort("姓名的长度不能超过12个字符");
                                return;

                            }

                            // The two fixed strings are passed as given. On success the already
                            // checked phone and password are reused for login.
                            mPresenter.reg(phone, code, password, studentName, "1", "0", new MyCallBack<Integer>() {
                                @Override
                                public void callback(Integer call) {
                                    ToastUtil.showShort("注册成功!3s后自动跳转至首页");


                                    // Login starts only inside reg's success callback, so it never
                                    // runs unless registration succeeded.
                                    mPresenter.login(phone, password, "1", "ANDRIOD", new MyCallBack<LoginBean>() {
                                        @Override
                                        public void callback(LoginBean call) {
                                            // Stored preferences are cleared first, so values from
                                            // an earlier account do not sit alongside the new
                                            // phone, password and token.
                                            SpUtil.clear();
                                            SpUtil.setKeyUserPhone(phone);
                                            SpUtil.setKeyUserPassword(password);
                                            SpUtil.setKeyUserToken(call.getToken());
                                            ARouter.getInstance().
                                                    build("/home/page")
                                                    .navigation();

                                            // Called after navigation is requested; finishes the
                                            // activities ActivityController holds other than
                                            // HomeActivity.
                                            ActivityController.finishActivityExcept(HomeActivity.class);


                                        }
                                    });

                                }
                            });

                        },
                        PLog::e);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposes a running countdown, which is not bound to the lifecycle as the click streams
        // are, so its ticks stop touching views after destroy.
        clearDisposable();

    }
}
