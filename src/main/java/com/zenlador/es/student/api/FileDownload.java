/*
 * Downloads a URL to a local file path through Retrofit and RxJava2, and reports progress, success
 * or failure to a callback on the Android main thread. download builds a one-off Retrofit client
 * and streams the response body to disk on an io thread inside doOnNext. The observer then reports
 * the outcome on the main thread. The latest subscription is kept in a static field, so dispose()
 * can cancel the most recently started download.
 */
package com.zenlador.es.student.api;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class FileDownload {

    /**
     * 下载文件
     * @param url 下载路径
     * @param outputFile 下载后文件路径
     */
    public static void download(String url , final String outputFile, FileDownloadCallBack callBack) throws IOException {
        // The service passes the full URL through @Url, so an absolute url replaces this base; the
        // base only matters for relative paths.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://res.files.example")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        FileDownloadService fileDownloadService = retrofit.create(FileDownloadService.class);
        Observable<ResponseBody> call = fileDownloadService.downloadFile(url);
        // subscribeOn(io) runs the HTTP call and the disk write in doOnNext off the main thread.
        // The later observeOn moves only the observer callbacks to the main thread.
        call.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        File file = new File(outputFile);
                        // Both streams close when the block ends, including on error.
                        // FileOutputStream creates the file or overwrites an existing one.
                        try (InputStream is = responseBody.byteStream();
                             FileOutputStream fos = new FileOutputStream(file)) {
                            byte[] data = new byte[4096];
                            long total = 0;
                            long count = 0;
                            // ResponseBody reports -1 when the length is unknown, and the check
                            // below then skips progress entirely.
                            long contentLength = responseBody.contentLength();
                            while ((count = is.read(data)) > 0) {
                                //下载进度
                                total += count;
                                fos.write(data, 0, (int) count);
                                if (contentLength > 0) {
                                    // Computed in long before the int cast: 2048 bytes of 8192
                                    // gives 2048*100/8192 = 25. One update is posted to the main
                                    // thread per chunk read.
                                    int progress = (int) ((total) * 100 / contentLength);
                                    AndroidSchedulers.mainThread().scheduleDirect(() -> callBack.onProgress(progress));
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            // Rethrows the checked IOException as an unchecked one, so the stream
                            // errors and the observer's onError reports failure.
                            throw Exceptions.propagate(e);
                        }
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                // Each call overwrites the static handle, so dispose() can only cancel the most
                // recently started download.
                mDisposable = d;
            }

            @Override
            public void onNext(Object object) {
                // Runs after doOnNext has finished writing, so the file is complete by the time
                // onSuccess fires.
                callBack.onSuccess();
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                callBack.onFailure();
                disposable.dispose();
            }

            @Override
            public void onComplete() {
                disposable.dispose();
            }
        });
    }

    private static Disposable mDisposable;
    interface FileDownloadService{
        @Streaming
        @GET
        Observable<ResponseBody> downloadFile(@Url String url);
    }

    public interface FileDownloadCallBack{
         void onSuccess();
         void onFailure();
         void onProgress(int progress);
    }


    /**
     * Does nothing when no download was started or when the latest one has already been disposed.
     */
    public static void dispose(){
        if (mDisposable!=null&&!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
