/*
 * Runs the second step of registration: it collects a name, a password and, when enabled, a
 * six-box class invite code, for the phone number and SMS code passed in as extras. getLayoutId
 * injects those extras, and onInitView builds the LoginEntity that the layout binds to and wires
 * the click streams. A valid submit calls accountReg, and its success callback runs login. login
 * signs in with the phone and password, saves the credentials and token, and fetches the student
 * info. With a study card, the account is saved and the home page is opened; without one, the
 * token is cleared and the screen closes.
 */
package com.zenlador.es.student.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.LoginBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityImproveInfoBinding;
import com.zenlador.es.student.presenter.RegisterAcPresenter;
import com.zenlador.es.student.signin.model.bean.AccountManager;
import com.zenlador.es.student.signin.model.bean.LoginEntity;
import com.zenlador.es.student.signin.model.bean.LoginZipBean;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.signin.model.bean.UserDataBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

/**
 * 完善信息：验证码登录后账号未完善（complete == 0），或注册第二步。
 * 填写姓名、密码（有班级邀请码时再填 6 位邀请码），提交注册后用手机号和密码登录，
 * 再按登录页同样的学习卡校验进入首页。
 */
public class ImproveInfoActivity extends BaseWangActivity<RegisterAcPresenter> {

    /**
     * This is set by the generated injector from the "phone" extra. It is the account for both
     * registration and the later login, and it stays null if the extra is missing.
     */
    @Autowired
    public String phone;
    @Autowired
    public String phone_code;

    /**
     * Assigned in setCusContentView. onInitView and the click handlers dereference it.
     */
    private ActivityImproveInfoBinding binding;
    /**
     * This is the form's state. The ObservableFields push changes to the layout, but hasClassCode
     * is a plain boolean, so the entity has to be bound again after it changes.
     */
    private LoginEntity entity;
    /**
     * This comes from the account manager's pre-login data. login fills it in and saves it as the
     * new account.
     */
    private UserDataBean mUserDataBean;

    /**
     * The six boxes in screen order. The array length doubles as the required invite-code length.
     */
    private EditText[] classCodeBoxes;

    @Override
    protected RegisterAcPresenter getPresenter() {
        return new RegisterAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // Injection runs every time the layout id is requested, including the call from
        // setCusContentView, so the extras are in place before onInitView uses them.
        ARouter.getInstance().inject(this);
        return R.layout.activity_improve_info;
    }

    @Override
    public View setCusContentView() {
        // Inflates the layout, sets it as the content view and keeps the binding. The binding's
        // root view goes back to the base class.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.rootCus;
    }

    @Override
    public void onInitView() {
        entity = new LoginEntity();
        entity.username = new ObservableField<>("");
        entity.password = new ObservableField<>("");
        entity.code = new ObservableField<>("");
        entity.status = new ObservableField<>(LoginEntity.init);
        entity.info = new ObservableField<>("");
        entity.loginStatus = new ObservableField<>(LoginEntity.pass);
        // 注册页带来是否有班级邀请码，验证码登录进入时默认没有
        entity.hasClassCode = getIntent().getBooleanExtra("hasClassCode", false);
        binding.setInfo(entity);

        // Read once here and changed only after a successful login.
        mUserDataBean = AccountManager.getInstance().getPreLoginData();

        classCodeBoxes = new EditText[]{
                binding.etImproveInfoClassInviteCodeFirst,
                binding.etImproveInfoClassInviteCodeSecond,
                binding.etImproveInfoClassInviteCodeThird,
                binding.etImproveInfoClassInviteCodeFourth,
                binding.etImproveInfoClassInviteCodeFifth,
                binding.etImproveInfoClassInviteCodeSixth};
        // The focus-hopping listeners depend on the array order above.
        initCodeBoxes(classCodeBoxes);
        // 学习卡在登录后的学习卡页面绑定，这里不收集
        binding.llImproveInfoStudyCardLayout.setVisibility(View.GONE);
        // Makes the toggle label match the starting value of hasClassCode.
        setClassCodeTitle();

        RxView.clicks(binding.imageView2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> finish(), PLog::e);

        RxView.clicks(binding.pdSee)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    // The selected state tracks whether the password is currently shown. A tap
                    // flips both the transformation method and the selected flag.
                    if (binding.pdSee.isSelected()) {
                        binding.editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        binding.pdSee.setSelected(false);
                    } else {
                        binding.editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        binding.pdSee.setSelected(true);
                    }
                }, PLog::e);

        // This toggles whether the invite-code boxes apply. The throttle ignores repeat taps
        // within 500 ms.
        RxView.clicks(binding.llImproveInfoHaveClassInviteCodeLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    // hasClassCode 不是可观察字段，改完需重新绑定
                    entity.hasClassCode = !entity.hasClassCode;
                    binding.setInfo(entity);
                    setClassCodeTitle();
                }, PLog::e);

        // throttleFirst drops extra taps within one second, so a double tap sends only one
        // registration.
        RxView.clicks(binding.btnSub)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    hideInput();
                    String username = entity.username.get();
                    String password = entity.password.get();
                    // username here is the person's name and must be 1 to 12 characters long. A
                    // 13-character name shows the warning and stops.
                    if (StringUtil.isEmpty(username) || username.length() > 12) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set("请输入真实姓名！");
                        return;
                    }
                    // The password starts as "", so an untouched field has length 0 and is
                    // rejected. Lengths from 6 to 20 inclusive pass.
                    if (password.length() < 6 || password.length() > 20) {
                        entity.status.set(LoginEntity.warning);
                        entity.info.set("请输入6-20位密码");
                        return;
                    }
                    // Stays empty when no invite code is used, and that empty string is what gets
                    // sent.
                    String classCode = "";
                    if (entity.hasClassCode) {
                        classCode = boxesText(classCodeBoxes);
                        // For example, boxes holding A, B, empty, C, D and E join to "ABCDE". Its
                        // length is 5, not 6, so the warning is shown.
                        if (classCode.length() != classCodeBoxes.length) {
                            entity.status.set(LoginEntity.warning);
                            entity.info.set("请输入6位班级邀请码");
                            return;
                        }
                    }
                    // Clears any earlier warning before the request goes out.
                    entity.status.set(LoginEntity.init);
                    // Only the success path is handled here, by toasting and then logging in with
                    // the same name and password.
                    mPresenter.accountReg(username, password, classCode, phone, phone_code, new MyCallBack<LoginBean>() {
                        @Override
                        public void callback(LoginBean call) {
                            ToastUtil.showShort("注册成功!");
                            login(username, password);
                        }
                    });
                }, PLog::e);
    }

    /**
     * 注册成功后用手机号和密码登录，取学生信息，有学习卡才进入首页
     */
    private void login(String username, String password) {
        // Logs in with the phone number as the account, not the name. The two string literals are
        // passed as they stand.
        mPresenter.login(phone, password, "1", "ANDRIOD", new MyCallBack<LoginBean>() {
            @Override
            public void callback(LoginBean loginBean) {
                // The phone, password and token are saved before the student info is fetched. The
                // else branch below blanks the token again if no study card comes back.
                SpUtil.setKeyUserPhone(phone);
                SpUtil.setKeyUserPassword(password);
                SpUtil.setKeyUserToken(loginBean.getToken());
                mPresenter.getUserInfo(new MyCallBack<LoginZipBean>() {
                    @Override
                    public void callback(LoginZipBean bean) {
                        // Reads the student info out of the combined response. The cast and the
                        // getter chain assume the base bean is present.
                        StudentInfoBean studentBean = (StudentInfoBean) (bean.getStudentInfoBeanBaseBean().getRetData());
                        EsStudentApp.getInstance().setStudentInfo(studentBean);
                        // Both the student info and its study card must be non-null for the
                        // account to be saved and the home page opened.
                        if (studentBean != null && studentBean.getStudy_card() != null) {
                            mUserDataBean.setLoginType(LoginEntity.pass);
                            mUserDataBean.setAccount(phone);
                            mUserDataBean.setPassword(password);
                            mUserDataBean.setStudentName(username);
                            mUserDataBean.setToken(loginBean.getToken());
                            mUserDataBean.setUserId(studentBean.getUser_id());
                            mUserDataBean.setUserHeaderUrl(studentBean.getUser_avatar());
                            // The account is added before the pre-login data is cleared, so
                            // mUserDataBean is filled in completely first.
                            AccountManager.getInstance().addAccount(mUserDataBean);
                            AccountManager.getInstance().clearPreLoginUserData();
                            ARouter.getInstance().build("/home/page").navigation();
                            // Navigation is started first, then every activity except HomeActivity
                            // is finished, which includes this one.
                            ActivityController.finishActivityExcept(HomeActivity.class);
                        } else {
                            SpUtil.setKeyUserToken("");//获取不到学习卡不保存用户token
                            ToastUtil.showLong("学习卡校验出错！");
                            finish();
                        }
                    }
                });
            }
        });
    }

    private void setClassCodeTitle() {
        // The label names the opposite choice: while hasClassCode is true it offers the "no invite
        // code" option.
        binding.tvImproveInfoHaveClassInviteCodeTitle.setText(entity.hasClassCode ? "没有班级邀请码" : "有班级邀请码");
    }

    /**
     * 每格一个字符：输满跳到下一格，删空退回上一格
     */
    private void initCodeBoxes(EditText[] boxes) {
        for (int i = 0; i < boxes.length; i++) {
            // Copied into a final local so that each listener keeps its own box position.
            final int index = i;
            boxes[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // For example, typing into box 2 moves focus to box 3, while box 5, the last,
                    // keeps focus. Clearing box 3 moves focus back to box 2, and box 0 stays put.
                    if (s.length() >= 1 && index < boxes.length - 1) {
                        boxes[index + 1].requestFocus();
                    } else if (s.length() == 0 && index > 0) {
                        boxes[index - 1].requestFocus();
                    }
                }
            });
        }
    }

    private String boxesText(EditText[] boxes) {
        StringBuilder sb = new StringBuilder();
        for (EditText box : boxes) {
            // Each box's text is trimmed before it is joined, so whitespace does not count toward
            // the six characters.
            sb.append(box.getText().toString().trim());
        }
        return sb.toString();
    }

    /**
     * Nothing is loaded here, because all setup happens in onInitView.
     */
    @Override
    public void onInitData() {

    }
}
