/*
 * Process-wide singleton holding one VoideRecordBean.RetDataBean. Posts are copied into bean,
 * which getValue uses while the base value is null.
 */
package com.zenlador.es.student.livedata;

import androidx.lifecycle.MutableLiveData;

import com.zenlador.es.student.bean.VoideRecordBean;

public class DubbingItemLiveData extends MutableLiveData<VoideRecordBean.RetDataBean> {

    VoideRecordBean.RetDataBean bean;

    private DubbingItemLiveData() {}

    public static DubbingItemLiveData getInstance(){
        return DubbingItemLiveData.Holder.INSTANCE;
    }

    /**
     * The field is written before posting, so a getValue that follows sees it even before the main
     * thread applies the post.
     */
    @Override
    public void postValue(VoideRecordBean.RetDataBean value) {
        bean = value;
        super.postValue(value);
    }

    @Override
    public VoideRecordBean.RetDataBean getValue() {
        VoideRecordBean.RetDataBean value = super.getValue();
        return value == null ? bean : value;
    }

    private static class Holder {
        public static final DubbingItemLiveData INSTANCE = new DubbingItemLiveData();
    }
}
