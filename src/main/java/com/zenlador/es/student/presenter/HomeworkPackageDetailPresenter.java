/*
 * Loads the detail of one homework package for its fragment. The batch id is sent as a JSON body
 * together with the user token, and the response is parsed into a bean and passed to the caller's
 * callback. A tab presenter on the same view is created alongside.
 */
package com.zenlador.es.student.presenter;

import com.google.gson.Gson;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.HomeworkPackageDetailBean;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BaseFPresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.fragment.HomeworkPackDetailFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeworkPackageDetailPresenter extends BaseFPresenter<HomeworkPackDetailFragment> {


    public BaseFragmentTabPresenter mBaseFragmentTabPresenter;


    public HomeworkPackageDetailPresenter(HomeworkPackDetailFragment view) {
        super(view);
        mBaseFragmentTabPresenter = new BaseFragmentTabPresenter(view);
    }


    /**
     * The body is {"batchId": batchId}. retCode 2000 passes retData to callback. Any other code
     * only toasts retMsg and calls neither callback nor failed. retErr and onError both report
     * failed; retErr still returns the base class's decision.
     */
    public void loadHomeworkPackagegDetail(String batchId, MyCallBack<HomeworkPackageDetailBean> callBack){
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("batchId",batchId);
        //转换为RequestBody类型
        String route = new Gson().toJson(paramMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);

        view.HttpSilent(api.v4HomeworkPackageDetail(SpUtil.getKeyUserToken(),body)
                .map(s -> GsonUtil.fromJson(s, HomeworkPackageDetailBean.class)), new BaseServer<BaseBean<HomeworkPackageDetailBean>>() {
            @Override
            public void onNext(BaseBean<HomeworkPackageDetailBean> homeWorksBeanBaseBean) {
                if (homeWorksBeanBaseBean.getRetCode() == 2000) {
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
