/*
 * Base presenter for fragment screens: the constructor keeps the fragment and takes the API
 * service and HTTP client from the shared Retrofit singleton, so subclasses can send requests.
 */
package com.zenlador.es.student.common.base.presenter;

import com.zenlador.es.student.api.RetrofitSingleton;
import com.zenlador.es.student.common.network.ApiInterface;
import com.trello.rxlifecycle2.components.support.RxFragment;

import okhttp3.OkHttpClient;

public abstract class BaseFPresenter<V extends RxFragment> {
    protected V view;

    public ApiInterface api;
    public OkHttpClient okHttpClient;
    public BaseFPresenter(V view) {
        this.view = view;
        api = RetrofitSingleton.getInstance().getApiService();
        okHttpClient = RetrofitSingleton.getInstance().getOkHttpClient();

    }
}
