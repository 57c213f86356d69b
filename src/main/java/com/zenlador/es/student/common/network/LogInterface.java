package com.zenlador.es.student.common.network;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 日志上报接口声明
 */
public interface LogInterface {

    /**
     * 上传请求日志
     */
    @POST("/logstores/esapi-request-log/track?APIVersion=0.6.0")
    Observable<String> uplodLog(@Body RequestBody body);
}
