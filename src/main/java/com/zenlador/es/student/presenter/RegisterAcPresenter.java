/*
 * Presenter for the student registration and login screens: each public method asks the api object
 * for a request, decodes the raw response string with GsonUtil into a BaseBean wrapper and passes
 * both to the view's Http helper together with a BaseServer subscriber. Inside onNext that
 * subscriber checks retCode and only then calls the caller's MyCallBack. Some endpoints are
 * checked against 0 and others against 2000. Login-shaped responses all go through
 * resolveLoginBean, which accepts either code and may stop the flow with a parent-authorization
 * dialog. The two school-based registration methods chain into loginAfterRegister, so their
 * callers get a logged-in LoginBean carrying the userId from the registration response. On failure
 * most methods show a toast or write the message into the view, and do not call the callback.
 */
package com.zenlador.es.student.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zenlador.es.student.activity.RegisterBaseInfoActivity;
import com.zenlador.es.student.bean.AddClassInfoBean;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.FillInfoClassListBean;
import com.zenlador.es.student.bean.FillInfoGradeListBean;
import com.zenlador.es.student.bean.FillInfoSchoolListBean;
import com.zenlador.es.student.bean.LoginBean;
import com.zenlador.es.student.bean.PhoneLimitBean;
import com.zenlador.es.student.bean.RegCheckBean;
import com.zenlador.es.student.bean.RegisterAreaListBean;
import com.zenlador.es.student.bean.RegisterEntity;
import com.zenlador.es.student.bean.RegisterGradeListBean;
import com.zenlador.es.student.bean.VerifyResultBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.signin.model.bean.FindAccountStudentList;
import com.zenlador.es.student.signin.model.bean.LoginZipBean;
import com.zenlador.es.student.signin.model.bean.SchoolGradeClassInfoBean;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.signin.model.bean.UserInfoBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter bound to a BaseWangActivity. The inherited view field is used both to run requests and
 * to show errors, and a few methods branch on its concrete type.
 */
public class RegisterAcPresenter extends BasePresenter<BaseWangActivity> {
    public RegisterAcPresenter(BaseWangActivity view) {
        super(view);
    }
    /**
     * 判断此手机是否可以注册，可以则发送验证码
     * @param phone
     * @param callBack 验证码发送成功时回调 1，否则回调 failed
     */
    public void getPhoneCode(String phone, MyCallBack<Integer> callBack){
        // Two chained requests: the phone is checked first, and the code is sent only when that
        // check passes. Whichever stage fails, callBack.failed() runs, so the caller can re-enable
        // its send button.
        view.Http(api.regCheckPhone(phone,1)
                .map(s->GsonUtil.fromJson(s,RegCheckBean.class))
        ,new BaseServer<BaseBean<RegCheckBean>>(){
            @Override
            public void onNext(BaseBean<RegCheckBean> baseBeanBaseBean) {
                // Only a zero retCode is examined further. Any other value reaching onNext ends
                // here without calling callback or failed.
                if (baseBeanBaseBean.getRetCode()==0){
                    // A check value of 0 lets the code be sent; any other value counts as an
                    // already registered number.
                    if (baseBeanBaseBean.getRetData().getCheck()==0){
                        // Nested request issued only after the first response arrives, so the two
                        // calls run strictly in sequence.
                        view.Http(
                                api.sendPhoneCode(phone).map(s->GsonUtil.fromJson(s,Object.class))
                                , new BaseServer<BaseBean<Object>>() {
                                    @Override
                                    public void onNext(BaseBean<Object> objectBaseBean) {
                                        // The response body is ignored; 1 simply tells the caller
                                        // that the code was sent.
                                        callBack.callback(1);
                                    }
                                    @Override
                                    public boolean retErr(int retCode) {
                                        // failed() runs before delegating to the base handler, so
                                        // the caller is told whatever the base handler returns.
                                        callBack.failed();
                                        return super.retErr(retCode);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Base error handling runs first, then the caller is
                                        // notified. The same order is used in the outer
                                        // subscriber.
                                        super.onError(e);
                                        callBack.failed();
                                    }
                                });
                    }else {
                        // Toast tells the user that the number is already registered and can be
                        // used to log in directly.
                        ToastUtil.showShort("手机号已注册，您可以直接使用此号码登录！");
                        callBack.failed();
                    }
                }
            }

            @Override
            public boolean retErr(int retCode) {
                // Covers error codes of the phone check itself, so a rejected check also ends in
                // failed().
                callBack.failed();
                return super.retErr(retCode);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callBack.failed();
            }
        });
    }

    /**
     * Logs in with an SMS code. The username doubles as the fallback account for the
     * parent-authorization dialog, and a null from resolveLoginBean means the callback is silently
     * skipped.
     */
    public void loginCode(String username, String code, String role, String deviceType, MyCallBack<LoginBean> callBack) {
        view.Http(api.loginCode(username, code, role, deviceType).map(s -> GsonUtil.fromJson(s, LoginBean.class)),
                new BaseServer<BaseBean<LoginBean>>() {
            @Override
            public void onNext(BaseBean<LoginBean> loginBeanBaseBean) {
                LoginBean data = resolveLoginBean(loginBeanBaseBean, username);
                if (data == null) {
                    return;
                }
                callBack.callback(data);
            }
        });
    }

    /**
     * Requests a verification SMS after a captcha check. The whole BaseBean is passed through
     * without checking retCode, so the caller must inspect the code and data itself.
     */
    public void smsCode(String captchaVerifyParam, String phone, MyCallBack<BaseBean<VerifyResultBean>> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessModuleId", "1");
        params.put("captchaVerifyParam", captchaVerifyParam);
        params.put("phone", phone);
        params.put("sendCodeType", "2");
        // The map is serialized by Gson and sent as a UTF-8 JSON body. The same pattern is used by
        // every POST method here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        view.Http(api.postSendMobilecode(body).map(s -> GsonUtil.fromJson(s, VerifyResultBean.class)),
                new BaseServer<BaseBean<VerifyResultBean>>() {
                    @Override
                    public void onNext(BaseBean<VerifyResultBean> baseBeanBaseBean) {
                        callBack.callback(baseBeanBaseBean);
                    }
                });
    }

    /**
     * Changes the selected city and trial school. Only a retCode of 2000 reaches the callback; any
     * other code shows retMsg as a toast.
     */
    public void changeArea(String cityId, String trialSchoolId, MyCallBack<BaseBean<String>> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("trialSchoolId", trialSchoolId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        view.Http(api.changeArea(body).map(s -> GsonUtil.fromJson(s, String.class)),
                new BaseServer<BaseBean<String>>() {
                    @Override
                    public void onNext(BaseBean<String> baseBeanBaseBean) {
                        if (baseBeanBaseBean.getRetCode() == 2000) {
                            callBack.callback(baseBeanBaseBean);
                        } else {
                            ToastUtil.showShort(baseBeanBaseBean.getRetMsg());
                        }
                    }
                });
    }

    /**
     * Registers with a class code. On success the account is logged in straight away using the
     * phone as the login name, not the username.
     */
    public void registerWithClassCode(String username, String phone, String phoneCode, String password, String classCode, MyCallBack<LoginBean> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("phone", phone);
        params.put("phoneCode", phoneCode);
        params.put("password", password);
        params.put("classCode", classCode);
        params.put("role", "1");
        params.put("businessModuleId", "1");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        view.Http(api.register(body).map(s -> GsonUtil.fromJson(s, LoginBean.class)),
                new BaseServer<BaseBean<LoginBean>>() {
                    @Override
                    public void onNext(BaseBean<LoginBean> loginBeanBaseBeanBaseBean) {
                        // For this endpoint 2000 is the success code. resolveLoginBean below
                        // accepts it as well and adds the null and parent-dialog checks.
                        if (loginBeanBaseBeanBaseBean.getRetCode() == 2000) {
                            LoginBean data = resolveLoginBean(loginBeanBaseBeanBaseBean, phone);
                            if (data == null) {
                                return;
                            }
                            // The login runs only after registration succeeds, because it needs
                            // the account the registration just created.
                            loginAfterRegister(phone, password, new MyCallBack<LoginBean>() {
                                @Override
                                public void callback(LoginBean call) {
                                    // The userId from the registration response overwrites the one
                                    // in the login result before the caller sees it.
                                    call.setUserId(loginBeanBaseBeanBaseBean.getRetData().getUserId());
                                    callBack.callback(call);
                                }
                            });
                        } else {
                            // When the view is RegisterBaseInfoActivity, the error is shown inline
                            // through its entity fields instead of a toast. Setting needShowInfo
                            // to YES makes the message visible.
                            if (view instanceof RegisterBaseInfoActivity) {
                                RegisterBaseInfoActivity ac = (RegisterBaseInfoActivity) view;
                                ac.entity.info.set(loginBeanBaseBeanBaseBean.getRetMsg());
                                ac.entity.needShowInfo.set(RegisterEntity.YES);
                            } else {
                                ToastUtil.showShort(loginBeanBaseBeanBaseBean.getRetMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server whether the class already has a student with this name. On 2000 only the
     * inner AddClassInfoBean is handed on; otherwise the message is toasted.
     */
    public void checkSameNameInClass(String classCode, String studentName, MyCallBack<AddClassInfoBean> callBack) {
        view.Http(api.fetchClassCodeToFindSameNameStudent(classCode, studentName).
                        map(s -> GsonUtil.fromJson(s, AddClassInfoBean.class))
                , new BaseServer<BaseBean<AddClassInfoBean>>() {
                    @Override
                    public void onNext(BaseBean<AddClassInfoBean> addClassInfoBeanBaseBean) {
                        if (addClassInfoBeanBaseBean.getRetCode() == 2000) {
                            callBack.callback(addClassInfoBeanBaseBean.getRetData());
                        } else {
                            ToastUtil.showShort(addClassInfoBeanBaseBean.getRetMsg());
                        }
                    }
                });
    }

    /**
     * Verifies an SMS code on its own. On 2000 the retData string is passed on; failures use the
     * same inline-or-toast handling as registerWithClassCode.
     */
    public void checkCode(String phone, String phoneCode, MyCallBack<String> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("phoneCode", phoneCode);
        params.put("businessModuleId", "1");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        view.Http(api.checkMsgCode(body).map(s -> GsonUtil.fromJson(s, String.class)),
                new BaseServer<BaseBean<String>>() {
                    @Override
                    public void onNext(BaseBean<String> checkBeanBaseBeanBaseBean) {
                        if (checkBeanBaseBeanBaseBean.getRetCode() == 2000) {
                            callBack.callback(checkBeanBaseBeanBaseBean.getRetData());
                        } else {
                            if (view instanceof RegisterBaseInfoActivity) {
                                RegisterBaseInfoActivity ac = (RegisterBaseInfoActivity) view;
                                ac.entity.info.set(checkBeanBaseBeanBaseBean.getRetMsg());
                                ac.entity.needShowInfo.set(RegisterEntity.YES);
                            } else {
                                ToastUtil.showShort(checkBeanBaseBeanBaseBean.getRetMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Registers with a city and trial school instead of a class code. The success path matches
     * registerWithClassCode: resolve, log in with phone and password, then copy the registered
     * userId. Failures are always a toast.
     */
    public void registerWithSchool(String username,
                                   String phone,
                                   String phoneCode,
                                   String password, String cityId,
                                   String trialSchoolId,
                                   MyCallBack<LoginBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("phone", phone);
        params.put("phoneCode", phoneCode);
        params.put("password", password);
        params.put("role", "1");
        params.put("businessModuleId", "1");
        params.put("cityId", cityId);
        params.put("trialSchoolId", trialSchoolId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        view.Http(api.register(body).map(s -> GsonUtil.fromJson(s, LoginBean.class)), new BaseServer<BaseBean<LoginBean>>() {
            @Override
            public void onNext(BaseBean<LoginBean> loginBeanBaseBeanBaseBean) {
                if (loginBeanBaseBeanBaseBean.getRetCode() == 2000) {
                    LoginBean data = resolveLoginBean(loginBeanBaseBeanBaseBean, phone);
                    if (data == null) {
                        return;
                    }
                    loginAfterRegister(phone, password, new MyCallBack<LoginBean>() {
                        @Override
                        public void callback(LoginBean call) {
                            call.setUserId(loginBeanBaseBeanBaseBean.getRetData().getUserId());
                            callback.callback(call);
                        }
                    });
                } else {
                    ToastUtil.showShort(loginBeanBaseBeanBaseBean.getRetMsg());
                }
            }
        });
    }

    /**
     * Loads area entries for the given areaId from the registration area endpoint. Only 2000
     * reaches the callback.
     */
    public void getArea(String areaId, MyCallBack<RegisterAreaListBean> callBack) {
        view.Http(api.getRegArea(areaId).map(s -> GsonUtil.fromJson(s, RegisterAreaListBean.class)),
                new BaseServer<BaseBean<RegisterAreaListBean>>() {
                    @Override
                    public void onNext(BaseBean<RegisterAreaListBean> registerAreaListBeanBaseBean) {
                        if (registerAreaListBeanBaseBean.getRetCode() == 2000) {
                            callBack.callback(registerAreaListBeanBaseBean.getRetData());
                        } else {
                            ToastUtil.showShort(registerAreaListBeanBaseBean.getRetMsg());
                        }
                    }
                });
    }

    /**
     * Same shape as getArea but calls the find-account area endpoint, so the two screens can get
     * different lists for the same id.
     */
    public void getFindAccountArea(String areaId, MyCallBack<RegisterAreaListBean> callBack) {
        view.Http(api.getFindAccountArea(areaId).map(s -> GsonUtil.fromJson(s, RegisterAreaListBean.class)),
                new BaseServer<BaseBean<RegisterAreaListBean>>() {
                    @Override
                    public void onNext(BaseBean<RegisterAreaListBean> registerAreaListBeanBaseBean) {
                        if (registerAreaListBeanBaseBean.getRetCode() == 2000) {
                            callBack.callback(registerAreaListBeanBaseBean.getRetData());
                        } else {
                            ToastUtil.showShort(registerAreaListBeanBaseBean.getRetMsg());
                        }
                    }
                });
    }

    /**
     * Calls the getRegSchool endpoint and decodes the reply as a RegisterGradeListBean. Success
     * again means 2000.
     */
    public void getGrade(String areaId, MyCallBack<RegisterGradeListBean> callBack) {
        view.Http(api.getRegSchool(areaId).map(s -> GsonUtil.fromJson(s, RegisterGradeListBean.class)),
                new BaseServer<BaseBean<RegisterGradeListBean>>() {
                    @Override
                    public void onNext(BaseBean<RegisterGradeListBean> registerGradeListBeanBaseBean) {
                        if (registerGradeListBeanBaseBean.getRetCode() == 2000) {
                            callBack.callback(registerGradeListBeanBaseBean.getRetData());
                        } else {
                            ToastUtil.showShort(registerGradeListBeanBaseBean.getRetMsg());
                        }
                    }
                });
    }

    /**
     * Older registration call. The emitted value is 1 only when registration succeeds and the
     * student info then loads with retCode 0.
     */
    public void reg(String phone, String phone_code, String password, String userName, String role, String agent_code, MyCallBack<Integer> callBack) {
        view.Http(api.reg(role, phone, phone_code, password, agent_code, userName).map(s -> GsonUtil.fromJson(s, LoginBean.class)),
                new BaseServer<BaseBean<LoginBean>>() {
                    @Override
                    public void onNext(BaseBean<LoginBean> loginBeanBaseBean) {
                        LoginBean data = resolveLoginBean(loginBeanBaseBean, phone);
                        if (data == null) {
                            return;
                        }
                        // The token has to be stored before the next request, because that request
                        // reads it back through SpUtil rather than using data directly.
                        SpUtil.setKeyUserToken(data.getToken());
                        view.Http(api.studentInfo(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, StudentInfoBean.class)),
                                new BaseServer<BaseBean<StudentInfoBean>>() {
                                    @Override
                                    public boolean retErr(int retCode) {
                                        return false;
                                    }

                                    @Override
                                    public void onNext(BaseBean<StudentInfoBean> studentInfoBeanBaseBean) {
                                        // Student info is cached on the application instance
                                        // before the callback, so screens opened by the caller can
                                        // read it. Any nonzero code sends the user to the
                                        // "/login/in" route instead.
                                        if (studentInfoBeanBaseBean.getRetCode() == 0) {
                                            EsStudentApp.getInstance().setStudentInfo(studentInfoBeanBaseBean.getRetData());
                                            callBack.callback(1);
                                        } else {
                                            ARouter.getInstance().build("/login/in").navigation();
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Looks up students matching class, school and name for account recovery. On a non-2000 code
     * the message goes to view.pushToActivity rather than a toast.
     */
    public void findStudentResult(String classId, String schoolId, String studentName, MyCallBack<FindAccountStudentList> callBack) {
        view.Http(api.getFindStudentResult(classId, schoolId, studentName)
                        .map(s -> GsonUtil.fromJson(s, FindAccountStudentList.class)),
                new BaseServer<BaseBean<FindAccountStudentList>>() {
                    @Override
                    public void onNext(BaseBean<FindAccountStudentList> findAccountStudentListBaseBean) {
                        if (findAccountStudentListBaseBean.getRetCode() == 2000) {
                            callBack.callback(findAccountStudentListBaseBean.getRetData());
                        } else {
                            view.pushToActivity(findAccountStudentListBaseBean.getRetMsg());
                        }
                    }
                });
    }

    /**
     * Loads schools for a city, passing a fixed "0" as the second query argument. Only retCode 0
     * passes the inner list on; any other code calls nothing.
     */
    public void fetchSchool(String cityId, MyCallBack<ArrayList<SchoolGradeClassInfoBean>> callBack) {
        view.Http(api.fetchSchoolWithCityId(cityId,"0")
                .map(s -> GsonUtil.fromJson(s, FillInfoSchoolListBean.class)), new BaseServer<BaseBean<FillInfoSchoolListBean>>() {
            @Override
            public void onNext(BaseBean<FillInfoSchoolListBean> baseBeanBaseBean) {
                if (baseBeanBaseBean.getRetCode() == 0) {
                    callBack.callback(baseBeanBaseBean.getRetData().getList());
                }
            }
        });
    }

    /**
     * Grade list for a school. Like fetchSchool, a nonzero retCode means the callback is never
     * called.
     */
    public void fetchGrade(String schoolId, MyCallBack<ArrayList<SchoolGradeClassInfoBean.GradeInfoBean>> callBack) {
        view.Http(api.fetchGradeWithSchoolId(schoolId)
                .map(s -> GsonUtil.fromJson(s, FillInfoGradeListBean.class)), new BaseServer<BaseBean<FillInfoGradeListBean>>() {
            @Override
            public void onNext(BaseBean<FillInfoGradeListBean> baseBeanBaseBean) {
                if (baseBeanBaseBean.getRetCode() == 0) {
                    callBack.callback(baseBeanBaseBean.getRetData().getList());
                }
            }
        });
    }

    /**
     * Class list for a school and grade, with the same zero-only success rule as fetchSchool.
     */
    public void fetchClass(String schoolId, String gradeId, MyCallBack<ArrayList<SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean>> callBack) {
        view.Http(api.fetchCalss(schoolId, gradeId)
                .map(s -> GsonUtil.fromJson(s, FillInfoClassListBean.class)), new BaseServer<BaseBean<FillInfoClassListBean>>() {
            @Override
            public void onNext(BaseBean<FillInfoClassListBean> baseBeanBaseBean) {
                if (baseBeanBaseBean.getRetCode() == 0) {
                    callBack.callback(baseBeanBaseBean.getRetData().getList());
                }
            }
        });
    }

    /**
     * Password login delayed by one second. The emitted 2 is only a trigger. The timer is bound to
     * the activity's DESTROY event, so if the activity is destroyed within that second the login
     * request is never sent. Errors in the timer chain go to PLog.e.
     */
    public void login(String username, String password, String role, String deviceType, MyCallBack<LoginBean> callBack) {
        // observeOn moves the delayed emission to the main thread, so view.Http is always entered
        // from the UI thread.
        Observable.just(2).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(integer -> view.Http(api.login(username, password, role, deviceType).map(s -> GsonUtil.fromJson(s, LoginBean.class)), new BaseServer<BaseBean<LoginBean>>() {
                    @Override
                    public void onNext(BaseBean<LoginBean> loginBeanBaseBean) {
                        LoginBean data = resolveLoginBean(loginBeanBaseBean, username);
                        if (data == null) {
                            return;
                        }
                        callBack.callback(data);
                    }
                }), PLog::e);
    }

    /**
     * Logs in with role "1" and a fixed device-type string. The registration methods use it so
     * that they end with a login result.
     */
    public void loginAfterRegister(String username, String password, MyCallBack<LoginBean> callBack) {
        view.Http(api.login(username, password, "1", "ANDRIOD").map(s -> GsonUtil.fromJson(s, LoginBean.class)),
                new BaseServer<BaseBean<LoginBean>>() {
                    @Override
                    public void onNext(BaseBean<LoginBean> loginBeanBaseBean) {
                        LoginBean data = resolveLoginBean(loginBeanBaseBean, username);
                        if (data == null) {
                            return;
                        }
                        callBack.callback(data);
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(MyCallBack<LoginZipBean> callBack) {
        // Two requests using the same stored token. The view.Http overload that takes two
        // observables and a BiFunction combines their responses into one LoginZipBean, which is
        // delivered to a single subscriber.
        view.Http(api.studentInfo(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, StudentInfoBean.class)),
                api.userInfoAgent(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, UserInfoBean.class)),
                new BiFunction<BaseBean<StudentInfoBean>, BaseBean<UserInfoBean>, LoginZipBean>() {
                    @Override
                    public LoginZipBean apply(BaseBean<StudentInfoBean> userInfoBaseBean, BaseBean<UserInfoBean> userInfoBaseBean2) throws Exception {
                        // The two wrappers are stored as-is, with their retCodes unchecked, so the
                        // subscriber below and the caller decide what each code means.
                        LoginZipBean zipBean = new LoginZipBean();
                        zipBean.setStudentInfoBeanBaseBean(userInfoBaseBean);
                        zipBean.setUserInfoBeanBaseBean(userInfoBaseBean2);
                        return zipBean;
                    }
                }, new BaseServer<LoginZipBean>() {
                    @Override
                    public void onNext(LoginZipBean userInfoBaseBean) {
                        // A student-info retCode of 4001 sends the user to the login route with
                        // loginStatus 1 and the server message, then finishes this screen. The
                        // user-info code is not checked here and is left to the caller.
                        if (userInfoBaseBean.getStudentInfoBeanBaseBean().getRetCode() == 4001) {
                            ARouter.getInstance().build("/login/in").withInt("loginStatus", 1).withString("msg", userInfoBaseBean.getStudentInfoBeanBaseBean().getRetMsg()).navigation();
                            view.finish();
                        } else {
                            callBack.callback(userInfoBaseBean);
                        }
                    }
                });
    }

    /**
     * 注册
     *
     * @param callBack
     */
    public void accountReg(String username, String password, String agent_code, String phone, String phone_code, MyCallBack<LoginBean> callBack) {
        // Seven-argument reg call with a fixed role and device type. Its argument order differs
        // from the six-argument call in reg(), so the order must match the api method being
        // called.
        view.Http(api.reg(phone, username, password, phone_code, agent_code, "1", "ANDRIOD").map(s -> GsonUtil.fromJson(s, LoginBean.class)),
                new BaseServer<BaseBean<LoginBean>>() {
                    @Override
                    public void onNext(BaseBean<LoginBean> loginBeanBaseBean) {
                        LoginBean data = resolveLoginBean(loginBeanBaseBean, phone);
                        if (data == null) {
                            return;
                        }
                        callBack.callback(data);
                    }
                }
        );
    }

    /**
     * Shared gate for login-shaped responses; a null result means "stop without calling back".
     * Null is returned when the wrapper is null, when retCode is neither 0 nor 2000, or when
     * retData is null. It is also returned when DialogUtil shows the parent-authorization dialog,
     * in which case that dialog takes over the flow.
     */
    private LoginBean resolveLoginBean(BaseBean<LoginBean> loginBeanBaseBean, String fallbackAccount) {
        if (loginBeanBaseBean == null) {
            return null;
        }
        if (loginBeanBaseBean.getRetCode() != 0 && loginBeanBaseBean.getRetCode() != 2000) {
            return null;
        }
        LoginBean data = loginBeanBaseBean.getRetData();
        if (data == null) {
            return null;
        }
        // fallbackAccount is passed through to the dialog helper. Callers pass the username or
        // phone they logged in or registered with.
        if (DialogUtil.showParentAuthTipDialogIfNeeded(view, data, fallbackAccount)) {
            return null;
        }
        return data;
    }

    /**
     * 检查手机号的注册限制
     * @param phone 手机号
     * @param callBack retCode 为 0 时返回 PhoneLimitBean
     */
    public void checkPhoneLimit(String phone, MyCallBack<PhoneLimitBean> callBack) {
        // Fetches registration limits for a phone. Only retCode 0 calls back, so on any other code
        // the caller receives nothing.
        view.Http(api.checkPhoneLimit(phone).map(s -> GsonUtil.fromJson(s, PhoneLimitBean.class)),
                new BaseServer<BaseBean<PhoneLimitBean>>() {
                    @Override
                    public void onNext(BaseBean<PhoneLimitBean> phoneLimitBeanBaseBean) {
                        if (phoneLimitBeanBaseBean.getRetCode() == 0) {
                            callBack.callback(phoneLimitBeanBaseBean.getRetData());
                        }
                    }
                });
    }
}
