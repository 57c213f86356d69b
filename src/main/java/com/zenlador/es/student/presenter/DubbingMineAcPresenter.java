/*
 * Lists and deletes the current user's own dubbings through the activity's Http, and each request
 * carries the stored user token. The listing reports both success and failure to its MyCallBack,
 * while deletion reports only success.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.activity.dubbing.DubbingMineActivity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.MineDubbingBean;
import com.zenlador.es.student.bean.MineDubbingList;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;

public class DubbingMineAcPresenter extends BasePresenter<DubbingMineActivity> {

    public DubbingMineAcPresenter(DubbingMineActivity view) {
        super(view);
    }

    /**
     * On success callBack receives the parsed MineDubbingList. failed() fires on a server error
     * code, before BaseServer's retErr runs and with its boolean passed back unchanged. It also
     * fires on a thrown error, after BaseServer's onError.
     */
    public void loadMineDubbing(MyCallBack<MineDubbingList> callBack) {

        view.Http(api.getUserDubbing(SpUtil.getKeyUserToken()).map(s -> GsonUtil.fromJson(s, MineDubbingList.class))
                , new BaseServer<BaseBean<MineDubbingList>>() {
                    @Override
                    public void onNext(BaseBean<MineDubbingList> objectBaseBean) {
                        callBack.callback(objectBaseBean.getRetData());
                    }

                    @Override
                    public boolean retErr(int code) {
                        callBack.failed();
                        return super.retErr(code);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        callBack.failed();
                    }
                });
    }

    /**
     * Deletes by the bean's result_id. The reply is parsed as a plain Object, so callBack receives
     * whatever retData holds, and failures never reach it.
     */
    public void delItem(MineDubbingBean bean, MyCallBack<Object> callBack) {
        view.Http(api.delUserDubbing(SpUtil.getKeyUserToken(),bean.getResult_id()).map(s -> GsonUtil.fromJson(s, Object.class))
                , new BaseServer<BaseBean<Object>>() {
                    @Override
                    public void onNext(BaseBean<Object> objectBaseBean) {
                        callBack.callback(objectBaseBean.getRetData());
                    }
                });
    }
}
