/*
 * Runs the student sign-up screen: it validates the name, phone, SMS code, passwords and agreement
 * checkbox held in a data-bound RegisterEntity, then routes to a same-name check, a direct
 * class-code registration with auto-login, or a profile page. The "get code" tap only validates
 * the phone and reveals a WebView captcha page loaded from app assets. That page calls back into
 * testJsInterface, which asks the presenter to send the SMS. The reply code chooses a handler that
 * reports a result to the page's JavaScript callback and may start the 60-second resend countdown.
 * initWebView must run before any reply arrives, because the reply path writes through the webview
 * field.
 */
package com.zenlador.es.student.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.AddClassInfoBean;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.LoginBean;
import com.zenlador.es.student.bean.RegisterEntity;
import com.zenlador.es.student.bean.VerifyResultBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityRegisterBaseInfoBinding;
import com.zenlador.es.student.presenter.RegisterAcPresenter;
import com.zenlador.es.student.signin.model.bean.AccountManager;
import com.zenlador.es.student.signin.model.bean.LoginEntity;
import com.zenlador.es.student.signin.model.bean.UserDataBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration screen built on BaseWangActivity; mPresenter, the disposable helpers and
 * bindUntilEvent come from that base class.
 */
public class RegisterBaseInfoActivity extends BaseWangActivity<RegisterAcPresenter> {

    /**
     * Form state shared with the layout through binding.setInfo; every field is replaced with a
     * fresh ObservableField in initInputEntity.
     */
    public RegisterEntity entity;

    /**
     * Pending account record taken from AccountManager at start-up; it is filled in and stored
     * only after a class-code registration and login succeed.
     */
    private UserDataBean mUserDataBean;

    private ActivityRegisterBaseInfoBinding binding;
    /**
     * Set by initWebView to the bound WebView; sendResultToWebView posts through it, so it must be
     * assigned before any captcha reply arrives.
     */
    WebView webview ;
    @Override
    protected RegisterAcPresenter getPresenter() {
        return new RegisterAcPresenter(this);
    }

    /**
     * ARouter injection runs whenever the layout id is requested, including from
     * setCusContentView, before the layout is inflated.
     */
    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_register_base_info;
    }


    /**
     * Inflates and attaches the layout through data binding and keeps the binding, which every
     * later view access relies on.
     */
    @Override
    public View setCusContentView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.rootCus;
    }

    /**
     * The agreement text and entity are set up before the click handlers, because those handlers
     * read entity when they fire.
     */
    @Override
    public void onInitView() {
        initXieyiText();

        initInputEntity();
        initWebView();

        setupPasswordVisibilityToggle();

        mUserDataBean = AccountManager.getInstance().getPreLoginData();
        // ORs the underline flag into the existing paint flags so other text flags are kept.
        binding.tvSignInForgetPassword.setPaintFlags(binding.tvSignInForgetPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // throttleFirst passes the first tap in each one-second window and drops the rest, so
        // double taps do not open the page twice.
        RxView.clicks(binding.tvSignInForgetPassword)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                        unit -> {
                            ARouter.getInstance().build("/user/findPasswordAccount").navigation();
                        }
                        , Throwable::printStackTrace);
        // Filters the name as it is typed rather than only at submit.
        binding.editUsername.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Allows only ASCII letters, digits and CJK ideographs in the range 4E00–9FA5; "Li
                // Lei1!" becomes "LiLei1". The setText call fires this watcher again, but the
                // cleaned text matches, so it does not loop.
                if (!s.toString().matches("^[a-zA-Z0-9\u4E00-\u9FA5]*$")) {
                    binding.editUsername.setText(s.toString().replaceAll("[^a-zA-Z0-9\u4E00-\u9FA5]", ""));
                    // setText puts the cursor at the start, so it is moved back to the end.
                    binding.editUsername.setSelection(binding.editUsername.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Flips the agreement flag between YES and NO; the layout reads checkXieyi, and submit
        // refuses to continue unless it is YES.
        RxView.clicks(binding.ivCheck)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (entity.checkXieyi.get() == RegisterEntity.YES) {
                        entity.checkXieyi.set(RegisterEntity.NO);
                    } else {
                        entity.checkXieyi.set(RegisterEntity.YES);
                    }
                }, PLog::e);
        // Validates the phone only; an empty or malformed number shows the same error message. No
        // SMS is sent from here.
        RxView.clicks(binding.tvGetCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    String s = entity.phone.get();
                    if (StringUtil.isEmpty(s)) {
                        entity.needShowInfo.set(RegisterEntity.YES);
                        entity.info.set(getString(R.string.photo_error));
                        return;
                    }
                    if (!StringUtil.isPhone(s)) {
                        entity.needShowInfo.set(RegisterEntity.YES);
                        entity.info.set(getString(R.string.photo_error));
                        return;
                    }
                    entity.needShowInfo.set(RegisterEntity.NO);
                    // Shows the container holding the captcha WebView; the SMS request is made
                    // later in getVerifyResult, after the page reports a verification result.
                    binding.frameL.setVisibility(View.VISIBLE);

                } , PLog::e);
        // Submit handler: the checks run in order and the first failure sets info, shows it and
        // returns.
        RxView.clicks(binding.btnSub)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Hides the keyboard before validating, so any error message is not covered.
                    hideInput();
                    final String username = entity.username.get();
                    final String phone = entity.phone.get();
                    final String code = entity.smsCode.get();
                    final String password = entity.password.get();
                    String passwordAgain = entity.passwordAgain.get();
                    final String classCode = entity.inviteCode.get();
                    // The entity fields start as "", so these length calls see empty strings; the
                    // name must be 1 to 12 characters.
                    if (username.length() > 12 || StringUtil.isEmpty(username)) {
                        entity.needShowInfo.set(RegisterEntity.YES);
                        entity.info.set("请输入真实姓名！");
                        return;
                    }
                    if (!StringUtil.isPhone(phone)) {
                        entity.needShowInfo.set(RegisterEntity.YES);
                        entity.info.set(getString(R.string.photo_error));
                        return;
                    }
                    // The SMS code must be exactly four characters; "12345" and "123" both fail.
                    if (code.length() != 4) {
                        entity.needShowInfo.set(RegisterEntity.YES);
                        entity.info.set("请输入正确的短信验证码！");
                        return;
                    }
                    // Password length 6 to 20 inclusive; a 6-character password passes and a
                    // 21-character one fails.
                    if (password.length() > 20 || password.length() < 6) {
                        entity.needShowInfo.set(RegisterEntity.YES);
                        entity.info.set("请输入6-20位密码");
                        return;
                    }
                    if (!password.equals(passwordAgain)) {
                        entity.needShowInfo.set(RegisterEntity.YES);
                        entity.info.set("两次密码输入不一致，请重新输入！");
                        return;
                    }
                    if (entity.checkXieyi.get() != RegisterEntity.YES) {
                        entity.needShowInfo.set(RegisterEntity.YES);
                        entity.info.set(getString(R.string.check_agree_error));
                        return;
                    }
                    // Clears any earlier error once every check passes.
                    entity.needShowInfo.set(RegisterEntity.NO);

                    // A non-empty invite code takes the class path; otherwise only the SMS code is
                    // checked here and the rest continues on another page.
                    if(!StringUtil.isEmpty(classCode)) {
                        // The server reply decides between registering at once and sending the
                        // user to a same-name confirmation page with every form value.
                        mPresenter.checkSameNameInClass(classCode, username, new MyCallBack<AddClassInfoBean>() {
                            @Override
                            public void callback(AddClassInfoBean call) {
                                //如果存在同名的学生 检测
                                if(call.getSameNameStudentList().size() == 0){
                                    //不存在 学生注册
                                    mPresenter.registerWithClassCode(username, phone, code, password, classCode, new MyCallBack<LoginBean>() {
                                        @Override
                                        public void callback(LoginBean call) {
                                            //注册成功后登录获取token
                                            mPresenter.login(phone, password, "1", "ANDRIOD", new MyCallBack<LoginBean>() {
                                                @Override
                                                public void callback(LoginBean loginBean) {
                                                    // Stored preferences are wiped before the new phone,
                                                    // password and token are written, so no values from
                                                    // an earlier account remain.
                                                    SpUtil.clear();
                                                    SpUtil.setKeyUserPhone(phone);
                                                    SpUtil.setKeyUserPassword(password);
                                                    SpUtil.setKeyUserToken(loginBean.getToken());
                                                    // Home is opened before the account record is saved;
                                                    // the rest of this callback still runs on this
                                                    // activity afterwards.
                                                    ARouter.getInstance().build("/home/page").navigation();

                                                    mUserDataBean.setLoginType(LoginEntity.pass);
                                                    mUserDataBean.setAccount(phone);
                                                    mUserDataBean.setPassword(password);
                                                    mUserDataBean.setStudentName(username);
                                                    mUserDataBean.setToken(loginBean.getToken());
                                                    // call here is the registration reply from the
                                                    // enclosing callback, so the user id comes from
                                                    // registration, not from login.
                                                    mUserDataBean.setUserId(Integer.parseInt( call.getUserId()));
                                                    AccountManager.getInstance().addAccount(mUserDataBean);

                                                    // The pending data is cleared after addAccount has
                                                    // stored the filled record, and every activity
                                                    // except HomeActivity is then finished.
                                                    AccountManager.getInstance().clearPreLoginUserData();
                                                    ActivityController.finishActivityExcept(HomeActivity.class);
                                                }
                                            });
                                        }
                                    });
                                }else {
                                    //存在同名 跳转同名确认
                                    ARouter.getInstance().build("/login/checkSameName")
                                            .withParcelable("studentList", call.getSameNameStudentList())
                                            .withString("name", username)
                                            .withString("className", call.getClassName())
                                            .withString("classId", call.getClassId()+ "")
                                            .withString("phone", phone)
                                            .withString("code", code)
                                            .withString("password", password)
                                            .withString("classCode", classCode)
                                            .withString("studentRegName", call.getStuRegName())
                                            .navigation();
                                }
                            }
                        });
                    }else{
                        // Without an invite code the server checks the phone and code first; the
                        // literal reply "false" shows an error and any other reply continues.
                        mPresenter.checkCode(phone, code, new MyCallBack<String>() {
                            @Override
                            public void callback(String call) {
                                if (call.equals("false")) {
                                    entity.needShowInfo.set(RegisterEntity.YES);
                                    entity.info.set("验证码出错");
                                } else {
                                    // Passes name, phone, code and password onward; nothing is
                                    // registered or stored from this branch.
                                    ARouter.getInstance().build("/login/improvepersonalinfo")
                                            .withString("username", username)
                                            .withString("phone", phone)
                                            .withString("code", code)
                                            .withString("password", password)
                                            .navigation();
                                }
                            }
                        });
                    }
                }, PLog::e);
    }

    /**
     * Each eye icon uses its selected state as the toggle: selected means the text is visible. A
     * tap masks it again and clears the state, or shows it and sets the state. The two fields are
     * toggled separately.
     */
    private void setupPasswordVisibilityToggle() {
        RxView.clicks(binding.ivSignInHideShowPassword)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (binding.ivSignInHideShowPassword.isSelected()) {
                        binding.editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        binding.ivSignInHideShowPassword.setSelected(false);
                    } else {
                        binding.editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        binding.ivSignInHideShowPassword.setSelected(true);
                    }
                }, Throwable::printStackTrace);

        RxView.clicks(binding.ivSignInHideShowPasswordAgain)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    if (binding.ivSignInHideShowPasswordAgain.isSelected()) {
                        binding.editPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        binding.ivSignInHideShowPasswordAgain.setSelected(false);
                    } else {
                        binding.editPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        binding.ivSignInHideShowPasswordAgain.setSelected(true);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * All setup happens in onInitView.
     */
    @Override
    public void onInitData() {

    }

    /**
     * Gives every form field an empty or NO starting value before binding, so the submit checks
     * never meet a null field.
     */
    private void initInputEntity() {
        entity = new RegisterEntity();

        entity.username = new ObservableField<>("");
        entity.phone = new ObservableField<>("");
        entity.smsCode = new ObservableField<>("");
        entity.password = new ObservableField<>("");
        entity.passwordAgain = new ObservableField<>("");
        entity.inviteCode = new ObservableField<>("");

        entity.info = new ObservableField<>("");
        entity.needShowInfo = new ObservableField<>(RegisterEntity.NO);

        entity.checkXieyi = new ObservableField<>(RegisterEntity.NO);

        // Binding the entity is what lets the layout show info and needShowInfo.
        binding.setInfo(entity);
    }


    /**
     * Starts the resend countdown after the SMS request succeeds. clearDisposable runs before the
     * new subscription is registered through addDisposable.
     */
    private void smsCount() {
        ToastUtil.showShort("短信发送成功，请注意查收！");
        clearDisposable();

        // interval emits 0, 1, 2 … once a second, take(60) keeps 60 values and map turns them into
        // 59 down to 0. The first label, "59s", shows after one second and "0s" after sixty.
        Disposable disposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(60)
                .map(aLong -> 60 - aLong - 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(long1 -> {
                    binding.tvGetCode.setEnabled(false);
                    binding.tvGetCode.setText(String.valueOf(long1) + "s");
                }, PLog::e, () -> {
                    binding.tvGetCode.setEnabled(true);
                    binding.tvGetCode.setText("重新获取");
                });

        addDisposable(disposable);
    }

    /**
     * Builds the agreement sentence with three tappable, coloured titles, each opening the in-app
     * agreement page with its own title and address.
     */
    private void initXieyiText() {
        ClickableSpan c1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance()
                        .build("/personal/agreement")
                        .withString("title", "用户协议")
                        .withString("url", "https://docs.example/agreement")
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drops the underline that ClickableSpan draws by default; the colour comes from
                // the separate ForegroundColorSpans.
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan c2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance()
                        .build("/personal/agreement")
                        .withString("title", "隐私权政策")
                        .withString("url", "https://docs.example/private")
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan c3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance()
                        .build("/personal/agreement")
                        .withString("title", "未成年隐私权政策")
                        .withString("url", "https://docs.example/kidsprivate")
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // The spans cover each 《…》 including both brackets: the first 《 is index 6 and its 》 index
        // 16, so the end is 17. The second runs from 18 to 27 and the third from 29 to 40, ending
        // at the string length of 41. Changing this text requires recomputing all six ranges.
        SpannableStringBuilder spb = new SpannableStringBuilder("已阅读并同意《英语说用户服务协议》和《英语说隐私权政策》和《英语说未成年隐私政策》");

        spb.setSpan(c1, 6, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spb.setSpan(c2, 18, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spb.setSpan(c3, 29, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same three ranges get the highlight colour; their order does not matter because the
        // ranges do not overlap.
        spb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fb3449)), 29, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fb3449)), 6, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fb3449)), 18, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvXieyi.setText(spb);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        binding.tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Object exposed to the captcha page as testInterface; its annotated method is callable from
     * that page's JavaScript.
     */
    public class testJsInterface{
        Activity mActivity;

        testJsInterface(Activity activity){
            mActivity = activity;
        }

        /**
         * WebView runs JavaScript-interface methods on its own background thread, not the main
         * thread. The argument must be JSON with string keys data and callback; if either is
         * missing, getString throws JSONException before any request is made.
         */
        @JavascriptInterface
        public void getVerifyResult(String result) throws JSONException {
            System.out.println(result);
            JSONObject jsonObject = new JSONObject(result);
            String data = jsonObject.getString("data");
            // 获取 callback 变量的值
            String callback = jsonObject.getString("callback");
            // Sends the captcha data with the current phone number; callback is the name of the
            // page function that will receive the outcome.
            mPresenter.smsCode(data, entity.phone.get(), new MyCallBack<BaseBean<VerifyResultBean>>() {
                @Override
                public void callback(BaseBean<VerifyResultBean> call) {
                    try {
                        // The code is turned into text so the switch compares strings; the server
                        // message is shown as a toast in every case.
                        String retCode = call.getRetCode() + "";
                        ToastUtil.showShort(call.getRetMsg());
                        switch (retCode){
                            case "2000":
                                handleSuccessResponse(call, callback);
                                break;
                            case "2001":
                                handleCode2001Response(call, callback);
                                break;
                            default:
                                handleDefaultResponse(callback);
                                break;
                        }
                    } catch(Exception e){
                        e.printStackTrace();
                    }

                }
            });

        }

    }

    /**
     * Success tells the page true, hides the captcha container, starts the countdown and reloads
     * the page through initWebView for the next request.
     */
    private void handleSuccessResponse(BaseBean<VerifyResultBean> call, String callback) {
        sendResultToWebView(createResponse(true), callback);
        binding.frameL.setVisibility(View.GONE);
        smsCount();
        initWebView();
    }

    /**
     * Code 2001 forwards retData's captcha result. The container is hidden and the page reloaded
     * only when that result is true, and no countdown starts; missing retData counts as false.
     */
    private void handleCode2001Response(BaseBean<VerifyResultBean> call, String callback) {
        VerifyResultBean retData = call.getRetData();
        if (retData != null) {
            sendResultToWebView(createResponse(retData.isCaptchaVerifyResult()), callback);
            if (retData.isCaptchaVerifyResult()) {
                binding.frameL.setVisibility(View.GONE);
                initWebView();
            }
        } else {
            sendResultToWebView(createResponse(false), callback);
        }
    }

    /**
     * Any other code reports false and leaves the captcha visible.
     */
    private void handleDefaultResponse(String callback) {
        sendResultToWebView(createResponse(false), callback);
    }

    /**
     * Both keys carry the same value. put with a boolean and a non-null key does not fail in
     * practice, so the catch is not expected to run.
     */
    private JSONObject createResponse(boolean result) {
        JSONObject res = new JSONObject();
        try {
            res.put("captchaResult", result);
            res.put("bizResult", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * evaluateJavascript must be called on the WebView's UI thread, so the call is posted through
     * the view instead of being run on the calling thread.
     */
    private void sendResultToWebView(JSONObject res, String callback) {
        final String resultString = res.toString();
        webview.post(new Runnable() {
            @Override
            public void run() {
                // Produces a call such as cb('…'): the JSON is passed as a single-quoted
                // JavaScript string that the page function receives as text.
                webview.evaluateJavascript("javascript:" + callback + "('" + escapeJavaScriptString(resultString) + "')", null);
            }
        });
    }

    /**
     * Escapes single and double quotes, newlines and carriage returns so the JSON stays inside one
     * single-quoted literal; {"bizResult":true} becomes {\"bizResult\":true}.
     */
    private String escapeJavaScriptString(String str) {
        return str.replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\"", "\\\"");
    }


    /**
     * Sets up and loads the captcha page. It runs at start-up and again after a successful
     * verification, which reapplies these settings, registers the interface again and reloads the
     * page.
     */
    private void initWebView(){
        webview = binding.webview;
        // 获取 WebView 的设置对象
        WebSettings webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true); // 启用 DOM Storage
        webSettings.setJavaScriptEnabled(true); // 设置可以运行 JavaScript

        webSettings.setBlockNetworkImage(false); //不阻止加载网络图片
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webview.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 不使用缓存
        webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);

        // 添加 JavaScript-Android 接口
        webview.addJavascriptInterface(new testJsInterface(this), "testInterface");
        // 触摸监听，不拦截触摸事件
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Remote debugging of web content is on only when the application info marks the app
        // debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // Loads the bundled captcha page from the app's assets folder.
        webview.loadUrl("file:///android_asset/index");
    }
}
