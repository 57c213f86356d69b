/*
 * Final step of school-code sign-in: shows the chosen school and class, takes a student name and
 * password, and logs in through SignInPresenter. It reads a SchoolCodeLoginEntity from the intent
 * under "schoolCodeLoginEntity", the key the class-selection screen writes. It fills a
 * UserDataBean across two callbacks: schoolCodeLogin stores the token and the school and class
 * fields, then getUserInfo loads the student profile. Only when that profile carries a study card
 * is the account saved, the home page opened and this screen finished; otherwise the stored token
 * is reset to an empty string.
 */
package com.zenlador.es.student.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.LoginBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivitySignInCodeSigninBinding;
import com.zenlador.es.student.entity.SchoolCodeLoginEntity;
import com.zenlador.es.student.signin.controller.SignInPresenter;
import com.zenlador.es.student.signin.model.bean.AccountManager;
import com.zenlador.es.student.signin.model.bean.LoginEntity;
import com.zenlador.es.student.signin.model.bean.LoginZipBean;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.signin.model.bean.UserDataBean;
import com.zenlador.es.student.signin.model.bean.UserInfoBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

/**
 * 学校码登录最后一步
 */
public class SchoolCodeFinalLoginActivity extends BaseWangActivity<SignInPresenter> {
    /**
     * Binding for activity_sign_in_code_signin, set at the start of onInitView before any view is
     * touched.
     */
    private ActivitySignInCodeSigninBinding mBinding;
    /**
     * School and class picked on the previous screen; read in onInitView and copied into
     * mUserDataBean after a successful login.
     */
    private SchoolCodeLoginEntity mSchoolCodeLoginEntity;
    /**
     * Account record being built for this login; replaced by the pre-login data when the current
     * user isn't a usable school-code login, or when its student name differs from the entered
     * one.
     */
    private UserDataBean mUserDataBean;
    private boolean mFirst = true;

    @Override
    protected SignInPresenter getPresenter() {
        return new SignInPresenter(this);
    }

    @Override
    public void onInitView() {
        mBinding = DataBindingUtil.setContentView(mContext, getLayoutId());
        mSchoolCodeLoginEntity = (SchoolCodeLoginEntity) getIntent().getSerializableExtra("schoolCodeLoginEntity");
        mUserDataBean = AccountManager.getInstance().getCurrentUser();
        // The current user is kept only if it is a school-code login with a positive user id; a
        // null user, a null or different login type, or a user id of null, 0 or less all switch to
        // the pre-login data.
        if (mUserDataBean == null || mUserDataBean.getLoginType() == null || mUserDataBean.getLoginType() != LoginEntity.schoolCode || mUserDataBean.getUserId() == null || mUserDataBean.getUserId() <= 0) {
            mUserDataBean = AccountManager.getInstance().getPreLoginData();
        }

        mBinding.tvSchoolName.setText(mSchoolCodeLoginEntity.schoolName);
        mBinding.tvClassName.setText(mSchoolCodeLoginEntity.className);

        // throttleFirst passes the first tap and drops further taps within the next second, so a
        // double tap sends one login request; the subscription ends on DESTROY.
        RxView.clicks(mBinding.confirmButton)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    String userName = mBinding.cetSignInUserName.getText().toString();
                    String password = mBinding.cetSignInPassword.getText().toString();
                    // Both fields must be non-empty; an empty name or password only shows the
                    // warning and sends nothing.
                    if (userName.length() != 0 && password.length() != 0) {
                        mBinding.warningTextview.setVisibility(View.INVISIBLE);
                        mPresenter.schoolCodeLogin(mSchoolCodeLoginEntity.schoolId, mSchoolCodeLoginEntity.classInfoId, userName, password, "1", "ANDRIOD", new MyCallBack<LoginBean>() {
                                    @Override
                                    public void callback(LoginBean call) {
                                        SpUtil.setKeyUserToken(call.getToken());
                                        // If the record has no student name or one that differs
                                        // from the entered name, it is swapped for the pre-login
                                        // data, so these credentials aren't written onto another
                                        // student's record.
                                        if (mUserDataBean.getStudentName() == null || !mUserDataBean.getStudentName().equals(userName)) {
                                            mUserDataBean = AccountManager.getInstance().getPreLoginData();
                                        }
                                        mUserDataBean.setPassword(password);
                                        mUserDataBean.setStudentName(userName);
                                        mUserDataBean.setClassInfoId(mSchoolCodeLoginEntity.classInfoId);
                                        mUserDataBean.setClassName(mSchoolCodeLoginEntity.className);
                                        mUserDataBean.setSchoolId(mSchoolCodeLoginEntity.schoolId);
                                        mUserDataBean.setSchoolName(mSchoolCodeLoginEntity.schoolName);
                                        mUserDataBean.setToken(call.getToken());
                                        // Called only after the record holds the school, class and
                                        // token fields, so the later addAccount saves them
                                        // together with the profile.
                                        getUserInfo();
                                    }
                                }
                        );
                    } else {
                        mBinding.warningTextview.setVisibility(View.VISIBLE);
                    }
                }, PLog::e);
        // The selected state tracks whether the password is shown: unselected means masked, so the
        // first tap shows plain text and sets selected, and the second tap masks it again.
        RxView.clicks(mBinding.ivSignInHideShowPassword)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((unit) -> {
                    if (!mBinding.ivSignInHideShowPassword.isSelected()) {
                        mBinding.cetSignInPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        mBinding.cetSignInPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    mBinding.ivSignInHideShowPassword.setSelected(!mBinding.ivSignInHideShowPassword.isSelected());
                }, PLog::e);
        mBinding.titleBar.setOnLeftBackListener(() -> {
            finish();
        });
    }

    /**
     * Loads the student profile after login and decides whether the login completes.
     */
    private void getUserInfo() {
        mPresenter.getUserInfo(new MyCallBack<LoginZipBean>() {
            @Override
            public void callback(LoginZipBean bean) {
                // The student info is stored on the app before the study-card check, so it is set
                // even when the check fails.
                StudentInfoBean retData = (StudentInfoBean) bean.getStudentInfoBeanBaseBean().getRetData();
                EsStudentApp.getInstance().setStudentInfo(retData);

                if (retData.getStudy_card() != null) {
                    // Agent info is saved only when the user info response has retCode 0; any
                    // other code skips it without stopping the login.
                    if (bean.getUserInfoBeanBaseBean().getRetCode() == 0) {
                        SpUtil.setKeyAgentInfo((UserInfoBean) bean.getUserInfoBeanBaseBean().getRetData());
                    }

                    EsStudentApp.getInstance().setStudentInfo((StudentInfoBean) bean.getStudentInfoBeanBaseBean().getRetData());
                    ARouter.getInstance().build("/home/page").navigation();
                    // Profile values overwrite the record's user id, avatar, phone and name, so
                    // the name typed by the student gives way to the server's user_name.
                    mUserDataBean.setUserId(retData.getUser_id());
                    mUserDataBean.setUserHeaderUrl(retData.getUser_avatar());
                    mUserDataBean.setAccount(retData.getUser_phone());
                    mUserDataBean.setStudentName(retData.getUser_name());
                    SpUtil.setKeyUserPhone(mUserDataBean.getAccount());
                    // Whenever StringUtil.isEmpty reports the password empty, an empty string is
                    // stored in its place.
                    SpUtil.setKeyUserPassword(StringUtil.isEmpty(mUserDataBean.getPassword()) ? "" : mUserDataBean.getPassword());
                    SpUtil.setKeyUserSchoolCode(mUserDataBean.getSchoolCode());
                    // The account is added before the pre-login data is cleared, since
                    // mUserDataBean may be that same pre-login record.
                    AccountManager.getInstance().addAccount(mUserDataBean);
                    /**
                     * 登录成功后，清除之前登录时临时保存的用户数据
                     */
                    AccountManager.getInstance().clearPreLoginUserData();
                    // This screen ends only on the study-card path; the failure path leaves it
                    // open for another try.
                    finishActivity();
                } else {
                    // Without a study card, the token saved in the login callback is reset to an
                    // empty string and a long toast reports the error; no account is added.
                    SpUtil.setKeyUserToken("");
                    ToastUtil.showLong("学习卡校验出错！");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in_code_signin;
    }

    @Override
    public void onInitData() {

    }

}
