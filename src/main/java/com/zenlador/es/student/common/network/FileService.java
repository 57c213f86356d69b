package com.zenlador.es.student.common.network;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit FileService
 */
public interface FileService {

    /**
     * 资源服务器地址
     */
    String BASE_URL = "http://res.app.example";

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
