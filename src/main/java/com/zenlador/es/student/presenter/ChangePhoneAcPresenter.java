/*
 * Handles moving the account to a new phone number. getPhoneCode sends an SMS code only when the
 * server says the number is not yet registered. changePhone saves the number with its code, then
 * re-fetches the student info. It updates the stored phone and app state before reporting success.
 * smsCode posts a separate send-code request and gives the caller the whole response to judge.
 */
package com.zenlador.es.student.presenter;

import com.google.gson.Gson;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.RegCheckBean;
import com.zenlador.es.student.bean.VerifyResultBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangePhoneAcPresenter extends BasePresenter<BaseWangActivity> {

    public ChangePhoneAcPresenter(BaseWangActivity view) {
        super(view);
    }

    /**
     * This is the reverse of the password flow: a check value of 0, an unused number, is needed
     * before a code is sent. Any other value shows a "phone already registered" toast and calls
     * failed. A retCode other than 0 in the first response does nothing inside onNext.
     */
    public void getPhoneCode(String phone, MyCallBack<Integer> integerMyCallBack) {
        view.Http(api.regCheckPhone(phone, 1).map(s ->
                        GsonUtil.fromJson(s, RegCheckBean.class)),
                new BaseServer<BaseBean<RegCheckBean>>() {

                    @Override
                    public void onNext(BaseBean<RegCheckBean> objectBaseBean) {
                        if (objectBaseBean.getRetCode() == 0) {
                            if (objectBaseBean.getRetData().getCheck() == 0) {
                                view.Http(api.sendPhoneCode(phone)
                                                .map(s -> GsonUtil.fromJson(s, Object.class)),
                                        new BaseServer<BaseBean<Object>>() {
                                            @Override
                                            public void onNext(BaseBean<Object> objectBaseBean) {
                                                // Unlike the password screen, this send reports
                                                // success only on retCode 0. Other codes in onNext
                                                // call neither callback nor failed.
                                                if (objectBaseBean.getRetCode() == 0) {
                                                    integerMyCallBack.callback(1);
                                                }
                                            }

                                            @Override
                                            public boolean retErr(int retCode) {
                                                integerMyCallBack.failed();
                                                return super.retErr(retCode);
                                            }

                                            @Override
                                            public void onError(Throwable error) {
                                                super.onError(error);
                                                integerMyCallBack.failed();

                                            }
                                        });
                            } else {
                                ToastUtil.showShort("手机号已注册！");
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
                    public void onError(Throwable error) {
                        super.onError(error);
                        integerMyCallBack.failed();
                    }
                });
    }

    public void changePhone(String phone, String code, MyCallBack<Integer> integerMyCallBack) {
        // Sent as JSON with phone, phoneCode and businessModuleId 1. The Object map lets
        // businessModuleId be written as a JSON number.
        Map<String, Object> params = new HashMap<>();

        params.put("phone", phone);
        params.put("phoneCode", code);
        params.put("businessModuleId", 1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));

        view.Http(api.v4StuedntSavePhone(requestBody).map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> objectBaseBean) {
                // The student info is fetched for any save response that reaches onNext. The
                // save's own retCode is not checked.
                view.Http(api.studentInfo(SpUtil.getKeyUserToken())
                                .map(s -> GsonUtil.fromJson(s, StudentInfoBean.class)),
                        new BaseServer<BaseBean<StudentInfoBean>>() {
                            @Override
                            public void onNext(
                                    BaseBean<StudentInfoBean> studentInfoBeanBaseBean) {
                                // Only a retCode of 0 stores the new phone in SpUtil, replaces the
                                // app student info and reports 1. Other codes leave the stored
                                // phone unchanged.
                                if (studentInfoBeanBaseBean.getRetCode() == 0) {
                                    SpUtil.setKeyUserPhone(phone);
                                    EsStudentApp.getInstance()
                                            .setStudentInfo(studentInfoBeanBaseBean.getRetData());
                                    integerMyCallBack.callback(1);
                                }
                            }
                        });
            }
        });
    }

    /**
     * A String map, so businessModuleId "1" and sendCodeType "3" are sent as JSON strings. The
     * whole BaseBean is passed on whatever its retCode, so the caller must check success itself.
     */
    public void smsCode(String phone, MyCallBack<BaseBean<VerifyResultBean>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("businessModuleId", "1");
        params.put("phone", phone);
        params.put("sendCodeType", "3");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        view.Http(api.postSendMobilecode(requestBody).map(s -> GsonUtil.fromJson(s, VerifyResultBean.class)), new BaseServer<BaseBean<VerifyResultBean>>() {
            @Override
            public void onNext(BaseBean<VerifyResultBean> studentInfoBeanBaseBean) {
                callBack.callback(studentInfoBeanBaseBean);
            }
        });
    }
}
