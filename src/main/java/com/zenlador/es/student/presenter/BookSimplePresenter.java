/*
 * Activity-side presenter that fetches the book list for an agent id through the view's Http call.
 * It parses the JSON with GsonUtil and reports either the retData or a failure to a MyCallBack.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.BookListBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;

public class BookSimplePresenter extends BasePresenter<BaseWangActivity> {
    public BookSimplePresenter(BaseWangActivity view) {
        super(view);
    }

    public void getBookList(MyCallBack<BookListBean> callBack, String agent_id) {

        view.Http(api.paperBook(SpUtil.getKeyUserToken(),agent_id).map(s -> GsonUtil.fromJson(s, BookListBean.class)), new BaseServer<BaseBean<BookListBean>>() {
            @Override
            public void onNext(BaseBean<BookListBean> o) {

                // retData is passed on without checking retCode.
                callBack.callback(o.getRetData());
            }

            @Override
            public boolean retErr(int retCode) {
                // failed() runs before the default retErr result is returned, whereas in onError
                // the default runs first.
                callBack.failed();
                return super.retErr(retCode);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                callBack.failed();
            }
        });
    }
    public void getBookList(MyCallBack<BookListBean> callBack) {
        // Same request, sent with an empty agent id.
        getBookList(callBack,"");
    }


}
