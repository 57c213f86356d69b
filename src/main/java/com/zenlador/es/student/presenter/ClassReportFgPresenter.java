/*
 * Loads a class report for a fragment through the silent request path. The report data is handed
 * to the caller only when the response's retCode is 0.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ClassReportBean;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BaseFPresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;

public class ClassReportFgPresenter extends BaseFPresenter<BaseWangFragment> {

    public ClassReportFgPresenter(BaseWangFragment view) {
        super(view);
    }

    public void loadReportData(String all_id, MyCallBack<ClassReportBean> objectMyCallBack) {
        // The report is requested with the user token and the given all_id. Any other retCode
        // leaves the callback uncalled, and no failure callback is made here.
        view.HttpSilent(api.v3StudentReport(SpUtil.getKeyUserToken(), all_id)
                .map(s -> GsonUtil.fromJson(s, ClassReportBean.class)), new BaseServer< BaseBean<ClassReportBean> >() {
            @Override
            public void onNext(BaseBean<ClassReportBean> bean) {
                if(bean.getRetCode() == 0){
                    objectMyCallBack.callback(bean.getRetData());
                }
            }
        });
    }
}
