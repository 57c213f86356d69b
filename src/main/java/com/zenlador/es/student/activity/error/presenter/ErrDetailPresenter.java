/*
 * Holds the selected question entry, the exercise, and the exercise detail, each read once from
 * its LiveData singleton when the presenter is built. Later posts to those LiveData do not change
 * these fields, and the presenter adds no methods of its own.
 */
package com.zenlador.es.student.activity.error.presenter;

import com.zenlador.es.student.activity.error.ErrDetailActivity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.entity.QsListEntity;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.QsListEntityLiveData;

public class ErrDetailPresenter extends BasePresenter<ErrDetailActivity> {
    public QsListEntity entity = QsListEntityLiveData.getInstance().getValue();
    public ExerciseListBean.ExerciseBean exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
    public ExerciseDeatailBean deatailBean = ExerciseDetailLiveData.getInstance().getValue();
    public ErrDetailPresenter(ErrDetailActivity view) {
        super(view);
    }
}
