/*
 * Deletes the user's messages on the server and reports the response data to the activity through
 * a callback.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.activity.user.MyMessageActivity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;

public class MyMessageAcPresenter extends BasePresenter<MyMessageActivity> {

    public MyMessageAcPresenter(MyMessageActivity myMessageActivity) {
        super(myMessageActivity);
    }

    /**
     * The callback receives retData on each onNext. Errors are handled by BaseServer.
     */
    public void clearMessage(MyCallBack<Object> callBack) {
        view.Http(api.v3UserMessageDel(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> objectBaseBean) {
                callBack.callback(objectBaseBean.getRetData());
            }
        });

    }
}
