/*
 * Handles a password reset by SMS code. getPhoneCode first confirms with the server that the phone
 * is registered, and only then asks for a code to be sent. Each failure path reports failed() to
 * the caller. changePassWord then sends the code and the new password with the user token.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.RegCheckBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;

public class ChangePasswordAcPresenter extends BasePresenter<BaseWangActivity> {
    public ChangePasswordAcPresenter(BaseWangActivity view) {
        super(view);
    }

    /**
     * The phone is checked with mode 1. A check value of 1 triggers the SMS send. Any other value
     * shows a "phone not registered" toast and calls failed. A retCode other than 0 does nothing
     * inside onNext; retErr calls failed first and then defers to the base handling.
     */
    public void getPhoneCode(String phone, MyCallBack<Integer> integerMyCallBack) {
        view.Http(api.regCheckPhone(phone, 1).map(s ->
                        GsonUtil.fromJson(s, RegCheckBean.class)),
                new BaseServer<BaseBean<RegCheckBean>>() {

                    @Override
                    public void onNext(BaseBean<RegCheckBean> objectBaseBean) {
                        if (objectBaseBean.getRetCode() == 0) {
                            if (objectBaseBean.getRetData().getCheck() == 1) {
                                view.Http(api.sendPhoneCode(phone)
                                                .map(s -> GsonUtil.fromJson(s, Object.class)),
                                        new BaseServer<BaseBean<Object>>() {
                                            @Override
                                            public void onNext(BaseBean<Object> objectBaseBean) {
                                                // Reports success for any response that reaches
                                                // onNext. The send response's retCode is not checked
                                                // here.
                                                integerMyCallBack.callback(1);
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
                                ToastUtil.showShort("手机号未注册！");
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

    /**
     * The arguments reach the API in the order token, type, phone, code, password, not in the
     * order of this method's parameters. Any response that reaches onNext reports 1, and there is
     * no failure callback.
     */
    public void changePassWord(String phone,String code,String password, String type, MyCallBack<Integer> integerMyCallBack) {
        view.Http(api.changePassWord(SpUtil.getKeyUserToken(),type,phone,code,password)
                        .map(s -> GsonUtil.fromJson(s, Object.class)),
                new BaseServer<BaseBean<Object>>() {
                    @Override
                    public void onNext(BaseBean<Object> loginBeanBaseBean) {
                        integerMyCallBack.callback(1);
                    }
                });
    }


}
