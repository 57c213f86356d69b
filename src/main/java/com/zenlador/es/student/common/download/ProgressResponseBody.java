/*
 * Wraps an OkHttp response body so that reading it reports progress. Each read adds to a running
 * byte count, converts it to a whole percentage of contentLength, and posts it to the listener on
 * the main thread only when the percentage changes. The counting source is created lazily once,
 * and all readers of source() share it.
 */
package com.zenlador.es.student.common.download;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 读取时统计进度的响应体：按已读字节占总长度的百分比回调 onProgress（主线程，百分比变化时）
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    /**
     * Bound to the main looper, so onProgress always runs on the UI thread, whatever thread reads
     * the body.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The counting source is built only on the first call. Later calls return the same
        // buffered source, so the count is not reset or split across wrappers.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;
            int lastProgress = -1;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A read of -1 marks end of stream and adds nothing. It still falls through to the
                // progress check, so the last percentage may be posted again only if it changed.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                long total = contentLength();
                // When the length is unknown (-1) or zero, no progress is reported at all, which
                // also avoids dividing by zero.
                if (progressListener != null && total > 0) {
                    // Integer division truncates: 2,500 of 10,000 bytes gives 25, and 9,999 of
                    // 10,000 gives 99. 100 appears only after the final byte.
                    int progress = (int) (totalBytesRead * 100 / total);
                    // Reads are often far smaller than 1% of the file, so this check keeps the
                    // main thread from getting one post per read.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        handler.post(() -> progressListener.onProgress(progress));
                    }
                }
                return bytesRead;
            }
        };
    }
}
