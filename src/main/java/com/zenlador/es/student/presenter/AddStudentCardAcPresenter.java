/*
 * Drives card binding: addStudentCard sends the card number to the bind endpoint, and dealbind
 * then fetches the student profile, stores it in the app singleton and only then passes the bind
 * result to the caller's callback. getUserInfo runs the student-info and user-info requests
 * together and packs both into one LoginZipBean. Each response string is mapped through
 * GsonUtil.fromJson and all requests go through the attached activity's Http method.
 */
package com.zenlador.es.student.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.activity.card.AddStudentCardActivity;
import com.zenlador.es.student.bean.AddStudentCardBean;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.signin.model.bean.LoginZipBean;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.zenlador.es.student.signin.model.bean.UserInfoBean;

import io.reactivex.functions.BiFunction;

public class AddStudentCardAcPresenter extends BasePresenter<AddStudentCardActivity> {
    public AddStudentCardAcPresenter(AddStudentCardActivity view) {
        super(view);
    }

    /**
     * 添加学生卡号
     *
     * @param userToken      访问凭证
     * @param cardNo         卡号
     */
    public void addStudentCard(String userToken, String cardNo, final MyCallBack<AddStudentCardBean> userInfoMyCallBack) {
        // The token goes through StringUtil.empty with the stored SpUtil token as second argument,
        // as in dealbind, whereas getUserInfo passes its token unchanged.
        view.Http(api.cardBind(StringUtil.empty(userToken, SpUtil.getKeyUserToken()), cardNo)
                        .map(s -> GsonUtil.fromJson(s, AddStudentCardBean.class)),
                new BaseServer<BaseBean<AddStudentCardBean>>() {
                    @Override
                    public void onNext(BaseBean<AddStudentCardBean> studentCardBean) {
                        // Each bind response reaching onNext starts the profile request, so the
                        // callback waits for that second request.
                        dealbind(userToken, studentCardBean, userInfoMyCallBack);
                    }
                });
    }

    /**
     * 获取学生个人信息
     */
    public void getUserInfo(String userToken ,final MyCallBack<LoginZipBean> userInfoMyCallBack) {
        view.Http(api.studentInfo(userToken).map(s -> GsonUtil.fromJson(s, StudentInfoBean.class))
                        , api.userInfoAgent(userToken).map(s -> GsonUtil.fromJson(s, UserInfoBean.class))
                        , new BiFunction<BaseBean<StudentInfoBean>, BaseBean<UserInfoBean>, LoginZipBean>() {
                            @Override
                            public LoginZipBean apply(BaseBean<StudentInfoBean> studentInfoBeanBaseBean, BaseBean<UserInfoBean> userInfoBeanBaseBean) throws Exception {
                                LoginZipBean bean = new LoginZipBean();
                                bean.setStudentInfoBeanBaseBean(studentInfoBeanBaseBean);
                                bean.setUserInfoBeanBaseBean(userInfoBeanBaseBean);
                                return bean;
                            }
                        }
                , new BaseServer<LoginZipBean>() {
                    @Override
                    public void onNext(LoginZipBean userInfoBaseBean) {
                        // Only the student-info code is checked: 4001 opens the /login/in route
                        // with loginStatus 1 and the server's message, then finishes the activity,
                        // and the callback is skipped.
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
     * 用户查询（用于完善卡绑定后的学生信息）
     *
     * @param userToken      访问凭证
     */
    private void dealbind(String userToken, BaseBean<AddStudentCardBean> bean, final MyCallBack<AddStudentCardBean> userInfoMyCallBack) {
        view.Http(api.studentInfo(StringUtil.empty(userToken, SpUtil.getKeyUserToken())).map(s -> GsonUtil.fromJson(s, StudentInfoBean.class))
                , new BaseServer<BaseBean<StudentInfoBean>>() {
                    @Override
                    public boolean retErr(int errID) {
                        return false;
                    }

                    @Override
                    public void onNext(BaseBean<StudentInfoBean> studentInfoBeanBaseBean) {
                        // The profile is stored in EsStudentApp before the callback runs, and the
                        // callback receives the bind result's retData, not the profile.
                        EsStudentApp.getInstance().setStudentInfo(studentInfoBeanBaseBean.getRetData());
                        userInfoMyCallBack.callback(bean.getRetData());
                    }
                });
    }
}
