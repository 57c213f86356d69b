/*
 * Runs the student sign-in screen, which has three login modes: password, SMS code and school
 * code. Three title tabs choose the mode by writing loginStatus on a data-bound LoginEntity. On
 * submit, the input is checked for the current mode and handed to SignInPresenter; the callbacks
 * save credentials through SpUtil, store the token, fetch the student profile, and on success open
 * the home route and record the account in AccountManager. An SMS code is sent only after a local
 * WebView captcha page calls back through a JavaScript bridge. The presenter's verdict is returned
 * to that page's callback, and on success a 60-second resend countdown starts. onInitView creates
 * mLoginEntity, and onResume loads mUserDataBean from AccountManager's pre-login data, which
 * executeLogin and the login callbacks then fill in.
 */
package com.zenlador.es.student.signin.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.LoginBean;
import com.zenlador.es.student.bean.VerifyResultBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.BaseUrlManager;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivitySignInBinding;
import com.zenlador.es.student.signin.controller.SignInPresenter;
import com.zenlador.es.student.signin.model.bean.AccountManager;
import com.zenlador.es.student.signin.model.bean.LoginEntity;
import com.zenlador.es.student.signin.model.bean.LoginZipBean;
import com.zenlador.es.student.signin.model.bean.SchoolGradeClassInfoBean;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.signin.model.bean.UserDataBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class SignInActivity extends BaseWangActivity<SignInPresenter> {

    private ActivitySignInBinding mSignInBinding;                       //ViewBinding
    private LoginEntity mLoginEntity;                                   //登录页面实体类
    private UserDataBean mUserDataBean;                                 //用户信息实体对象
    /**
     * Cleared the first time the password is revealed, so the prefilled text is wiped before the
     * field switches to plain text.
     */
    private boolean mFirst = true;                                      //是否为密码第一次加载
    /**
     * Captcha page host; it is reassigned from the binding each time initWebView runs.
     */
    private WebView webview;

    @Override
    protected SignInPresenter getPresenter() {
        return new SignInPresenter(this);
    }


    /**
     * 创建视图绑定
     *
     * @return ViewBinding根布局
     */
    @Override
    public View setCusContentView() {
        // Every other method reaches the views through this binding, so it has to be assigned
        // before the setup methods run.
        mSignInBinding = DataBindingUtil.setContentView(mContext, getLayoutId());
        return mSignInBinding.llSignInRoot;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取上次登录的手机号，密码
        String preLoginPhone = SpUtil.getKeyUserPhone();
        String preLoginPassword = SpUtil.getKeyUserPassword();
        String preLoginSchoolCode = SpUtil.getKeyUserSchoolCode();//学校代码
        // mUserDataBean is assigned only here, so executeLogin and the login callbacks write into
        // the pre-login record fetched at this point.
        mUserDataBean = AccountManager.getInstance().getPreLoginData();
        //验证码登录模式下保留已输入的内容
        if (mLoginEntity.loginStatus.get() == LoginEntity.phone) {
            return;
        }

        // These values are replaced almost at once, because initializeLoginEntity below builds
        // fresh ObservableField objects from the same arguments and rebinds them.
        mLoginEntity.username.set(preLoginPhone);
        mLoginEntity.password.set(preLoginPassword);
        mLoginEntity.schoolCodeSting.set(preLoginSchoolCode);
        mLoginEntity.loginStatus.set(LoginEntity.pass);


        initializeLoginEntity(preLoginPhone, preLoginPassword,preLoginSchoolCode);

        // onResume runs on the main thread, so the click fires at once; it calls the listener from
        // initPageTitle, which re-selects the password tab so the tab highlight matches the reset
        // loginStatus.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSignInBinding.tvSignInPageTitlePass.performClick();
            }
        });
    }

    /**
     * 页面初始化
     */
    @Override
    public void onInitView() {
        //关闭其他页面
        ActivityController.finishActivityExcept(getClass());

        // 版本号
        mSignInBinding.tvSignInVersion.setText(AppUtil.getVersionName() + (BaseUrlManager.getInstance().isDev() ? "_D" : ""));

        // The school-code field is filled straight from SpUtil here; the same value is also placed
        // in mLoginEntity.schoolCodeSting below.
        String schoolCodestr = SpUtil.getKeyUserSchoolCode();
        mSignInBinding.schoolCodeEt.setText(schoolCodestr);
        // 忘记密码添加下划线
        mSignInBinding.tvSignInForgetPassword.setPaintFlags(mSignInBinding.tvSignInForgetPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        // 手机号和密码
        String preLoginPhone = SpUtil.getKeyUserPhone();
        String preLoginPassword = SpUtil.getKeyUserPassword();
        String preLoginSchoolCode = SpUtil.getKeyUserSchoolCode();//学校代码
        // The entity has to exist before initPageTitle, because its performClick writes
        // loginStatus into it.
        mLoginEntity = new LoginEntity();

        initializeLoginEntity(preLoginPhone, preLoginPassword,preLoginSchoolCode);
        // 设置版本号点击
        setupVersionClick();
        // 设置密码显示/隐藏
        setupPasswordVisibilityToggle();
        // 设置登录提交
        setupSignInSubmit();
        // 设置其他点击监听器
        setupOtherClickListeners();
        // 检查并显示用户协议
        if (SpUtil.getBoolean("Agreement", true)) {
            showAgreementDialog();
        }
        // 初始化PC端适配提示文本
        initPcBannerText();
        // 初始化注册文本样式
        initRegisterText();
        // 初始化页面标题
        initPageTitle();
        //初始化webview
        initWebView();
    }

    /**
     * 初始化登录实体并绑定到ViewBinding
     *
     * @param preLoginPhone    预登录的手机号
     * @param preLoginPassword 预登录的密码
     * @param schoolCode       预登录的学校代码
     */
    private void initializeLoginEntity(String preLoginPhone, String preLoginPassword,String schoolCode) {
        // A loginStatus extra of 1 opens the screen with a warning showing the login_reset string;
        // a missing extra gives -2, which takes the plain init state.
        int loginStatus = getIntent().getIntExtra("loginStatus", -2);
        mLoginEntity.status = new ObservableField<>(loginStatus == 1 ? LoginEntity.warning : LoginEntity.init);
        mLoginEntity.info = new ObservableField<>(loginStatus == 1 ? getString(R.string.login_reset) : "");
        mLoginEntity.username = new ObservableField<>(preLoginPhone);
        mLoginEntity.password = new ObservableField<>(preLoginPassword);
        mLoginEntity.code = new ObservableField<>("");
        mLoginEntity.schoolCodeSting = new ObservableField<>(schoolCode);
        // The mode always restarts as password, whatever was selected before.
        mLoginEntity.loginStatus = new ObservableField<>(LoginEntity.pass);
        // Rebinding is needed because new ObservableField instances replace the old ones; the
        // layout would otherwise keep observing the old objects.
        mSignInBinding.setInfo(mLoginEntity);
    }

    /**
     * 设置版本号点击事件
     */
    private void setupVersionClick() {
        // There is no throttle on this stream, so quick taps all count; the fifth tap opens the
        // environment switch and resets the counter.
        Observable<Unit> clicks = RxView.clicks(mSignInBinding.tvSignInVersion);
        Disposable subscribe = clicks.subscribe(unit -> {
            versionClickCount++;
            if (versionClickCount == 5) {
                toggleDevEnvironment();
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Counts taps on the version label; it is set back to 0 when it reaches 5.
     */
    private int versionClickCount = 0;

    /**
     * 切换开发环境
     */
    private void toggleDevEnvironment() {
        versionClickCount = 0;
        ARouter.getInstance().build("/user/changeevt").navigation();
    }

    /**
     * 设置密码显示/隐藏切换
     */
    private void setupPasswordVisibilityToggle() {
        // The icon's selected flag stores whether the password is shown, and throttleFirst ignores
        // further taps for 500 ms after each accepted tap.
        Disposable subscribe = RxView.clicks(mSignInBinding.ivSignInHideShowPassword)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (!mSignInBinding.ivSignInHideShowPassword.isSelected()) {
                        togglePasswordVisibility();
                    } else {
                        hidePassword();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 切换密码可见性
     */
    private void togglePasswordVisibility() {
        // Clearing the field on the first reveal means a password restored from storage is wiped
        // rather than shown in plain text; later reveals keep whatever was typed.
        if (mFirst) {
            mSignInBinding.cetSignInPassword.setText("");
            mFirst = false;
        }
        // HideReturnsTransformationMethod shows the characters as they are, while
        // PasswordTransformationMethod in hidePassword masks them again.
        mSignInBinding.cetSignInPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        mSignInBinding.ivSignInHideShowPassword.setSelected(true);
    }

    /**
     * 隐藏密码
     */
    private void hidePassword() {
        mSignInBinding.cetSignInPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mSignInBinding.ivSignInHideShowPassword.setSelected(false);
    }

    /**
     * 设置登录提交按钮
     */
    private void setupSignInSubmit() {
        // throttleFirst(1s) drops repeated taps within a second, so one burst of taps starts only
        // one login request.
        Disposable subscribe = RxView.clicks(mSignInBinding.btnSignInSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    handleSignIn();
                }, Throwable::printStackTrace);
    }

    /**
     * 处理登录逻辑
     */
    private void handleSignIn() {
        // The keyboard is hidden before validation so that the warning text bound to
        // mLoginEntity.info can be seen.
        hideInput();
        String phone = mLoginEntity.username.get();
        String password = mLoginEntity.password.get();
        String code = mLoginEntity.code.get();
        if (!isInputValid(phone, password, code)) {
            return;
        }
        executeLogin(phone, password, code);
    }

    /**
     * 验证输入有效性
     */
    private boolean isInputValid(String phone, String password, String code) {
        // The phone check is skipped only in school-code mode, where the account field is not
        // used.
        if (mLoginEntity.loginStatus.get() != LoginEntity.schoolCode && !StringUtil.isPhone(phone)) {
            mLoginEntity.status.set(LoginEntity.warning);
            mLoginEntity.info.set(getString(R.string.photo_error));
            return false;
        }
        if (mLoginEntity.loginStatus.get() == LoginEntity.pass) {
            // The limits are inclusive: a password of 5 characters fails, while 6 to 20 characters
            // pass.
            if (password.length() < 6 || password.length() > 20) {
                mLoginEntity.status.set(LoginEntity.warning);
                mLoginEntity.info.set("密码长度应该是6-20位");
                return false;
            }
        } else if (mLoginEntity.loginStatus.get() == LoginEntity.phone) {
            // The code has to be present and at least 4 characters long; there is no upper limit,
            // so "12345" passes.
            if (StringUtil.isEmpty(code) || code.length() < 4) {
                mLoginEntity.status.set(LoginEntity.warning);
                mLoginEntity.info.set(getString(R.string.code_len_error));
                return false;
            }
        }else if (mLoginEntity.loginStatus.get() == LoginEntity.schoolCode){
            // The length is read from the EditText and not from the entity, and it must be exactly
            // 8: "1234567" or "123456789" shows the warning.
            if (mSignInBinding.schoolCodeEt.getText().toString().length()!=8){
                mLoginEntity.status.set(LoginEntity.warning);
                mLoginEntity.info.set("学校不存在，请核对后重新输入！");
                return false;
            }
        }
        return true;
    }

    /**
     * 执行登录
     */
    private void executeLogin(String phone, String password, String code) {
        // The mode is stored in the pre-login record before the request, so the login type is kept
        // on the record before any callback writes to it.
        mUserDataBean.setLoginType(mLoginEntity.loginStatus.get());
        if (mLoginEntity.loginStatus.get()!= LoginEntity.schoolCode){
            // School-code login has no phone number, so the account is left as it was.
            mUserDataBean.setAccount(phone);
        }
        String userRole = "1";
        String addressIp = "ANDRIOD";
        if (mLoginEntity.loginStatus.get() == LoginEntity.pass) {
            performStandardLogin(phone, password, userRole, addressIp);
        } else if (mLoginEntity.loginStatus.get() == LoginEntity.phone) {
            performCodeLogin(phone, code, userRole, addressIp);
        } else if (mLoginEntity.loginStatus.get() == LoginEntity.schoolCode) {
            performSchoolCodeLogin();
        }
    }

    /**
     * 执行标准登录
     */
    private void performStandardLogin(String phone, String password, String userRole, String addressIp) {
        // The warning is reset to the init state before the request, so an earlier warning does
        // not stay on screen during the new attempt.
        mLoginEntity.status.set(LoginEntity.init);
        mPresenter.login(phone, password, userRole, addressIp, new MyCallBack<LoginBean>() {
            @Override
            public void callback(LoginBean call) {
                handleLoginResponse(call, phone, password);
            }
        });
    }

    /**
     * 处理登录响应
     */
    private void handleLoginResponse(LoginBean call, String phone, String password) {
        // The phone and password are saved before the expiry check, so they are stored even when
        // the activity finishes without a token.
        SpUtil.setKeyUserPhone(phone);//保存手机号
        SpUtil.setKeyUserPassword(password);//保存密码
        mUserDataBean.setPassword(password);//保存密码
        // When expire_status is -1, the token is neither saved nor used and the screen closes; any
        // other value goes on to fetch the user profile.
        if (call.getExpire_status() != -1) {//是否有效期内
            SpUtil.setKeyUserToken(call.getToken());//保存token
            mUserDataBean.setToken(call.getToken());
            getUserInfo();
        } else {
            finishActivity();
        }
    }

    /**
     * 执行验证码登录
     */
    private void performCodeLogin(String phone, String code, String userRole, String addressIp) {
        mPresenter.loginCode(phone, code, userRole, addressIp, new MyCallBack<LoginBean>() {
            @Override
            public void callback(LoginBean call) {
                handleCodeLoginResponse(call, phone, code);
            }
        });
    }

    /**
     * 处理验证码登录响应
     */
    private void handleCodeLoginResponse(LoginBean call, String phone, String code) {
        // A null or empty token counts as a failed login here, unlike the password path, which
        // does not check the token.
        if (call.getToken() == null || call.getToken().isEmpty()) {
            mLoginEntity.status.set(LoginEntity.warning);
            mLoginEntity.info.set("账号错误或不存在");
            return;
        }
        processSuccessfulCodeLogin(call, phone, code);
    }

    /**
     * 处理成功验证码登录
     */
    private void processSuccessfulCodeLogin(LoginBean call, String phone, String code) {
        SpUtil.setKeyUserPhone(phone);//保存手机号
        // The stored password is cleared because this login method does not use one; the next
        // password login would otherwise prefill a stale value.
        SpUtil.setKeyUserPassword("");//清空密码
        // When complete is 0, the user is sent to finish their profile, carrying the phone and
        // code, and no token is saved on this path.
        if (call.getComplete() == 0) {
            ARouter.getInstance().build("/login/improveinfo")
                    .withString("phone", phone)
                    .withString("phone_code", code)
                    .navigation();
        } else {
            handleValidToken(call);
        }
    }

    /**
     * 处理有效token
     */
    private void handleValidToken(LoginBean call) {
        // The same expiry rule applies as in handleLoginResponse: -1 finishes the screen, and
        // anything else saves the token and loads the profile.
        if (call.getExpire_status() != -1) {//是否有效期内
            SpUtil.setKeyUserToken(call.getToken());//保存token
            mUserDataBean.setToken(call.getToken());
            getUserInfo();
        } else {
            finishActivity();
        }
    }

    /**
     * Sends the entered school code to the presenter; on the callback it stores the code and opens
     * the class-selection route, passing the returned school, grade and class bean as
     * "schoolModel".
     */
    private void performSchoolCodeLogin() {
        String schoolCodeString = mSignInBinding.schoolCodeEt.getText().toString();
        mPresenter.getSchoolCode(schoolCodeString, new MyCallBack<SchoolGradeClassInfoBean>() {
            @Override
            public void callback(SchoolGradeClassInfoBean call) {
                SpUtil.setKeyUserSchoolCode(schoolCodeString);//保存学校代码
                mUserDataBean.setSchoolCode(schoolCodeString);
                ARouter.getInstance().build("/login/inputClass").withSerializable("schoolModel",call).navigation();
            }
        });
    }

    /**
     * 设置其他点击监听器
     */
    private void setupOtherClickListeners() {
        Disposable subscribe1 = RxView.clicks(mSignInBinding.tvSignInRegister)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    ARouter.getInstance().build("/login/registerChoose").navigation();
                }, Throwable::printStackTrace);
        Disposable subscribe2 = RxView.clicks(mSignInBinding.tvSignInForgetPassword)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    //忘记密码，忘记密码流程，跳转
                    ARouter.getInstance().build("/user/findPasswordAccount").navigation();
                }, Throwable::printStackTrace);
        // Tapping "get code" only validates the phone number and opens the captcha overlay; the
        // SMS itself is requested later from testJsInterface.
        Disposable subscribe3 = RxView.clicks(mSignInBinding.tvSignInGetVerifyCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    requestVerificationCode();
                }, Throwable::printStackTrace);
        Disposable subscribe4 = RxView.clicks(mSignInBinding.ivCloseWebviewIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Closing the overlay only hides it, so the WebView keeps its current page
                    // state.
                    mSignInBinding.frameL.setVisibility(View.GONE);
                }, Throwable::printStackTrace);
    }

    /**
     * 请求验证码
     */
    private void requestVerificationCode() {
        String phone = mLoginEntity.username.get();
        // The same phone rule as login is applied, so the overlay never opens for an empty or
        // malformed number.
        if (StringUtil.isEmpty(phone) || !StringUtil.isPhone(phone)) {
            mLoginEntity.status.set(LoginEntity.warning);
            mLoginEntity.info.set(getString(R.string.photo_error));
            return;
        }
        // 显示图形验证页面
        mSignInBinding.frameL.setVisibility(View.VISIBLE);
    }

    private void disableCodeButton() {
        mSignInBinding.tvSignInGetVerifyCode.setEnabled(false);
    }

    private void enableCodeButton() {
        mSignInBinding.tvSignInGetVerifyCode.setEnabled(true);
    }

    /**
     * 开始验证码倒计时
     */
    private void startCodeTimer() {
        disableCodeButton();
        // interval(1, 1) first fires after one second, and take(60) emits ticks 0 to 59, which map
        // to 59 down to 0. The label therefore reads "59s" after one second and "0s" after sixty
        // seconds; completion then re-enables the button and shows the retry text.
        addDisposable(Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(60)
                .map(aLong -> 60 - aLong - 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mSignInBinding.tvSignInGetVerifyCode.setText(String.valueOf(aLong) + "s"), Throwable::printStackTrace, () -> {
                    enableCodeButton();
                    mSignInBinding.tvSignInGetVerifyCode.setText("重新获取");
                }));
    }

    /**
     * 显示协议对话框
     */
    private void showAgreementDialog() {
        // The presenter's intoAgreement is handed to the dialog helper as a method reference
        // alongside the yes/no listener.
        DialogUtil.showAgreementDialog(this.mContext, mPresenter::intoAgreement, new DialogUtil.OnClickYesListener() {
            @Override
            public void yesListener() {
                // Accepting writes false, so the check in onInitView skips the dialog on later
                // launches.
                SpUtil.saveBoolean("Agreement", false);
            }

            @Override
            public void noListener() {
                // Declining ends the whole process, not only this activity.
                System.exit(0);
            }
        });
    }

    /**
     * 初始化页面标题
     */
    private void initPageTitle() {
        // Each tab passes its own mode constant, and setSelectedPageTitle matches the tab by
        // identity to mark only that one as selected.
        mSignInBinding.tvSignInPageTitlePass.setOnClickListener(v -> setSelectedPageTitle(LoginEntity.pass, mSignInBinding.tvSignInPageTitlePass));
        mSignInBinding.tvSignInPageTitleVerifyCode.setOnClickListener(v -> setSelectedPageTitle(LoginEntity.phone, mSignInBinding.tvSignInPageTitleVerifyCode));
        mSignInBinding.tvSignInPageTitleSchoolCode.setOnClickListener(v -> setSelectedPageTitle(LoginEntity.schoolCode, mSignInBinding.tvSignInPageTitleSchoolCode));
        // The clicked tab's listener runs at once, so the password mode and its highlight are set
        // when the screen starts.
        mSignInBinding.tvSignInPageTitlePass.performClick();
    }

    private void setSelectedPageTitle(Integer loginStatus, View view) {
        mSignInBinding.tvSignInPageTitlePass.setSelected(view == mSignInBinding.tvSignInPageTitlePass);
        mSignInBinding.tvSignInPageTitleVerifyCode.setSelected(view == mSignInBinding.tvSignInPageTitleVerifyCode);
        mSignInBinding.tvSignInPageTitleSchoolCode.setSelected(view == mSignInBinding.tvSignInPageTitleSchoolCode);
        // The mode is written after the selection flags, so all three tabs are updated by the time
        // loginStatus changes.
        mLoginEntity.loginStatus.set(loginStatus);
    }

    /**
     * 初始化PC端适配提示文本
     */
    private void initPcBannerText() {
        // The banner text is trimmed, so the span offsets count from the first non-blank
        // character; the text must be at least 12 characters long, or setSpan throws.
        String pcBannerStr = mSignInBinding.tvSignInPcBanner.getText().toString().trim();
        SpannableString spannableString = new SpannableString(pcBannerStr);
        int highlightColor = Color.parseColor("#FB3449");
        // On a tablet, tapping the highlighted part only shows a toast; on other devices it opens
        // the PC banner dialog.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (AppUtil.isPad(mContext)) {
                    ToastUtil.showShort("平板设备暂不支持此功能");
                } else {
                    DialogUtil.showPcBannerDialog(mContext);
                }
            }
        };
        // The click, colour and underline spans all cover characters 6 up to, but not including,
        // 12 of the trimmed text.
        spannableString.setSpan(clickableSpan, 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(highlightColor), 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A ClickableSpan receives taps only when the TextView has LinkMovementMethod set.
        mSignInBinding.tvSignInPcBanner.setMovementMethod(LinkMovementMethod.getInstance());
        mSignInBinding.tvSignInPcBanner.setText(spannableString);
    }

    /**
     * 初始化注册文本样式
     */
    private void initRegisterText() {
        // Only characters 5 to 8 are underlined, so the trimmed text must be at least 9 characters
        // long; taps on the whole view are handled in setupOtherClickListeners.
        String registerStr = mSignInBinding.tvSignInRegister.getText().toString().trim();
        SpannableString s = new SpannableString(registerStr);
        s.setSpan(new UnderlineSpan(), 5, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mSignInBinding.tvSignInRegister.setText(s);
    }

    @Override
    public void onInitData() {
    }

    /**
     * 布局id
     *
     * @return 布局资源id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }


    /**
     * 对返回键的响应
     *
     * @param keyCode 键值
     * @param event   底层事件对象
     * @return true 消费 ，false 继续分发
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key finishes the activity, and the event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * 获取用户信息
     *
     */
    private void getUserInfo() {
        mPresenter.getUserInfo(new MyCallBack<LoginZipBean>() {
            @Override
            public void callback(LoginZipBean bean) {
                // retData is cast to StudentInfoBean without a type check, and the student info is
                // stored on the application object before the study card is checked.
                StudentInfoBean studentBean = (StudentInfoBean) (bean.getStudentInfoBeanBaseBean().getRetData());
                EsStudentApp.getInstance().setStudentInfo(studentBean);
                //如果在学习卡激活时，直接跳转，如果没有激活学习卡，则提示激活
                if (studentBean.getStudy_card() != null) {
                    ARouter.getInstance().build("/home/page").navigation();
                    //保存用户手机号及token
                    mUserDataBean.setUserId(studentBean.getUser_id());
                    mUserDataBean.setUserHeaderUrl(studentBean.getUser_avatar());//设置头像
                    mUserDataBean.setAccount(studentBean.getUser_phone());//设置手机号
                    mUserDataBean.setStudentName(studentBean.getUser_name());//设置学生姓名
                    // The account is stored only after it has its id, avatar, phone and name, and
                    // only then is the temporary pre-login data cleared.
                    AccountManager.getInstance().addAccount(mUserDataBean);//保存用户信息
                    AccountManager.getInstance().clearPreLoginUserData();//清除登录过程临时存储的用户数据
                    finishActivity();
                } else {
                    // Without a study card, the token saved earlier by the login handlers is
                    // blanked and the user stays on this screen.
                    SpUtil.setKeyUserToken("");//获取不到学习卡不保存用户token
                    ToastUtil.showLong("学习卡校验出错！");
                }
            }
        });
    }

    private void goOpenNotfication() {
        // The dialog appears only when notifications are turned off for the app.
        boolean areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!areNotificationsEnabled) {
            DialogUtil.showDialog(mContext, "温馨提示", "检测到您没有打开英语说通知权限，请打开通知权限，英语说将为您提供通知服务", "去打开", "我知道了", new DialogUtil.OnClickYesListener() {
                @Override
                public void yesListener() {
                    try {
                        // First tries the app-notification settings screen, passing the package
                        // name and uid under several extra keys.
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                        intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);
                        startActivity(intent);
                    } catch (Exception e) {

                        e.printStackTrace();
                        // If starting the notification settings throws, this opens the app's
                        // details settings screen for the package instead.
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);

                    }

                }

                @Override
                public void noListener() {

                }
            });
        }
    }

    private void initWebView() {
        webview = mSignInBinding.webview;
        WebSettings mWebSettings = webview.getSettings();
        // The captcha page needs JavaScript and DOM storage, and LOAD_NO_CACHE makes every load
        // fetch the page again, so each reload starts a fresh captcha.
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBlockNetworkImage(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // 设置缓存模式
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 供页面回传验证结果
        webview.addJavascriptInterface(new testJsInterface(this), "testInterface");
        //触摸事件不拦截
        webview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false leaves the event unconsumed, so the WebView still handles its
                // own touches.
                return false;
            }

        });
        // Remote debugging of the page is on only when the app is built with the debuggable flag.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Running initWebView again reloads this asset page, which is how the verify handlers
        // reset the captcha after a pass.
        webview.loadUrl("file:///android_asset/index");
    }

    /**
     * Bridge object exposed to the captcha page; its method is called by the page's JavaScript and
     * not by Java code.
     */
    public class testJsInterface {

        Activity mActivity;

        testJsInterface(Activity activity) {
            mActivity = activity;
        }

        /**
         * Methods of a JavaScript interface run on a WebView background thread, which is why
         * results go back to the page through webview.post.
         */
        @JavascriptInterface
        public void getVerifyResult(String res) throws JSONException {
            System.out.println(res);
            JSONObject json = new JSONObject(res);
            // Both "data" and "callback" are required; getString throws JSONException if either is
            // missing, and no request is made.
            String data = json.getString("data");
            String callback = json.getString("callback");
            // The captcha payload is sent together with the phone number currently in the entity,
            // and the SMS is requested for that number.
            mPresenter.smsCode(data,
                    mLoginEntity.username.get(),
                    new MyCallBack<BaseBean<VerifyResultBean>>() {
                        @Override
                        public void callback(BaseBean<VerifyResultBean> call) {
                            try {
                                // The numeric code is turned into a string for the switch, and the
                                // server message is shown as a toast whatever the outcome.
                                String retCode = call.getRetCode() + "";
                                ToastUtil.showShort(call.getRetMsg());
                                switch (retCode) {
                                    case "2000": // 成功
                                        handleSuccessResponse(call, callback);
                                        break;
                                    // This code counts as a pass only when retData reports a
                                    // successful captcha; see handleCode2001Response.
                                    case "2001":
                                        handleCode2001Response(call, callback);
                                        break;
                                    default:
                                        handleDefaultResponse(callback);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * The page is told it passed, the overlay closes, the 60-second countdown starts and the
     * captcha page reloads for the next use; the response body is not read.
     */
    private void handleSuccessResponse(BaseBean<VerifyResultBean> call, String callback) {
        JSONObject res = createResponse(true);
        sendResultToWebView(res, callback);
        mSignInBinding.frameL.setVisibility(View.GONE);
        startCodeTimer();
        initWebView();
    }

    /**
     * A null retData is reported to the page as a failure. A pass closes and reloads the captcha
     * but, unlike code 2000, does not start the countdown.
     */
    private void handleCode2001Response(BaseBean<VerifyResultBean> call, String callback) {
        VerifyResultBean retData = call.getRetData();
        if (retData != null) {
            JSONObject res = createResponse(retData.isCaptchaVerifyResult());
            sendResultToWebView(res, callback);
            if (retData.isCaptchaVerifyResult()) {
                mSignInBinding.frameL.setVisibility(View.GONE);
                initWebView();
            }
        } else {
            JSONObject res = createResponse(false);
            sendResultToWebView(res, callback);
        }
    }

    private void handleDefaultResponse(String callback) {
        JSONObject res = createResponse(false);
        sendResultToWebView(res, callback);
    }

    /**
     * captchaResult and bizResult always carry the same value, for example
     * {"captchaResult":false,"bizResult":false} for any unknown code.
     */
    private JSONObject createResponse(boolean success) {
        JSONObject res = new JSONObject();
        try {
            res.put("captchaResult", success);
            res.put("bizResult", success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    private void sendResultToWebView(JSONObject res, String callback) {
        // The result is built on the bridge thread, but evaluateJavascript is posted to run on the
        // WebView's own thread.
        final String resultString = res.toString();
        webview.post(new Runnable() {
            @Override
            public void run() {
                // With callback "cb", this runs
                // javascript:cb('{\"captchaResult\":true,\"bizResult\":true}'), so the page
                // function receives the JSON as a single string argument.
                webview.evaluateJavascript("javascript:" + callback + "('" + escapeJavaScriptString(resultString) + "')", null);
            }
        });
    }

    private String escapeJavaScriptString(String input) {
        // Single quotes are escaped first so the JSON cannot close the single-quoted literal
        // early; newlines, carriage returns and double quotes are escaped after that.
        return input.replace("'", "\\'")
                   .replace("\n", "\\n")
                   .replace("\r", "\\r")
                   .replace("\"", "\\\"");
    }
}
