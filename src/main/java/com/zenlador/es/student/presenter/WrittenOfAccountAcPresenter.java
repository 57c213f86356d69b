/*
 * Runs the two requests behind account cancellation. One sends an SMS code to a phone number. The
 * other submits the cancellation with the stored user token, the mobile number and that code. Each
 * request maps its response through GsonUtil.fromJson and hands the stream to view.Http with a
 * BaseServer subscriber. Success is reported as callback(1) on the MyCallBack.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;

public class WrittenOfAccountAcPresenter extends BasePresenter<BaseWangActivity> {
    public WrittenOfAccountAcPresenter(BaseWangActivity view) {
        super(view);
    }

    /**
     * Any response that reaches onNext counts as success and yields callback(1). failed() runs for
     * a code reported through retErr, before the base handling, and for a transport error, after
     * super.onError.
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
     * The token is read from SpUtil at call time. The callback fires only when retCode is exactly
     * 0, and this subscriber defines no failure path.
     */
    public void cancelAccount(String mobile, String code, MyCallBack<Integer> callBack) {
        view.Http(api.accountCancel(SpUtil.getKeyUserToken(), mobile, code)
                .map(s -> GsonUtil.fromJson(s, Object.class)),
                new BaseServer<BaseBean<Object>>() {
                    @Override
                    public void onNext(BaseBean<Object> objectBaseBean) {
                        if (objectBaseBean.getRetCode() == 0) {
                            callBack.callback(1);
                        }
                    }
                });
    }
}
