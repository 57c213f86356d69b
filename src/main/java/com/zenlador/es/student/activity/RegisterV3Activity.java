/*
 * Runs the first step of registration. The phone number gets an SMS code with a countdown, and
 * submit checks the phone, the 4-character code and the agreement tick, then asks the presenter
 * whether the phone is limited. If it is not limited, the phone, the code and hasClassCode are
 * forwarded to /login/improveinfo, and this screen stays open. entity drives all the bound error
 * text and the checkbox state, and the agreement text gets tappable spans that open the agreement
 * page.
 */
package com.zenlador.es.student.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.PhoneLimitBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityRegisterV3Binding;
import com.zenlador.es.student.presenter.RegisterAcPresenter;
import com.zenlador.es.student.signin.model.bean.LoginEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 注册第一步：手机号 + 短信验证码 + 同意协议，通过后到完善信息页（/login/improveinfo）。
 * hasClassCode 来自注册方式页，决定完善信息页是否填写班级邀请码。
 * loginStatus 在这里表示协议勾选：pass 为已勾选。
 */
public class RegisterV3Activity extends BaseWangActivity<RegisterAcPresenter> {

    /**
     * Filled by the generated injector in getLayoutId, before onInitView copies it into entity.
     */
    @Autowired
    public boolean hasClassCode;

    private ActivityRegisterV3Binding binding;
    private LoginEntity entity;

    @Override
    protected RegisterAcPresenter getPresenter() {
        return new RegisterAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // Runs before the layout is inflated, so hasClassCode is set by the time onInitView reads
        // it.
        ARouter.getInstance().inject(this);
        return R.layout.activity_register_v3;
    }

    @Override
    public View setCusContentView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.rootCus;
    }

    @Override
    public void onInitView() {
        entity = new LoginEntity();
        entity.username = new ObservableField<>("");
        entity.code = new ObservableField<>("");
        entity.status = new ObservableField<>(LoginEntity.init);
        entity.info = new ObservableField<>("");
        // The agreement box starts unticked.
        entity.loginStatus = new ObservableField<>(LoginEntity.warning);
        entity.hasClassCode = hasClassCode;
        entity.registerTitle = hasClassCode ? "有班级邀请码注册" : "无班级邀请码注册";
        binding.setInfo(entity);

        initXieyiText();

        // Back button. Its subscription is disposed when the activity is destroyed.
        RxView.clicks(binding.imageView3)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> finish(), PLog::e);

        // Switches to the login page and closes this one.
        RxView.clicks(binding.txtRegister)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    ARouter.getInstance().build("/login/in").navigation();
                    finish();
                }, PLog::e);

        // Flips the agreement state between pass and warning. The throttle is only 50 ms, so quick
        // taps can still toggle it.
        RxView.clicks(binding.ivCheck)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    if (entity.loginStatus.get() == LoginEntity.pass) {
                        entity.loginStatus.set(LoginEntity.warning);
                    } else {
                        entity.loginStatus.set(LoginEntity.pass);
                    }
                }, PLog::e);

        // Sending the code is allowed only for a valid phone number.
        RxView.clicks(binding.tvGetCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    String phone = entity.username.get();
                    if (StringUtil.isEmpty(phone) || !StringUtil.isPhone(phone)) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set(getString(R.string.photo_error));
                        return;
                    }
                    entity.status.set(LoginEntity.init);
                    // The button is disabled before the request so that repeat taps cannot send
                    // again. The failure path enables it again, and the success path keeps it
                    // disabled through the countdown.
                    binding.tvGetCode.setEnabled(false);
                    mPresenter.getPhoneCode(phone, new MyCallBack<Integer>() {
                        @Override
                        public void callback(Integer call) {
                            ToastUtil.showShort("短信发送成功，请注意查收！");
                            startCodeTimer();
                        }

                        @Override
                        public void failed() {
                            super.failed();
                            binding.tvGetCode.setEnabled(true);
                        }
                    });
                }, PLog::e);

        RxView.clicks(binding.btnSub)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    hideInput();
                    String phone = entity.username.get();
                    String code = entity.code.get();
                    if (!StringUtil.isPhone(phone)) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set(getString(R.string.photo_error));
                        return;
                    }
                    // The SMS code must be exactly 4 characters long. Because isPhone is checked
                    // first, an invalid phone is reported before the code.
                    if (code.length() != 4) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set("请输入正确的短信验证码！");
                        return;
                    }
                    // Anything other than pass, meaning an unticked agreement, blocks submitting.
                    if (entity.loginStatus.get() != LoginEntity.pass) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set(getString(R.string.check_agree_error));
                        return;
                    }
                    entity.status.set(LoginEntity.init);
                    mPresenter.checkPhoneLimit(phone, new MyCallBack<PhoneLimitBean>() {
                        @Override
                        public void callback(PhoneLimitBean call) {
                            // Only an isLimit of 1 blocks the flow and shows the server's message.
                            // A null response or any other value goes on to the next step.
                            if (call != null && call.getIsLimit() == 1) {
                                entity.status.set(LoginEntity.warning);
                                entity.info.set(call.getLimitMsg());
                                return;
                            }
                            // hasClassCode goes to the next page, which uses it to decide whether
                            // to ask for an invite code.
                            ARouter.getInstance().build("/login/improveinfo")
                                    .withString("phone", phone)
                                    .withString("phone_code", code)
                                    .withBoolean("hasClassCode", hasClassCode)
                                    .navigation();
                        }
                    });
                }, PLog::e);
    }

    //重发验证码
    private void startCodeTimer() {
        // The base class's held disposables are cleared before the new timer is added, so a
        // restarted countdown does not run next to an old one.
        clearDisposable();
        // The first tick comes after one second, and take(60) yields ticks 0 to 59. map turns
        // these into 59 down to 0, so the label reads 59s to 0s. Completion then enables the
        // button and shows the retry text. The timer runs on the io scheduler, and the view
        // updates happen on the main thread.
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

    private void initXieyiText() {
        // Each span opens the agreement page with its own title and address.
        ClickableSpan c1 = agreementSpan("用户协议", "https://docs.example/agreement");
        ClickableSpan c2 = agreementSpan("隐私权政策", "https://docs.example/private");
        ClickableSpan c3 = agreementSpan("未成年隐私权政策", "https://docs.example/kidsprivate");

        // 与注册页相同的文字和区间
        SpannableStringBuilder spb = new SpannableStringBuilder("已阅读并同意《英语说用户服务协议》和《英语说隐私权政策》和《英语说未成年隐私政策》");
        // The ranges are character offsets in the sentence above, and each end offset is
        // exclusive. For example, 6 to 17 covers the first 《 at 6 through its 》 at 16. The last
        // range ends at 41, the sentence's full length.
        spb.setSpan(c1, 6, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spb.setSpan(c2, 18, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spb.setSpan(c3, 29, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color uses the same three ranges as the clickable spans.
        spb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fb3449)), 6, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fb3449)), 18, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fb3449)), 29, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvXieyi.setText(spb);
        // LinkMovementMethod is what makes ClickableSpan taps reach onClick.
        binding.tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds a tappable span that opens /personal/agreement with the given title and url as string
     * extras.
     */
    private ClickableSpan agreementSpan(String title, String url) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance()
                        .build("/personal/agreement")
                        .withString("title", title)
                        .withString("url", url)
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the span adds neither the default link color nor an
                // underline. The red color comes only from the separate ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Nothing is loaded here, because all setup happens in onInitView.
     */
    @Override
    public void onInitData() {

    }
}
