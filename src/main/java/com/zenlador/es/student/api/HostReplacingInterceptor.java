/*
 * Rewrites the host and port of every outgoing request to one server fixed at construction.
 * Scheme, path and query are kept as they are.
 */
package com.zenlador.es.student.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 把请求的主机换成给定的服务器地址（不带协议的 host 或 host:port），协议保持不变。
 * Retrofit 以固定的占位地址创建，真实地址由 BaseUrlManager 提供。
 */
public class HostReplacingInterceptor implements Interceptor {

    private final String host;
    private final int port;

    public HostReplacingInterceptor(String host) {
        int colon = host.lastIndexOf(':');
        if (colon > 0) {
            this.host = host.substring(0, colon);
            this.port = Integer.parseInt(host.substring(colon + 1));
        } else {
            this.host = host;
            this.port = -1;
        }
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        HttpUrl.Builder builder = url.newBuilder().host(host);
        // 未指定端口时使用协议的默认端口
        builder.port(port > 0 ? port : HttpUrl.defaultPort(url.scheme()));
        // The rewritten request goes on down the chain, so later interceptors and the network both
        // see the new address.
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }
}
