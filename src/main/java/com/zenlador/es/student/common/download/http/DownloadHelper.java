/*
 * Downloads one file to a given directory and name through a Retrofit service on its own OkHttp
 * client. A network interceptor replaces every response body with a ProgressResponseBody, so
 * percentages flow from the reading thread to the listener on the main thread. downloadFile
 * cancels any running download, calls onStartDownload, streams the body to the file on an io
 * thread, and then delivers the file or the error on the main thread. One helper tracks only one
 * download at a time, through its Disposable.
 */
package com.zenlador.es.student.common.download.http;

import com.zenlador.es.student.common.download.ProgressListener;
import com.zenlador.es.student.common.download.ProgressResponseBody;
import com.zenlador.es.student.common.utils.FileUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 单个文件下载（如新版本 APK）：进度、完成、失败回调都在主线程。
 * baseUrl 只用于相对地址，完整地址原样请求。
 */
public class DownloadHelper {

    private final DownloadListener listener;
    private final DownloadService downloadService;
    /**
     * Holds the subscription of the current download only. dispose clears it, and downloadFile
     * replaces it.
     */
    private Disposable disposable;

    public DownloadHelper(String baseUrl, DownloadListener listener) {
        this.listener = listener;
        // 进度由响应体在读取时回调
        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onStartDownload() {
                listener.onStartDownload();
            }

            @Override
            public void onFinishDownload(File file) {
                listener.onFinishDownload(file);
            }

            @Override
            public void onProgress(int progress) {
                listener.onProgress(progress);
            }

            @Override
            public void onFail(Throwable throwable) {
                listener.onFail(throwable);
            }
        };
        // The read timeout limits the gap between reads, not the whole download, so a large file
        // can take longer than 60 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder()
                            .body(new ProgressResponseBody(response.body(), progressListener))
                            .build();
                })
                .build();
        downloadService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DownloadService.class);
    }

    /**
     * 下载 url 到 destDir/fileName
     */
    public void downloadFile(String url, String destDir, String fileName) {
        // Cancels an earlier download first. Otherwise two writers could report to the same
        // listener and the old Disposable would be lost.
        dispose();
        // Called on the caller's thread before subscribing, so the start callback comes before any
        // progress.
        listener.onStartDownload();
        File file = new File(destDir, fileName);
        disposable = downloadService.download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(body -> {
                    // Reading the body here is what drives the ProgressResponseBody callbacks. The
                    // whole file is written before the value is emitted.
                    FileUtil.writeFile(body.byteStream(), file);
                    return file;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onFinishDownload, listener::onFail);
    }

    /**
     * 取消下载
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Nulled even when already disposed, so a finished download leaves no stale reference.
        disposable = null;
    }
}
