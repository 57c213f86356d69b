/*
 * Builds a Retrofit HomeWorkService that uses Gson to turn responses into objects. Its OkHttp
 * client moves every request onto the server that BaseUrlManager gives. The host is read once per
 * call to createHomeWorkService, so a service built earlier keeps the old host after the address
 * changes.
 */
package com.zenlador.es.student.api;

import com.zenlador.es.student.common.network.ApiInterface;
import com.zenlador.es.student.common.utils.BaseUrlManager;
import com.zenlador.es.student.common.utils.GsonUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 作业/考试模块的接口（HomeWorkService），返回值由 Gson 直接解析为 BaseBean。
 * 服务器地址取自 BaseUrlManager。
 */
public class ApiService {

    private ApiService() {
    }

    public static HomeWorkService createHomeWorkService() {
        // Interceptors run in the order they are added. The host is rewritten first, so
        // DeviceVersionInterceptor and LogInterceptor see the real address. Each call builds a new
        // client with its own connection pool.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HostReplacingInterceptor(BaseUrlManager.getInstance().getBaseUrl()))
                .addInterceptor(new DeviceVersionInterceptor())
                .addInterceptor(new LogInterceptor())
                .build();
        // ApiInterface.HOST only gives Retrofit the base URL it requires. HostReplacingInterceptor
        // replaces that URL's host and port on every request.
        return new Retrofit.Builder()
                .baseUrl(ApiInterface.HOST)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HomeWorkService.class);
    }
}
