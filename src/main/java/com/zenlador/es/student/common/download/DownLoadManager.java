/*
 * Downloads files through Retrofit and OkHttp, saves them to disk and reports start, progress,
 * finish and failure to a ProgressListener. The single-file download builds a client whose network
 * interceptor wraps responses for progress, then streams the body into a temp file and renames it.
 * The batch download fans a collection of URLs out through flatMap, skips blanks and files already
 * on disk, and turns each saved file into a percentage. Both share the cached OkHttp builder and
 * client, the listener and one stored Disposable. Each starts by disposing whatever that
 * Disposable still holds, so only the latest download keeps running.
 */
package com.zenlador.es.student.common.download;

import android.text.TextUtils;

import com.zenlador.es.student.common.network.FileService;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownLoadManager {

    /**
     * Cached client reused by calls without a listener; cleared when a batch download ends so the
     * next one builds afresh.
     */
    private OkHttpClient mClient;
    private OkHttpClient.Builder mbuilderOk;
    /**
     * Subscription of the latest download; dispose() cancels it, and every download() call does so
     * first.
     */
    private Disposable disposable;
    private ProgressListener mDownloadListener;//外界传来的回调

    public DownLoadManager(ProgressListener listener) {
        mDownloadListener = listener;
    }

    /**
     * @param listener
     * @param uri
     * @return 获取负责Retrofit的实例fileService，便于后续各种使用
     */
    private FileService getFileSetvice(ProgressListener listener, String uri) {

        // A non-null listener also replaces the stored one, so later callbacks of the single
        // download go to it.
        if (listener != null) {
            mDownloadListener = listener;
        }
        // Without a listener the builder and client are kept across calls until the batch download
        // clears them on completion or error; a listener, or a cached client that still reports
        // progress, gets a fresh builder.
        if (mbuilderOk == null || listener != null
                || (mClient != null && !mClient.networkInterceptors().isEmpty())) {
            mbuilderOk = new OkHttpClient.Builder();
        }
        // The builder is fresh whenever a listener is passed, so exactly one progress interceptor
        // is added and none pile up across calls.
        if (listener != null) {
            mbuilderOk.addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    //拦截
                    Response originalResponse = chain.proceed(chain.request());
                    //包装响应体并返回
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), listener))
                            .build();
                }
            });
        }
        // Rebuilding when the cached client carries interceptors keeps a batch call without a
        // listener from reusing a progress-reporting client; the builder above is new in that case
        // and holds none.
        if (mClient == null || listener != null || !mClient.networkInterceptors().isEmpty()) {
            mClient = mbuilderOk.build();
        }

        Retrofit retrofit = null;
        Retrofit.Builder builder = new Retrofit.Builder();
        if (!TextUtils.isEmpty(uri) && uri.startsWith("http")) {
            retrofit = builder.baseUrl(okhttp3.HttpUrl.get(uri).resolve("/"))
                    .client(mClient)//设置okhttp
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        } else {
            retrofit = builder.baseUrl("https://res.sample-host.example")//设置网络请求baseUrl
                    .client(mClient)//设置okhttp
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }

        return retrofit.create(FileService.class);
    }

    /**
     * 当传递给原文件的保存地址及名称，创建对应File，以便输出流指定目标
     * 当一个url返回值被转换为file时，还可以加入一个 Function的具体实现
     *
     * @param url
     * @param destDir  外部文件存储地址
     * @param fileName 外部文件存储名称
     * @param fuc      对输出的file进行操作（存储）的具体实现，
     */
    public void download(String url, final String destDir, final String fileName, Function<File, File> fuc) {
        // Cancels the previous download before starting this one, since only one Disposable is
        // kept.
        dispose();
        // Uses the listener from the constructor or an earlier call, so it must be non-null here.
        mDownloadListener.onStartDownload();//监听进行下载的回调
        // The last observeOn before map decides its thread, so saveFile runs on the computation
        // scheduler while the request is subscribed on io; results are delivered on the main
        // thread.
        getFileSetvice(mDownloadListener, url).download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody o) {
                        //Stream代表是网络请求的输入流，代表着文件下载没有进行，直到执行save
                        return saveFile(o.byteStream(), destDir, fileName);

                    }
                }).map(fuc)//map 跟 subscribeOn observeOn 顺序有很大关系，map必需放在后面，才能对对应下载线程进行操作。
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseDownloadObserver<File>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so dispose() can cancel this download.
                        disposable = d;
                    }

                    @Override
                    protected void onDownloadSuccess(File file) {
                        mDownloadListener.onFinishDownload(file);
                    }

                    @Override
                    protected void onDownloadError(Throwable e) {
                        mDownloadListener.onFail(e);
                    }
                });

    }

    /*
    * 本方法是上个方法的重载，通常用于下载多个零碎文件，使用拆分集合的方式进行下载。
    * 需要注意需要在拆分集合后，进行下载线程的调度
    *
    * */

    public void download(final Collection<String> resources, String dest) {
        // Stops any running download first; the new subscription replaces it in the same field.
        dispose();
        File destDir = new File(dest);//缓存
        //创建下载线程池
        ExecutorService downLoadExecutor = Executors.newFixedThreadPool(2);
        Scheduler downLoadScheduler = Schedulers.from(downLoadExecutor);
        //创建文件处理线程池
        Scheduler singleScheduler = Schedulers.newThread();
        Observable.fromIterable(resources)//分拆
                .flatMap(new Function<String, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(final String f) {
                        // Blank entries emit nothing, so they add no progress step, though
                        // resources.size() in onNext still counts them.
                        if (StringUtil.isEmpty(f)) {//过滤空链接
                            return Observable.empty();
                        }
                        //查看本地缓存中是否已有该资源
                        File localFile = new File(destDir, StringUtil.getLocalName(f));
                        // A file already saved under the local name is emitted at once and counted
                        // as progress without a request.
                        if (localFile.exists()) {
                            return Observable.just(localFile);
                        }
                        //资源下载
                        try {
                            // No listener is passed, so the client carries no progress interceptor
                            // and the fallback base URL is used; the full URL f is still what gets
                            // requested.
                            return getFileSetvice(null, null).download(f)
                                    .observeOn(singleScheduler)
                                    .map(new Function<ResponseBody, File>() {
                                        @Override
                                        public File apply(ResponseBody responseBody) throws Exception {
                                            File file = saveFile(responseBody.byteStream(), dest, StringUtil.getLocalName(f));
                                            // A null result becomes a File that onNext checks with
                                            // exists() before counting it.
                                            return file == null ? new File("33") : file;
                                        }
                                    }).subscribeOn(Schedulers.single());
                        } catch (Exception e) {
                            // Only failures while building the Observable land here; errors of the
                            // request or the save arrive later through onError and end the whole
                            // batch.
                            return Observable.empty();
                        }
                    }

                }).subscribeOn(downLoadScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Runs on completion, error or disposal, so the two pool threads do not
                        // outlive the batch.
                        downLoadExecutor.shutdown();
                    }
                })
                .subscribe(new Observer<File>() {
                    // Number of files counted so far, touched only on the main thread.
                    int size = 0;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        mDownloadListener.onStartDownload();
                    }

                    @Override
                    public void onNext(File o) {
                        if (!o.exists()) {
                            return;
                        }
                        size++;
                        // Multiplying before dividing keeps integer precision: with 3 resources
                        // the first file gives 100/3 = 33, not 0, and the third gives 100.
                        mDownloadListener.onProgress(size * 100 / resources.size());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the cached builder and client makes the next download build a
                        // new client.
                        disposable = null;
                        mbuilderOk = null;
                        mClient = null;
                        PLog.e("onError" + e.getMessage());
                        mDownloadListener.onFail(e);
                    }

                    @Override
                    public void onComplete() {
                        disposable = null;
                        mbuilderOk = null;
                        mClient = null;
                        // A batch has no single result file, so the listener receives null.
                        mDownloadListener.onFinishDownload(null);
                    }
                });
    }


    public void dispose() {
        // Only an active subscription is cancelled; an already disposed one stays in the field
        // until a new download replaces it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public static FileService getFileSetvice(String uri) {

        // A fresh client on each call, without interceptors; nothing here touches the instance
        // fields.
        OkHttpClient client = new OkHttpClient.Builder().build();

        Retrofit retrofit = null;
        Retrofit.Builder builder = new Retrofit.Builder();
        // Same base-URL rule as the instance method: the root of an http URL, otherwise the fixed
        // host.
        if (!TextUtils.isEmpty(uri) && uri.startsWith("http")) {
            retrofit = builder.baseUrl(okhttp3.HttpUrl.get(uri).resolve("/")).client(client)//设置okhttp
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        } else {
            retrofit = builder.baseUrl("https://res.sample-host.example")//设置网络请求baseUrl
                    .client(client)//设置okhttp
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }

        return retrofit.create(FileService.class);
    }

    /*
    * 建立输出流，执行下载与输出、并关闭流
    * */
    private File saveFile(InputStream in, String destFileDir, String destFileName) {
        int len;
        FileOutputStream fos = null;
        File file = null;
        File tmpFile = null;
        // Holds the copy failure so it can be rethrown after both streams are closed.
        Exception failure = null;
        //字节流
        byte[] buffer = new byte[8196];
        // Bytes go to name.tmp first and are renamed to the final name only after the whole stream
        // is written, so an interrupted copy is not left under the final name.
        try {
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            tmpFile = new File(dir, destFileName + ".tmp");
            file = new File(dir, destFileName);
            // Removes a leftover temp file from an earlier attempt before writing.
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
            //输出流
            fos = new FileOutputStream(tmpFile);
            //文件分段拷贝
            while ((len = in.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();

            // A failed rename is only logged and the final File is still returned though it may
            // not exist; the batch download skips such files in onNext.
            if (!tmpFile.renameTo(file)) {
                PLog.e("renameTo failed");
            }


        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during copying is passed on to the caller after cleanup.
            file = null;
            failure = e;
        } finally {
            // Both streams are closed on success and on failure.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            //关闭输入流
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // On failure the temp file is deleted and the error rethrown unchecked, which the Rx map
        // turns into onError.
        if (file == null) {
            tmpFile.delete();
            throw new RuntimeException(failure);
        }
        return file;
    }
}
