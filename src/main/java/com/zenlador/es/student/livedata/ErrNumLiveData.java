/*
 * Single Integer LiveData shared across the process, built by a holder class on first getInstance.
 * Unlike its neighbours, it keeps the plain getValue and postValue.
 */
package com.zenlador.es.student.livedata;

import androidx.lifecycle.MutableLiveData;

public class ErrNumLiveData extends MutableLiveData<Integer> {

    private ErrNumLiveData() {}

    public static ErrNumLiveData getInstance(){
        return ErrNumLiveData.Holder.INSTANCE;
    }
    private static class Holder {
        public static final ErrNumLiveData INSTANCE = new ErrNumLiveData();
    }

}
