/*
 * Loads one page of student exercises for a fragment through its Http call. It reports the parsed
 * ExperienceVersionBean, or a failure, to a MyCallBack.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExperienceVersionBean;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BaseFPresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.fragment.ExperienceVersionFragment;

public class ExperienceVersionFrPresenter extends BaseFPresenter<ExperienceVersionFragment> {
    public ExperienceVersionFrPresenter(ExperienceVersionFragment view) {
        super(view);
    }


    /**
     * The argument order differs from the API call, where paper_type comes before page. Page 2 of
     * type X therefore goes out as (token, X, 2, pagesize, exam_id, selected_grade). failed() runs
     * both on a server error code, with retErr's result passed through unchanged, and on a thrown
     * error, so the caller hears of either kind of failure.
     */
    public void studentExerciseList(int page, String paper_type, int pagesize, String exam_id, String selected_grade, MyCallBack<ExperienceVersionBean> callBack) {
        view.Http(api.studentExerciseList(SpUtil.getKeyUserToken(), paper_type, page, pagesize, exam_id, selected_grade)
                .map(s -> GsonUtil.fromJson(s, ExperienceVersionBean.class)), new BaseServer<BaseBean<ExperienceVersionBean>>() {
            @Override
            public void onNext(BaseBean<ExperienceVersionBean> experienceVersionBeanBaseBean) {
                callBack.callback(experienceVersionBeanBaseBean.getRetData());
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
}
