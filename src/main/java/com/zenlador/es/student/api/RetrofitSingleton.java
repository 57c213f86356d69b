/*
 * Holds the Retrofit services ApiInterface and LogInterface, both bound to the host BaseUrlManager
 * returns now. Both are rebuilt whenever that host differs from the one they were made for.
 * getInstance does this check, and getApiService runs it first, so callers get the service for the
 * current host. The two services share one Retrofit setup and differ only in whether
 * LogInterceptor is on their client.
 */
package com.zenlador.es.student.api;

import com.zenlador.es.student.common.network.ApiInterface;
import com.zenlador.es.student.common.network.LogInterface;
import com.zenlador.es.student.common.utils.BaseUrlManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 全局 Retrofit：ApiInterface 的返回值为原始字符串，由调用方用 GsonUtil 解析。
 * 服务器地址取自 BaseUrlManager（不带协议的 host），地址切换后下次 getInstance() 时重建。
 */
public class RetrofitSingleton {

    /**
     * Replaced as a whole when the host changes, only inside the synchronized getInstance.
     */
    private static RetrofitSingleton instance;

    /**
     * Static and overwritten by each new instance's constructor, so it belongs to the most
     * recently built instance.
     */
    private static ApiInterface apiService;

    private final String host;
    private final OkHttpClient okHttpClient;
    private final LogInterface logService;

    private RetrofitSingleton(String host) {
        this.host = host;
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .writeTimeout(35, TimeUnit.SECONDS)
                .addInterceptor(new HostReplacingInterceptor(host))
                .addInterceptor(new DeviceVersionInterceptor())
                .addInterceptor(new LogInterceptor())
                .build();
        apiService = create(okHttpClient).create(ApiInterface.class);

        // 日志上报不经过 LogInterceptor，避免上报请求本身再被记录
        OkHttpClient logClient = new OkHttpClient.Builder()
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .writeTimeout(35, TimeUnit.SECONDS)
                .addInterceptor(new HostReplacingInterceptor(host))
                .addInterceptor(new DeviceVersionInterceptor())
                .build();
        logService = create(logClient).create(LogInterface.class);
    }

    /**
     * Shared by both clients, so their converter, call adapter and placeholder base URL stay the
     * same.
     */
    private static Retrofit create(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(ApiInterface.HOST)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Compares hosts as plain strings. Switching from "a.example:80" to "a.example" rebuilds both
     * clients even though the port ends up the same. The rebuild happens lazily, on the first call
     * after a change.
     */
    public static synchronized RetrofitSingleton getInstance() {
        String host = BaseUrlManager.getInstance().getBaseUrl();
        if (instance == null || !instance.host.equals(host)) {
            instance = new RetrofitSingleton(host);
        }
        return instance;
    }

    public static ApiInterface getApiService() {
        // The return value is dropped; the call only refreshes apiService when the host has
        // changed.
        getInstance();
        return apiService;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public LogInterface getLogService() {
        return logService;
    }
}
