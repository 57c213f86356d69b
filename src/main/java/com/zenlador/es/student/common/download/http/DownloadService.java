/*
 * Retrofit declaration for a GET to a full URL, its body streamed instead of buffered in memory.
 */
package com.zenlador.es.student.common.download.http;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming //文件比较大时使用返回数据使使用流的方式
    @GET
    Observable<ResponseBody> download(@Url String url);
}
