package com.zenlador.es.student.presenter;

import com.google.gson.Gson;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.HomeworkPackageBean;
import com.zenlador.es.student.bean.HomeworkPackageListRequest;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BaseFPresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.fragment.homework.HomeworkPackageFragment;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Fetches one page of homework packages for the list fragment, filtered by attendance status. The
 * request bean is sent as JSON, and the parsed result goes to the caller's callback. A tab
 * presenter on the same view is created alongside.
 */
public class HomeworkPackagePresenter extends BaseFPresenter<HomeworkPackageFragment> {


    public BaseFragmentTabPresenter mBaseFragmentTabPresenter;


    public HomeworkPackagePresenter(HomeworkPackageFragment view) {
        super(view);
        mBaseFragmentTabPresenter = new BaseFragmentTabPresenter(view);
    }


    public void loadHomeworkPackage(int page,int attend_status,int pageSize, MyCallBack<HomeworkPackageBean> callBack){
        String key = SpUtil.getKeyUserToken();
        // The status is shifted by one and sent as text, so status 0 becomes "1".
        String num = (attend_status + 1) + "";
        HomeworkPackageListRequest packageListRequest = new HomeworkPackageListRequest(key, num ,pageSize , page);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(packageListRequest));
        view.HttpSilent(api.v4StuedntHomeworkPackage(body).map(s -> GsonUtil.fromJson(s, HomeworkPackageBean.class)), new BaseServer<BaseBean<HomeworkPackageBean>>() {
            @Override
            public void onNext(BaseBean<HomeworkPackageBean> homeWorksBeanBaseBean) {
                // On retCode 2000, setEmpty runs before the data reaches the callback. Other codes
                // only toast retMsg and call neither callback nor failed. retErr and onError
                // report failed.
                if (homeWorksBeanBaseBean.getRetCode() == 2000) {
                    view.setEmpty();
                    callBack.callback(homeWorksBeanBaseBean.getRetData());
                }else {
                    ToastUtil.showShort(homeWorksBeanBaseBean.getRetMsg());
                }
            }

            @Override
            public boolean retErr(int code) {
                callBack.failed();
                return super.retErr(code);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callBack.failed();
            }
        });
    }

}
