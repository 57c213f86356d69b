/*
 * Shares one ErrQsItemEntity across the process through a holder-built singleton. postValue stores
 * the entity in a field first, and getValue returns that field whenever the base LiveData still
 * holds null.
 */
package com.zenlador.es.student.livedata;

import androidx.lifecycle.MutableLiveData;

import com.zenlador.es.student.entity.ErrQsItemEntity;

public class ErrQsItemEntityLiveData extends MutableLiveData<ErrQsItemEntity> {

    /**
     * Only posts are remembered here; setValue is not overridden and leaves this field unchanged.
     */
    ErrQsItemEntity exerciseDetailBean;

    private ErrQsItemEntityLiveData() {}

    public static ErrQsItemEntityLiveData getInstance(){
        return ErrQsItemEntityLiveData.Holder.INSTANCE;
    }

    @Override
    public ErrQsItemEntity getValue() {
        ErrQsItemEntity exerciseDeatailBean = super.getValue();
        return exerciseDeatailBean == null ? this.exerciseDetailBean : exerciseDeatailBean;
    }

    @Override
    public void postValue(ErrQsItemEntity value) {
        this.exerciseDetailBean = value;
        super.postValue(value);
    }

    private static class Holder {
        public static final ErrQsItemEntityLiveData INSTANCE = new ErrQsItemEntityLiveData();
    }
}
