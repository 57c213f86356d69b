/*
 * Switches the app to a saved account: checkToken asks the server whether the account's token is
 * still valid, and getTokenIsValid either adopts the account or sends the user back to the login
 * screen. On a valid token the token is written to SpUtil first, because getUserInfo reads the
 * token from SpUtil for both of its requests. The student-info and user-info replies are then
 * bundled into one LoginZipBean. A completed switch stores the account's phone, password and
 * school code, caches the student info in EsStudentApp, marks the account current in
 * AccountManager and opens the home page.
 */
package com.zenlador.es.student.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.activity.ChangeAccountActivity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.signin.model.bean.AccountManager;
import com.zenlador.es.student.signin.model.bean.LoginZipBean;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.signin.model.bean.UserDataBean;
import com.zenlador.es.student.signin.model.bean.UserInfoBean;

import io.reactivex.functions.BiFunction;

import java.util.HashMap;

public class ChangeAccountPresenter extends BasePresenter<ChangeAccountActivity> {

    public ChangeAccountPresenter(ChangeAccountActivity view) {
        super(view);
    }

    /**
     * Sends the student-info and user-info requests with the stored token, parses each reply with
     * GsonUtil, and hands both to view.Http with the BiFunction that pairs them into a
     * LoginZipBean. Only the student-info result code is checked. Code 4001 opens /login/in with
     * loginStatus 1 and the server message, finishes this activity and never calls the callback.
     * Any other code, whatever the user-info code is, reaches the callback.
     */
    public void getUserInfo(final MyCallBack<LoginZipBean> userInfoMyCallBack) {
        view.Http(api.studentInfo(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, StudentInfoBean.class)),
                api.userInfoAgent(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, UserInfoBean.class)), new BiFunction<BaseBean<StudentInfoBean>, BaseBean<UserInfoBean>, LoginZipBean>() {
            @Override
            public LoginZipBean apply(BaseBean<StudentInfoBean> studentInfoBeanBaseBean, BaseBean<UserInfoBean> userInfoBeanBaseBean) throws Exception {
                LoginZipBean bean = new LoginZipBean();
                bean.setStudentInfoBeanBaseBean(studentInfoBeanBaseBean);
                bean.setUserInfoBeanBaseBean(userInfoBeanBaseBean);
                return bean;
            }
        }, new BaseServer<LoginZipBean>() {
            @Override
            public void onNext(LoginZipBean userInfoBaseBean) {
                if (userInfoBaseBean.getStudentInfoBeanBaseBean().getRetCode() == 4001) {
                    //跳转到登录
                    ARouter.getInstance()
                            .build("/login/in")
                            .withInt("loginStatus", 1)
                            .withString("msg", userInfoBaseBean.getStudentInfoBeanBaseBean().getRetMsg())
                            .navigation();
                    view.finish();
                } else {
                    userInfoMyCallBack.callback(userInfoBaseBean);
                }
            }
        });
    }

    public void checkToken(final UserDataBean bean) {
        // The reply is parsed as a plain HashMap, so the validity flag is read by its key,
        // is_valid, and passed on together with the account being switched to.
        view.Http(api.checkToken(bean.getToken()).map(s -> GsonUtil.fromJson(s, HashMap.class)), new BaseServer<BaseBean<HashMap<String, Boolean>>>() {
            @Override
            public void onNext(BaseBean<HashMap<String, Boolean>> baseBean) {
                HashMap<String, Boolean> retData = baseBean.getRetData();
                Boolean b = retData.get("is_valid");
                getTokenIsValid(b, bean);
            }
        });
    }

    private void getTokenIsValid(Boolean isValid, UserDataBean userDataBean) {
        // A missing flag (null) takes the same branch as false.
        if (isValid != null && isValid) {
            // The token must be saved before getUserInfo runs, since getUserInfo takes no token
            // argument and would otherwise query with the previous account's token.
            SpUtil.setKeyUserToken(userDataBean.getToken());
            getUserInfo(new MyCallBack<LoginZipBean>() {
                @Override
                public void callback(LoginZipBean bean) {
                    SpUtil.setKeyUserPhone(userDataBean.getAccount());
                    // A null or empty password or school code is stored as an empty string.
                    SpUtil.setKeyUserPassword(StringUtil.isEmpty(userDataBean.getPassword()) ? "" : userDataBean.getPassword());
                    SpUtil.setKeyUserSchoolCode(!StringUtil.isEmpty(userDataBean.getSchoolCode()) ? userDataBean.getSchoolCode() : "");
                    StudentInfoBean retData = bean.getStudentInfoBeanBaseBean().getRetData();
                    EsStudentApp.getInstance().setStudentInfo(retData);
                    ARouter.getInstance().build("/home/page").navigation();
                    userDataBean.setCurrent(true);
                    AccountManager.getInstance().addAccount(userDataBean);
                    // finishAffinity closes this activity and those below it in the task, so back
                    // does not lead to screens of the previous account.
                    view.finishAffinity();
                }
            });
        } else {
            // On an invalid token, a one-button dialog names the student. Confirming stores the
            // same phone, password and school code as the valid path, but not the token. It then
            // opens /login/in without loginStatus and finishes only this activity.
            DialogUtil.showconfirmfDialog1(view, "提示", String.format("%s登录信息已失效，您需要重新登录！", userDataBean.getStudentName()), "确定", new DialogUtil.OnClickYesListener() {
                @Override
                public void yesListener() {
                    SpUtil.setKeyUserPhone(userDataBean.getAccount());
                    SpUtil.setKeyUserPassword(StringUtil.isEmpty(userDataBean.getPassword()) ? "" : userDataBean.getPassword());
                    SpUtil.setKeyUserSchoolCode(!StringUtil.isEmpty(userDataBean.getSchoolCode()) ? userDataBean.getSchoolCode() : "");
                    //token失效，退回到登录。
                    ARouter.getInstance()
                            .build("/login/in")
                            .navigation();
                    view.finish();
                }

                @Override
                public void noListener() {

                }
            });

        }

    }
}
