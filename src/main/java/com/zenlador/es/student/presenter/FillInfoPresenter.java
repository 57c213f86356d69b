/*
 * Wraps the backend calls for a student's registration, school, grade and class lookup, login,
 * home page, class joining and profile loading, all run through the hosting BaseWangActivity. The
 * public methods map each raw response with GsonUtil.fromJson into a BaseBean, pass it to
 * view.Http, and check the return code in a BaseServer before calling the caller's MyCallBack. The
 * school, grade, class and area lookups accept only retCode 0, and most other calls accept only
 * 2000. The login paths share resolveLoginBean, which accepts either code and can stop the flow to
 * show a parent-authorization dialog. Registering with a class code chains into
 * loginAfterRegister.
 */
package com.zenlador.es.student.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zenlador.es.student.activity.RegisterBaseInfoActivity;
import com.zenlador.es.student.bean.AddClassInfoBean;
import com.zenlador.es.student.bean.AreaListBean;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.CheckTeacherNameBean;
import com.zenlador.es.student.bean.FillInfoAreaListBean;
import com.zenlador.es.student.bean.FillInfoClassListBean;
import com.zenlador.es.student.bean.FillInfoGradeListBean;
import com.zenlador.es.student.bean.FillInfoSchoolListBean;
import com.zenlador.es.student.bean.HomePageStudentBean;
import com.zenlador.es.student.bean.LoginBean;
import com.zenlador.es.student.bean.RegisterEntity;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ActivityController;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.signin.model.bean.LoginZipBean;
import com.zenlador.es.student.signin.model.bean.SchoolGradeClassInfoBean;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.signin.model.bean.UserInfoBean;
import com.zenlador.es.student.signin.view.activity.SignInActivity;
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

public class FillInfoPresenter extends BasePresenter<BaseWangActivity> {


    public FillInfoPresenter(BaseWangActivity view) {
        super(view);
    }

    public void getArea(MyCallBack<AreaListBean> callBack) {
        Observable<BaseBean<FillInfoAreaListBean>> observable = api.fillInfoFetchArea().map(s -> GsonUtil.fromJson(s, FillInfoAreaListBean.class));
        view.Http(observable, new BaseServer<BaseBean<FillInfoAreaListBean>>() {
            @Override
            public void onNext(BaseBean<FillInfoAreaListBean> bean) {
                // Only retCode 0 counts as success here; any other code is dropped with no toast
                // and no call to the callback, so the caller hears nothing back.
                if (bean.getRetCode() == 0) {
                    callBack.callback(bean.getRetData().getList());
                }
            }
        });
    }

    public void fetchSchool(String cityId, MyCallBack<ArrayList<SchoolGradeClassInfoBean>> callBack) {
        Observable<BaseBean<FillInfoSchoolListBean>> observable = api.fetchSchoolWithCityId(cityId, "1").map(s -> GsonUtil.fromJson(s, FillInfoSchoolListBean.class));
        view.Http(observable, new BaseServer<BaseBean<FillInfoSchoolListBean>>() {
            @Override
            public void onNext(BaseBean<FillInfoSchoolListBean> bean) {
                if (bean.getRetCode() == 0) {
                    callBack.callback(bean.getRetData().getList());
                }
            }
        });
    }

    public void fetchGrade(String schoolId, MyCallBack<ArrayList<SchoolGradeClassInfoBean.GradeInfoBean>> callBack) {
        Observable<BaseBean<FillInfoGradeListBean>> observable = api.fetchGradeWithSchoolId(schoolId).map(s -> GsonUtil.fromJson(s, FillInfoGradeListBean.class));
        view.Http(observable, new BaseServer<BaseBean<FillInfoGradeListBean>>() {
            @Override
            public void onNext(BaseBean<FillInfoGradeListBean> bean) {
                if (bean.getRetCode() == 0) {
                    callBack.callback(bean.getRetData().getList());
                }
            }
        });
    }

    public void fetchClass(String schoolId, String gradeId, MyCallBack<ArrayList<SchoolGradeClassInfoBean.GradeInfoBean.ClassInfoBean>> callBack) {
        Observable<BaseBean<FillInfoClassListBean>> observable = api.fetchCalss(schoolId, gradeId).map(s -> GsonUtil.fromJson(s, FillInfoClassListBean.class));
        view.Http(observable, new BaseServer<BaseBean<FillInfoClassListBean>>() {
            @Override
            public void onNext(BaseBean<FillInfoClassListBean> bean) {
                if (bean.getRetCode() == 0) {
                    callBack.callback(bean.getRetData().getList());
                }
            }
        });
    }

    //注册
    public void accountReg(String username, String password, String agent_code, String phone, String phone_code, MyCallBack<LoginBean> callBack) {
        // The api takes phone first and phone_code before agent_code, which is not this method's
        // parameter order; the trailing "1" and "ANDRIOD" are the same pair loginAfterRegister
        // sends.
        Observable<BaseBean<LoginBean>> observable = api.reg(phone, username, password, phone_code, agent_code, "1", "ANDRIOD")
                .map(s -> GsonUtil.fromJson(s, LoginBean.class));
        view.Http(observable, new BaseServer<BaseBean<LoginBean>>() {
            @Override
            public void onNext(BaseBean<LoginBean> loginBeanBaseBean) {
                // The phone number is the fallback account handed to the parent-authorization
                // dialog check.
                LoginBean bean = resolveLoginBean(loginBeanBaseBean, phone);
                if (bean == null) {
                    return;
                }
                callBack.callback(bean);
            }
        });
    }

    /**
     * 主页
     */
    public void initStudentHome(MyCallBack<HomePageStudentBean> callBack) {
        Observable<BaseBean<HomePageStudentBean>> observable = api.fetchStudenHome(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, HomePageStudentBean.class));
        view.Http(observable, new BaseServer<BaseBean<HomePageStudentBean>>() {
            @Override
            public void onNext(BaseBean<HomePageStudentBean> homePageStudentBean) {
                // This endpoint signals success with 2000; any other code shows the server's
                // message as a toast.
                if (homePageStudentBean.getRetCode() == 2000) {
                    callBack.callback(homePageStudentBean.getRetData());
                } else {
                    ToastUtil.showShort(homePageStudentBean.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable error) {
                // super.onError runs first, then the app goes to the "/login/in" route, closes
                // every tracked activity except SignInActivity, and shows a toast.
                super.onError(error);
                ARouter.getInstance().build("/login/in").navigation();
                ActivityController.finishActivityExcept(SignInActivity.class);
                ToastUtil.showShort("同步数据失败！请重新登录");
            }
        });
    }

    /**
     * 添加班级
     */
    public void addClass(String classId, MyCallBack<String> callBack) {
        // classId is sent as a JSON body, for example {"classId":"42"}, rather than as a request
        // parameter.
        Map map = new HashMap<>();
        map.put("classId", classId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Observable<BaseBean<Object>> observable = api.sclassJoin(body).map(s -> GsonUtil.fromJson(s, Object.class));
        view.Http(observable, new BaseServer<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> o) {
                if (o.getRetCode() == 2000) {
                    // The callback receives the server's message text, not any data.
                    callBack.callback(o.getRetMsg());
                } else {
                    ToastUtil.showShort(o.getRetMsg());
                }
            }
        });
    }

    //学生注册
    public void registerWithClassCode(String username, String phone, String phoneCode, String password, String classCode, MyCallBack<LoginBean> callBack) {
        // The fields go into a JSON body with role and businessModuleId fixed to "1".
        Map map = new HashMap<>();
        map.put("username", username);
        map.put("phone", phone);
        map.put("phoneCode", phoneCode);
        map.put("password", password);
        map.put("classCode", classCode);
        map.put("role", "1");
        map.put("businessModuleId", "1");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map));
        Observable<BaseBean<LoginBean>> observable = api.register(body).map(s -> GsonUtil.fromJson(s, LoginBean.class));
        view.Http(observable, new BaseServer<BaseBean<LoginBean>>() {
            @Override
            public void onNext(BaseBean<LoginBean> studentInfoBeanBaseBean) {
                // Only 2000 counts as success here, so a retCode of 0 goes to the else branch even
                // though resolveLoginBean would accept it.
                if (studentInfoBeanBaseBean.getRetCode() == 2000) {
                    // resolveLoginBean is called only for its null check and its possible
                    // parent-authorization dialog; if it returns null, no login follows.
                    if (resolveLoginBean(studentInfoBeanBaseBean, phone) == null) {
                        return;
                    }
                    // After registering, the code logs in with the phone as the username and the
                    // same password. The userId from the registration response then overwrites the
                    // userId of the login result before the caller gets it.
                    loginAfterRegister(phone, password, new MyCallBack<LoginBean>() {
                        @Override
                        public void callback(LoginBean call) {
                            call.setUserId(studentInfoBeanBaseBean.getRetData().getUserId());
                            callBack.callback(call);
                        }
                    });
                } else {
                    // When the host is RegisterBaseInfoActivity, the error text is written into
                    // its entity and needShowInfo is set to YES to show it on the page; any other
                    // host gets a toast.
                    if (view instanceof RegisterBaseInfoActivity) {
                        RegisterBaseInfoActivity activity = ((RegisterBaseInfoActivity) view);
                        activity.entity.info.set(studentInfoBeanBaseBean.getRetMsg());
                        activity.entity.needShowInfo.set(RegisterEntity.YES);
                    } else {
                        ToastUtil.showShort(studentInfoBeanBaseBean.getRetMsg());
                    }
                }
            }
        });
    }

    //注册登录
    public void loginAfterRegister(String username, String password, MyCallBack<LoginBean> callBack) {
        // Role and device are fixed to "1" and "ANDRIOD".
        Observable<BaseBean<LoginBean>> observable = api.login(username, password, "1", "ANDRIOD")
                .map(s -> GsonUtil.fromJson(s, LoginBean.class));
        view.Http(observable, new BaseServer<BaseBean<LoginBean>>() {
            @Override
            public void onNext(BaseBean<LoginBean> loginBeanBaseBean) {
                LoginBean bean = resolveLoginBean(loginBeanBaseBean, username);
                if (bean == null) {
                    return;
                }
                callBack.callback(bean);
            }
        });
    }

    //登录
    public void login(String username, String password, String role, String device, MyCallBack<LoginBean> callBack) {
        // Waits two seconds on the io scheduler before the request is built on the main thread.
        // The emitted 2 is ignored. Because the chain is bound to DESTROY, closing the activity
        // during the delay means the request is never sent. Errors in the delay chain go to
        // PLog.e.
        Observable.just(2)
                .delay(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(integer -> {
                    Observable<BaseBean<LoginBean>> observable = api.login(username, password, role, device)
                            .map(s -> GsonUtil.fromJson(s, LoginBean.class));
                    view.Http(observable, new BaseServer<BaseBean<LoginBean>>() {
                        @Override
                        public void onNext(BaseBean<LoginBean> loginBeanBaseBean) {
                            LoginBean bean = resolveLoginBean(loginBeanBaseBean, username);
                            if (bean == null) {
                                return;
                            }
                            callBack.callback(bean);
                        }
                    });

                }, PLog::e);
    }

    /**
     * Returns null in four cases: the response is null, retCode is neither 0 nor 2000, retData is
     * null, or DialogUtil reports it showed the parent-authorization dialog. A null result makes
     * every caller stop without calling its own callback. Example: retCode 2000 with data and no
     * dialog needed returns that data.
     */
    private LoginBean resolveLoginBean(BaseBean<LoginBean> loginBeanBaseBean, String fallbackAccount) {
        if (loginBeanBaseBean == null) {
            return null;
        }
        if (loginBeanBaseBean.getRetCode() != 0 && loginBeanBaseBean.getRetCode() != 2000) {
            return null;
        }
        LoginBean retData = loginBeanBaseBean.getRetData();
        if (retData == null) {
            return null;
        }
        // Runs only after retData is known to be non-null, because the dialog check reads it;
        // fallbackAccount is the account the dialog uses.
        if (DialogUtil.showParentAuthTipDialogIfNeeded(view, retData, fallbackAccount)) {
            return null;
        }
        return retData;
    }

    //获取用户信息
    public void getUserInfo(final MyCallBack<LoginZipBean> userInfoMyCallBack) {
        // Both requests carry the same stored token. The BiFunction pairs the two responses into
        // one LoginZipBean, so the callback gets both raw BaseBeans together.
        Observable<BaseBean<StudentInfoBean>> studentInfoBaseBeanObservable =
                api.studentInfo(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, StudentInfoBean.class));

        Observable<BaseBean<UserInfoBean>> userInfoBaseBeanObservable =
                api.userInfoAgent(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, UserInfoBean.class));

        view.Http(studentInfoBaseBeanObservable, userInfoBaseBeanObservable, new BiFunction<BaseBean<StudentInfoBean>, BaseBean<UserInfoBean>, LoginZipBean>() {


            @Override
            public LoginZipBean apply(BaseBean<StudentInfoBean> studentInfoBeanBaseBean, BaseBean<UserInfoBean> userInfoBeanBaseBean) throws Exception {
                LoginZipBean loginZipBean = new LoginZipBean();
                loginZipBean.setStudentInfoBeanBaseBean(studentInfoBeanBaseBean);
                loginZipBean.setUserInfoBeanBaseBean(userInfoBeanBaseBean);
                return loginZipBean;

            }
        }, new BaseServer<LoginZipBean>() {
            @Override
            public void onNext(LoginZipBean userInfoBaseBean) {
                // Only the student-info code is checked. A 4001 reopens login with loginStatus 1
                // and the server message, finishes the current activity and skips the callback.
                // The user-info retCode is never checked here and is left to the caller.
                if (userInfoBaseBean.getStudentInfoBeanBaseBean().getRetCode() == 4001) {
                    ARouter.getInstance().build("/login/in")
                            .withInt("loginStatus", 1)
                            .withString("msg", userInfoBaseBean.getStudentInfoBeanBaseBean().getRetMsg()).navigation();
                    view.finish();
                    return;
                }
                userInfoMyCallBack.callback(userInfoBaseBean);

            }
        });
    }


    //检测名称是否被占用
    public void checkTeacherName(String classId, String teacherName, MyCallBack<CheckTeacherNameBean> callBack) {
        Observable<BaseBean<CheckTeacherNameBean>> observable = api.getCheckTeacherNameResult(classId, teacherName)
                .map(o -> GsonUtil.fromJson(o, CheckTeacherNameBean.class));
        view.Http(observable, new BaseServer<BaseBean<CheckTeacherNameBean>>() {
            @Override
            public void onNext(BaseBean<CheckTeacherNameBean> o) {
                // A 2000 passes the check result to the callback; any other code only shows the
                // server message.
                if (o.getRetCode() == 2000) {
                    callBack.callback(o.getRetData());
                } else {
                    ToastUtil.showShort(o.getRetMsg());
                }
            }
        });
    }

    //检测名称是否被占用
    public void checkAddClassName(String classId, MyCallBack<AddClassInfoBean> callBack) {
        Observable<BaseBean<AddClassInfoBean>> observable = api.getAddClassSameName(classId)
                .map(o -> GsonUtil.fromJson(o, AddClassInfoBean.class));
        view.Http(observable, new BaseServer<BaseBean<AddClassInfoBean>>() {
            @Override
            public void onNext(BaseBean<AddClassInfoBean> o) {
                // Same rule as checkTeacherName: the data goes to the callback only on 2000, and
                // otherwise a toast shows retMsg.
                if (o.getRetCode() == 2000) {
                    callBack.callback(o.getRetData());
                } else {
                    ToastUtil.showShort(o.getRetMsg());
                }
            }
        });
    }
}
