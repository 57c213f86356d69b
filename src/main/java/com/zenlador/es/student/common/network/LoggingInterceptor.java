/*
 * OkHttp interceptor that logs each request's method and URL, then the response code and elapsed
 * milliseconds. For textual or JSON responses it also logs up to 1 MB of the body and passes the
 * path, the traceId and info request headers, and that text to AppUtil.insert. It does this
 * whatever the status code. Other content types, such as downloaded files, are left unread.
 */
package com.zenlador.es.student.common.network;

import com.orhanobut.logger.Logger;
import com.zenlador.es.student.common.utils.AppUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求与返回，并把返回内容交给 AppUtil.insert 上报（成功的返回不上报）
 */
public class LoggingInterceptor implements Interceptor {

    /**
     * 读取返回内容的上限
     */
    private static final long MAX_BODY = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Logger.d("request: " + request.method() + " " + request.url());

        Response response = chain.proceed(request);

        // Converts nanoseconds to milliseconds: 45,000,000 ns becomes 45 ms.
        long tookMs = (System.nanoTime() - start) / 1000000;
        Logger.d("response: " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        // 只记录文本（json）返回，下载的文件不读取
        MediaType type = response.body() == null ? null : response.body().contentType();
        if (type != null && ("text".equals(type.type()) || type.subtype().contains("json"))) {
            // peekBody copies at most MAX_BODY bytes and leaves the real body unread, so the
            // caller can still consume the full response.
            String body = response.peekBody(MAX_BODY).string();
            Logger.d(body);
            AppUtil.insert(request.url().encodedPath(), request.header("traceId"), request.header("info"), body);
        }
        return response;
    }
}
