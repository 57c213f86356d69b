/*
 * Shares one QsListEntity across the process through a holder-built singleton. postValue copies
 * the entity into a field that backs getValue.
 */
package com.zenlador.es.student.livedata;

import androidx.lifecycle.MutableLiveData;

import com.zenlador.es.student.entity.QsListEntity;

public class QsListEntityLiveData extends MutableLiveData<QsListEntity> {

    QsListEntity exerciseBean;

    private QsListEntityLiveData() {}

    public static QsListEntityLiveData getInstance(){
        return QsListEntityLiveData.Holder.INSTANCE;
    }


    @Override
    public void postValue(QsListEntity value) {
        this.exerciseBean = value;
        super.postValue(value);
    }

    /**
     * The base value takes priority; the copied field is used only when that value is null.
     */
    @Override
    public QsListEntity getValue() {
        QsListEntity value = super.getValue();
        return value == null ? exerciseBean : value;
    }

    private static class Holder {
        public static final QsListEntityLiveData INSTANCE = new QsListEntityLiveData();
    }
}
