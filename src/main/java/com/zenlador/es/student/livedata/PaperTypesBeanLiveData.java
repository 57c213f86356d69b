package com.zenlador.es.student.livedata;

import androidx.lifecycle.MutableLiveData;

import com.zenlador.es.student.bean.PaperTypesBean;

/**
 * Single PaperTypesBean LiveData shared across the process. Posted values are remembered in bean,
 * which getValue returns while the base value is null.
 */
public class PaperTypesBeanLiveData extends MutableLiveData<PaperTypesBean> {

    PaperTypesBean bean;

    private PaperTypesBeanLiveData() {}

    public static PaperTypesBeanLiveData getInstance(){
        return PaperTypesBeanLiveData.Holder.INSTANCE;
    }

    /**
     * Saving the field before the asynchronous post lets an immediate getValue see the new bean
     * when nothing was set before.
     */
    @Override
    public void postValue(PaperTypesBean value) {
        bean = value;
        super.postValue(value);
    }

    @Override
    public PaperTypesBean getValue() {
        PaperTypesBean value = super.getValue();
        return value == null ? bean : value;
    }

    private static class Holder {
        public static final PaperTypesBeanLiveData INSTANCE = new PaperTypesBeanLiveData();
    }

}
