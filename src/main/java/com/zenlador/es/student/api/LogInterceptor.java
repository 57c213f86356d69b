/*
 * Tags each request with a trace id and records plaintext request bodies through AppUtil.insert.
 * An incoming traceId header is reused, or a random UUID is generated. The body is copied into a
 * buffer and decoded as text. A "create request" entry is written before sending and the body text
 * after the response returns, each keyed by URL path, trace id and the value of the "info" header.
 */
package com.zenlador.es.student.api;

import com.zenlador.es.student.common.utils.AppUtil;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 请求日志输出
 *
 */

public class LogInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String workId = request.header("info");
        String text = request.header("traceId");
        // A caller-supplied traceId is kept; otherwise a new random UUID tags both this request
        // and its log entries.
        if (text == null) {
            text = UUID.randomUUID().toString();
        }

        String url = request.url().url().getPath();
        String bodyText = null;
        if (request.body() != null) {
            RequestBody requestBody = request.body();
            Buffer requestBuffer = new Buffer();
            requestBody.writeTo(requestBuffer);

            // 获得 charset
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // Falls back to UTF-8 when the content type names no charset.
                charset = contentType.charset(UTF8);
            }

            // Binary bodies are not logged at all and leave bodyText null, so the entry after the
            // response is skipped as well.
            if (isPlaintext(requestBuffer)) {
                bodyText = requestBuffer.readString(charset);
                AppUtil.insert(url, text, workId, "create request");
            }
        }

        // 记录完毕

        request = request
                .newBuilder()
                .header("traceId", text)
                .build();

        Response response = chain.proceed(request);


        // Written only after proceed returns; if the call throws, this entry is never recorded.
        if (bodyText != null) {
            AppUtil.insert(url, text, workId, bodyText);
        }




        return response;
    }

    /**
     * Reads at most the first 16 code points from a copy of at most 64 bytes, leaving the original
     * buffer unread. Any control character other than whitespace marks the body as binary: a tab
     * passes, a NUL byte fails. A multi-byte character cut at the 64-byte limit ends in
     * EOFException, which is also treated as binary.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }
}
