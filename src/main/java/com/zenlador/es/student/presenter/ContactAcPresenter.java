/*
 * Fetches the agent's user info for a contact screen. It stores that info in SpUtil before handing
 * it to the caller.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.signin.model.bean.UserInfoBean;

public class ContactAcPresenter extends BasePresenter<BaseWangActivity> {
    public ContactAcPresenter(BaseWangActivity view) {
        super(view);
    }


    public void initDate(MyCallBack<UserInfoBean> myCallBack) {
        // The result is saved to SpUtil before the callback and without a retCode check. So
        // whatever retData comes back replaces the stored agent info.
        view.Http(api.userInfoAgent(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, UserInfoBean.class)), new BaseServer<BaseBean<UserInfoBean>>() {
            @Override
            public void onNext(BaseBean<UserInfoBean> userInfoBeanBaseBean) {
                SpUtil.setKeyAgentInfo(userInfoBeanBaseBean.getRetData());
                // Any exception thrown by the callback is caught and ignored. It does not reach
                // the response handler, and the saved agent info stays in place.
                try {
                    myCallBack.callback(userInfoBeanBaseBean.getRetData());
                } catch (Exception e) {
                }
            }
        });

    }

}
