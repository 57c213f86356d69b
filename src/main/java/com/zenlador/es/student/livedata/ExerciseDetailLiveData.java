package com.zenlador.es.student.livedata;

import androidx.lifecycle.MutableLiveData;

import com.zenlador.es.student.bean.ExerciseDeatailBean;

/**
 * Holds one ExerciseDeatailBean for the whole process through a holder-built singleton, with the
 * same post-then-read fallback as its sibling LiveData classes.
 */
public class ExerciseDetailLiveData extends MutableLiveData<ExerciseDeatailBean> {

    ExerciseDeatailBean exerciseDeatailBean;

    private ExerciseDetailLiveData() {}

    public static ExerciseDetailLiveData getInstance(){
        return ExerciseDetailLiveData.Holder.INSTANCE;
    }

    @Override
    public ExerciseDeatailBean getValue() {
        // If nothing has been applied yet but a post was made, the saved field is returned; with
        // nothing posted at all, the result is null.
        ExerciseDeatailBean exerciseDeatailBean = super.getValue();
        return exerciseDeatailBean == null ? this.exerciseDeatailBean : exerciseDeatailBean;
    }

    @Override
    public void postValue(ExerciseDeatailBean value) {
        this.exerciseDeatailBean = value;
        super.postValue(value);
    }

    private static class Holder {
        public static final ExerciseDetailLiveData INSTANCE = new ExerciseDetailLiveData();
    }
}
