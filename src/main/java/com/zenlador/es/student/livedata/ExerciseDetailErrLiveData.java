package com.zenlador.es.student.livedata;

import androidx.lifecycle.MutableLiveData;

import com.zenlador.es.student.bean.ExerciseDeatailBean;

/**
 * Process-wide singleton carrying one ExerciseDeatailBean. Each post is saved to a field before it
 * is handed to the base class, and getValue falls back to that field.
 */
public class ExerciseDetailErrLiveData extends MutableLiveData<ExerciseDeatailBean> {

    ExerciseDeatailBean exerciseDeatailBean;

    private ExerciseDetailErrLiveData() {}

    public static ExerciseDetailErrLiveData getInstance(){
        return ExerciseDetailErrLiveData.Holder.INSTANCE;
    }

    @Override
    public ExerciseDeatailBean getValue() {
        // The local variable shadows the field, hence the explicit this; the field is used only
        // when the base value is null.
        ExerciseDeatailBean exerciseDeatailBean = super.getValue();
        return exerciseDeatailBean == null ? this.exerciseDeatailBean : exerciseDeatailBean;
    }

    @Override
    public void postValue(ExerciseDeatailBean value) {
        this.exerciseDeatailBean = value;
        super.postValue(value);
    }

    private static class Holder {
        public static final ExerciseDetailErrLiveData INSTANCE = new ExerciseDetailErrLiveData();
    }
}
