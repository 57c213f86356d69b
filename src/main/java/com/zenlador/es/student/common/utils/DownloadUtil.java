/*
 * Singleton that downloads a URL with OkHttp's asynchronous enqueue. It writes the body to a .tmp
 * file and reports whole-percent progress after each 2 KB read when the length is known. On a full
 * write, it replaces any existing target and renames the temp file into place. Any bad URL,
 * network error, non-2xx status, missing body, write error or failed rename ends in
 * onDownloadFailed. Only on success is onDownloadSuccess called, with the final file.
 */
package com.zenlador.es.student.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：把 url 指向的文件下载到 destFileDir/destFileName。
 * 回调都在 OkHttp 的后台线程上，调用方需要自己切回主线程。
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    /**
     * Creates the single instance on first use; all callers share one OkHttpClient and its
     * connection pool.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            synchronized (DownloadUtil.class) {
                if (downloadUtil == null) {
                    downloadUtil = new DownloadUtil();
                }
            }
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url          下载地址
     * @param destFileDir  保存目录
     * @param destFileName 保存的文件名
     */
    public void download(Context context, final String url, final String destFileDir, final String destFileName,
                         final OnDownloadListener listener) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for an unparsable URL. That
            // failure is reported synchronously on the caller's thread, unlike all other
            // callbacks.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // 地址不合法
            listener.onDownloadFailed();
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // Non-2xx responses are closed here to release the connection before reporting
                // failure.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                File dir = new File(destFileDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // 先写入临时文件，下载完整后再改名，中断时不会留下不完整的同名文件
                File tempFile = new File(dir, destFileName + ".tmp");
                File file = new File(dir, destFileName);
                byte[] buf = new byte[2048];
                // contentLength is -1 when the server sends no length. Then no progress is
                // reported, but the download still completes.
                long total = body.contentLength();
                long sum = 0;
                int len;
                boolean ok = false;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = body.byteStream();
                    fos = new FileOutputStream(tempFile);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Reported after every read, so the same percentage can repeat: 2,048
                            // of a 10,000-byte file gives 20, and 4,096 gives 40.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    fos.flush();
                    ok = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (is != null) is.close();
                    } catch (IOException ignored) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                    // Closing the response also releases the connection, whether the copy
                    // succeeded or not.
                    response.close();
                }
                if (ok) {
                    // The old file is removed first because renameTo may fail when the target
                    // exists on some file systems.
                    if (file.exists()) {
                        file.delete();
                    }
                    // A failed rename counts as a failure, so the temp file is deleted and no
                    // success is reported.
                    ok = tempFile.renameTo(file);
                }
                if (ok) {
                    listener.onDownloadSuccess(file);
                } else {
                    tempFile.delete();
                    listener.onDownloadFailed();
                }
            }
        });
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度（0-100）
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
