/*
 * Sends the SMS verification code and changes the password for ForgetPasswordActivity through
 * view.Http. Success goes to the MyCallBack as the constant 1. sendPhoneCode also calls failed()
 * on a return-code error and on a request error, while changePassWord reports success only.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.activity.ForgetPasswordActivity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;

public class ForgetPasswordAcPresenter extends BasePresenter<ForgetPasswordActivity> {

    public ForgetPasswordAcPresenter(ForgetPasswordActivity view) {
        super(view);
    }

    public void sendPhoneCode(String phone, MyCallBack<Integer> integerMyCallBack) {
        view.Http(api.sendPhoneCode(phone).map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> objectBaseBean) {
                // onNext reports success without reading retCode.
                integerMyCallBack.callback(1);
            }

            @Override
            public boolean retErr(int code) {
                // failed() is called before delegating, so the caller learns of the failure
                // whatever the base class returns.
                integerMyCallBack.failed();
                return super.retErr(code);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                integerMyCallBack.failed();
            }
        });
    }

    public void changePassWord(String phone, String code, String password, String role, MyCallBack<Integer> integerMyCallBack) {
        // Sends the stored token and role along with the phone, code and new password. There is no
        // error override, so on failure the callback is never notified.
        view.Http(api.changePassWord(SpUtil.getKeyUserToken(), role, phone, code, password).
                map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> loginBeanBaseBean) {
                integerMyCallBack.callback(1);
            }
        });
    }


}
