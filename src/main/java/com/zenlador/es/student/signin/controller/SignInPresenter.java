/*
 * Sign-in presenter that issues the login and registration network calls for a BaseWangActivity
 * and returns parsed results through MyCallBack. Each call builds an Rx request from api, maps the
 * response through GsonUtil into a typed BaseBean and passes it to view.Http with a BaseServer
 * subscriber. The password, SMS-code and school-code logins share resolveLoginBean, which accepts
 * retCodes 0 and 2000, drops empty data and can stop the flow when DialogUtil shows a dialog.
 * Registration checks the phone before requesting a code, and getUserInfo combines two profile
 * requests into one LoginZipBean.
 */
package com.zenlador.es.student.signin.controller;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.LoginBean;
import com.zenlador.es.student.bean.RegCheckBean;
import com.zenlador.es.student.bean.VerifyResultBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.signin.model.bean.LoginZipBean;
import com.zenlador.es.student.signin.model.bean.SchoolGradeClassInfoBean;
import com.zenlador.es.student.signin.model.bean.StLoginBean;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.signin.model.bean.UserInfoBean;

import io.reactivex.functions.BiFunction;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SignInPresenter extends BasePresenter<BaseWangActivity> {

    public SignInPresenter(BaseWangActivity view) {
        super(view);
    }

    /**
     * The callback fires only when resolveLoginBean returns a bean. loginName is passed to it as
     * accountForCache.
     */
    public void login(String loginName, String passWord, String type, String uuid, MyCallBack<LoginBean> callBack) {

        view.Http(api.login(loginName, passWord, type, uuid)
                .map(s -> GsonUtil.fromJson(s, LoginBean.class)),
                new BaseServer<BaseBean<LoginBean>>() {
                    @Override
                    public void onNext(BaseBean<LoginBean> loginBeanBaseBean) {
                        LoginBean loginBean = resolveLoginBean(loginBeanBaseBean, loginName);
                        if (loginBean == null) return;
                        callBack.callback(loginBean);
                    }
                });
    }

    /**
     * Same flow as login, but authenticates with a phone number and SMS code. The phone number
     * becomes accountForCache.
     */
    public void loginCode(String phone, String verificationCode, String type, String uuid, MyCallBack<LoginBean> callBack) {
        view.Http(api.loginCode(phone, verificationCode, type, uuid)
                .map(s -> GsonUtil.fromJson(s, LoginBean.class)),
                new BaseServer<BaseBean<LoginBean>>() {
                    @Override
                    public void onNext(BaseBean<LoginBean> loginBeanBaseBean) {
                        LoginBean loginBean = resolveLoginBean(loginBeanBaseBean, phone);
                        if (loginBean == null) return;
                        callBack.callback(loginBean);
                    }
                });
    }


    /**
     * This is a two-step chain. regCheckPhone is called with a fixed second argument of 1. A check
     * value of 0 chains into sendPhoneCode, which then owns the callback. Any other check value
     * shows a toast that the number is already registered and calls failed(). When retCode is not
     * 0, onNext itself does nothing, so the caller hears only from retErr or onError.
     */
    public void getPhoneCode(String phone, MyCallBack<Integer> integerMyCallBack) {

        view.Http(api.regCheckPhone(phone, 1)
                .map(s -> GsonUtil.fromJson(s, RegCheckBean.class)),
                new BaseServer<BaseBean<RegCheckBean>>() {
                    @Override
                    public void onNext(BaseBean<RegCheckBean> objectBaseBean) {
                        if (objectBaseBean.getRetCode() == 0) {
                            if (objectBaseBean.getRetData().getCheck() == 0) {
                                sendPhoneCode(phone, integerMyCallBack);
                            } else {
                                ToastUtil.showShort("手机号已注册，您可以直接使用此号码登录！");
                                integerMyCallBack.failed();
                            }
                        }
                    }

                    @Override
                    public boolean retErr(int retCode) {
                        integerMyCallBack.failed();
                        return super.retErr(retCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        integerMyCallBack.failed();
                    }
                });
    }

    /**
     * Any onNext yields callback(1). failed() is called from retErr before the base handling and
     * from onError after it.
     */
    public void sendPhoneCode(String phone, MyCallBack<Integer> integerMyCallBack) {
        view.Http(api.sendPhoneCode(phone)
                .map(s -> GsonUtil.fromJson(s, Object.class)),
                new BaseServer<BaseBean<Object>>() {
                    @Override
                    public void onNext(BaseBean<Object> objectBaseBean) {
                        integerMyCallBack.callback(1);
                    }

                    @Override
                    public boolean retErr(int retCode) {
                        integerMyCallBack.failed();
                        return super.retErr(retCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        integerMyCallBack.failed();
                    }
                });
    }

    /**
     * The token is read from SpUtil once per request. The two streams and a BiFunction go to
     * view.Http's two-source overload, which combines the parsed student-info and user-info
     * wrappers into one LoginZipBean.
     */
    public void getUserInfo(MyCallBack<LoginZipBean> userInfoMyCallBack) {
        view.Http(api.studentInfo(SpUtil.getKeyUserToken())
                        .map(s -> GsonUtil.fromJson(s, StudentInfoBean.class)),
                api.userInfoAgent(SpUtil.getKeyUserToken())
                        .map(s -> GsonUtil.fromJson(s, UserInfoBean.class)),
                new BiFunction<BaseBean<StudentInfoBean>, BaseBean<UserInfoBean>, LoginZipBean>() {
                    @Override
                    public LoginZipBean apply(BaseBean<StudentInfoBean> userInfoBaseBean, BaseBean<UserInfoBean> userMiniBaseBean) throws Exception {
                        LoginZipBean loginZipBean = new LoginZipBean();
                        loginZipBean.setStudentInfoBeanBaseBean(userInfoBaseBean);
                        loginZipBean.setUserInfoBeanBaseBean(userMiniBaseBean);
                        return loginZipBean;
                    }
                },
                new BaseServer<LoginZipBean>() {
                    @Override
                    public void onNext(LoginZipBean userInfoBaseBean) {
                        // Only the student-info wrapper is inspected. retCode 4001 routes to
                        // /login/in with loginStatus 1 and the server's retMsg, then finishes this
                        // activity. Every other result is forwarded unchanged, so callers must
                        // check both inner retCodes themselves.
                        if (userInfoBaseBean.getStudentInfoBeanBaseBean().getRetCode() == 4001) {
                            ARouter.getInstance().build("/login/in").withInt("loginStatus", 1).withString("msg", userInfoBaseBean.getStudentInfoBeanBaseBean().getRetMsg()).navigation();
                            view.finish();
                        } else {
                            userInfoMyCallBack.callback(userInfoBaseBean);
                        }
                    }
                });
    }

    /**
     * Sends a JSON body rather than plain arguments. businessModuleId and sendCodeType are fixed
     * at "1", and captchaVerifyParam and phone are forwarded as given. The whole BaseBean reaches
     * the callback without a retCode check, so the caller decides success.
     */
    public void smsCode(String captchaVerifyParam, String phone, MyCallBack<BaseBean<VerifyResultBean>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("businessModuleId", "1");
        params.put("captchaVerifyParam", captchaVerifyParam);
        params.put("phone", phone);
        params.put("sendCodeType", "1");
        // Serializes the map with a new Gson as UTF-8 JSON. Key order in the body follows HashMap
        // iteration, not insertion order.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        view.Http(api.postSendMobilecode(body)
                .map(s -> GsonUtil.fromJson(s, VerifyResultBean.class)),
                new BaseServer<BaseBean<VerifyResultBean>>() {
                    @Override
                    public void onNext(BaseBean<VerifyResultBean> studentInfoBeanBaseBean) {
                        callBack.callback(studentInfoBeanBaseBean);
                    }
                });
    }


    /**
     * Only retData is handed on, with no retCode check in onNext. failed() is called from retErr
     * and from onError, in the same order as in sendPhoneCode.
     */
    public void getSchoolCode(String code, MyCallBack<SchoolGradeClassInfoBean> myCallBack) {
        view.Http(api.schoolCode(code)
                        .map(s -> GsonUtil.fromJson(s, SchoolGradeClassInfoBean.class)),
                new BaseServer<BaseBean<SchoolGradeClassInfoBean>>() {
                    @Override
                    public void onNext(BaseBean<SchoolGradeClassInfoBean> objectBaseBean) {
                        myCallBack.callback(objectBaseBean.getRetData());
                    }

                    @Override
                    public boolean retErr(int retCode) {
                        myCallBack.failed();
                        return super.retErr(retCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        myCallBack.failed();
                    }
                });
    }

    /**
     * The school, class and student ids plus the password identify the account. An empty string is
     * passed as accountForCache.
     */
    public void schoolCodeLogin(String schoolId, String classId, String studentId, String password, String type, String uuid, MyCallBack<LoginBean> callBack) {
        view.Http(api.schoolCodeLogin(schoolId, classId, studentId, password, type, uuid)
                        .map(s -> GsonUtil.fromJson(s, LoginBean.class)),
                new BaseServer<BaseBean<LoginBean>>() {
                    @Override
                    public void onNext(BaseBean<LoginBean> loginBeanBaseBean) {
                        LoginBean loginBean = resolveLoginBean(loginBeanBaseBean, "");
                        if (loginBean == null) return;
                        callBack.callback(loginBean);
                    }
                });
    }

    /**
     * Returns null, which suppresses the caller's callback, when the wrapper is null, its retCode
     * is neither 0 nor 2000, retData is null, or DialogUtil reports that it showed a dialog. For
     * example, retCode 2000 with data and no dialog returns the bean. The checks must stay in this
     * order, because getRetCode needs a non-null wrapper and the dialog check needs a non-null
     * bean.
     */
    private LoginBean resolveLoginBean(BaseBean<LoginBean> loginBeanBaseBean, String accountForCache) {
        if (loginBeanBaseBean == null || !isLoginSuccess(loginBeanBaseBean)) return null;
        LoginBean loginBean = loginBeanBaseBean.getRetData();
        if (loginBean == null) return null;
        if (DialogUtil.showParentAuthTipDialogIfNeeded(view, loginBean, accountForCache)) return null;
        return loginBean;
    }

    /**
     * Two codes count as success here, whereas getPhoneCode accepts only 0 and loginWithStToken
     * only 2000.
     */
    private boolean isLoginSuccess(BaseBean<LoginBean> loginBeanBaseBean) {
        return loginBeanBaseBean.getRetCode() == 0 || loginBeanBaseBean.getRetCode() == 2000;
    }

    /**
     * Exchanges an st token for a login, with role fixed at "1" and sent as JSON. Only retCode
     * 2000 reaches the callback, with retData. Any other code shows the server's retMsg as a toast
     * and leaves the callback uncalled.
     */
    public void loginWithStToken(String st, String from, MyCallBack<StLoginBean> myCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("st", st);
        params.put("from", from);
        params.put("role", "1");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        view.Http(api.loginWithStToken(body)
                .map(s -> GsonUtil.fromJson(s, StLoginBean.class)), new BaseServer<BaseBean<StLoginBean>>() {
            @Override
            public void onNext(BaseBean<StLoginBean> studentInfoBeanBaseBean) {
                if (studentInfoBeanBaseBean.getRetCode() == 2000) {
                    myCallBack.callback(studentInfoBeanBaseBean.getRetData());
                } else {
                    ToastUtil.showShort(studentInfoBeanBaseBean.getRetMsg());
                }
            }
        });
    }

    //跳转隐私政策
    public void intoAgreement() {
        // Navigates by ARouter path with a title and policy address as extras. Nothing is returned
        // or awaited.
        ARouter.getInstance()
                .build("/personal/agreement")
                .withString("title", "隐私权政策")
                .withString("url", "https://policy.example/yys_private")
                .navigation();
    }

}
