/*
 * Keeps one DubbingDetailBean for the whole process through a holder-built singleton. Each
 * postValue is also recorded in detailBean so getValue has a fallback.
 */
package com.zenlador.es.student.livedata;

import androidx.lifecycle.MutableLiveData;

import com.zenlador.es.student.bean.DubbingDetailBean;

public class DubbingDetailLiveData extends MutableLiveData<DubbingDetailBean> {
    DubbingDetailBean detailBean;

    private DubbingDetailLiveData() {
    }

    @Override
    public void postValue(DubbingDetailBean value) {
        super.postValue(value);
        this.detailBean = value;
    }

    /**
     * While the LiveData is still empty, for example just after the first post, this returns the
     * recorded copy instead of null.
     */
    @Override
    public DubbingDetailBean getValue() {
        DubbingDetailBean value = super.getValue();
        return value == null ? detailBean : value;
    }

    public static DubbingDetailLiveData getInstance(){
        return DubbingDetailLiveData.Holder.INSTANCE;
    }
    private static class Holder {
        public static final DubbingDetailLiveData INSTANCE = new DubbingDetailLiveData();
    }

}
