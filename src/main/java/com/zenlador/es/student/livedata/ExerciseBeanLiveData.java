package com.zenlador.es.student.livedata;

import androidx.lifecycle.MutableLiveData;

import com.zenlador.es.student.bean.ExerciseListBean;

/**
 * Single process-wide LiveData for an ExerciseListBean.ExerciseBean, created by its holder on
 * first use. postValue keeps a copy in exerciseBean so reads have a fallback.
 */
public class ExerciseBeanLiveData extends MutableLiveData<ExerciseListBean.ExerciseBean> {

    ExerciseListBean.ExerciseBean exerciseBean;

    private ExerciseBeanLiveData() {}

    public static ExerciseBeanLiveData getInstance(){
        return ExerciseBeanLiveData.Holder.INSTANCE;
    }

    @Override
    public void postValue(ExerciseListBean.ExerciseBean value) {
        this.exerciseBean = value;
        super.postValue(value);
    }

    /**
     * Returns the base value when it is non-null; otherwise it returns the last posted bean, which
     * covers the time before the post is applied.
     */
    @Override
    public ExerciseListBean.ExerciseBean getValue() {
        ExerciseListBean.ExerciseBean value = super.getValue();
        return value == null ? exerciseBean : value;
    }

    private static class Holder {
        public static final ExerciseBeanLiveData INSTANCE = new ExerciseBeanLiveData();
    }
}
