/*
 * Holds one DetailHistoryBean for the whole process, reached through getInstance, whose holder
 * class builds it on first use. postValue also stores the value in detailBean, and getValue falls
 * back to that copy while the LiveData's own value is null.
 */
package com.zenlador.es.student.livedata;

import androidx.lifecycle.MutableLiveData;

import com.zenlador.es.student.bean.DetailHistoryBean;

public class DetailHistoryBeanLiveData extends MutableLiveData<DetailHistoryBean> {

    DetailHistoryBean detailBean;

    private DetailHistoryBeanLiveData() {}


    /**
     * Covers the gap before a posted value reaches the main thread. An older non-null value still
     * wins until the post lands.
     */
    @Override
    public DetailHistoryBean getValue() {
        DetailHistoryBean value = super.getValue();
        return value == null ? detailBean : value;
    }

    @Override
    public void postValue(DetailHistoryBean value) {
        super.postValue(value);
        this.detailBean = value;
    }

    public static DetailHistoryBeanLiveData getInstance() {
        return DetailHistoryBeanLiveData.Holder.INSTANCE;
    }

    private static class Holder {
        public static final DetailHistoryBeanLiveData INSTANCE = new DetailHistoryBeanLiveData();
    }
}
