/*
 * Downloads a list of URLs in parallel, saves each response to a file named by the matching entry
 * of a second list, and passes each saved path to a MyCallBack on the main thread. download()
 * builds one Observable per URL with its own client, merges them and keeps the subscription in a
 * CompositeDisposable. The first failure ends the batch.
 */
package com.zenlador.es.student.common.download;

import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class DownloadMoreManager {
    /**
     * URLs and file names are matched by index, so datasName needs at least as many entries as
     * datas.
     */
    List<String> datas = new ArrayList<>();
    List<String> datasName = new ArrayList<>();
    private CompositeDisposable mCompositeDisposable;

    public DownloadMoreManager(List<String> urls, List<String> name) {
        mCompositeDisposable = new CompositeDisposable();
        datas.addAll(urls);
        datasName.addAll(name);
    }

    public void download(final MyCallBack<String> callBack, final String filePath) {
        DisposableObserver<String> subscriber = new DisposableObserver<String>() {

            @Override
            public void onNext(String o) {
                PLog.e(o);
                callBack.callback(o);
            }

            @Override
            public void onError(Throwable e) {
                // The first error ends the batch; the callback hears of it through failed().
                PLog.e(e.toString());
                callBack.failed();
            }

            @Override
            public void onComplete() {

            }
        };

        // An empty URL list merges to an immediate completion, and onComplete does nothing, so the
        // callback then hears nothing.
        Observable<String>[] observables = new Observable[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            observables[i] =
                    getObservableA(datas.get(i), new File(filePath + datasName.get(i)));
        }

        mCompositeDisposable.add(Observable.mergeArray(observables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }


    private Observable<String> getObservableA(final String url, final File file) {
        return DownLoadManager.getFileSetvice(url).download(url).map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody responseBody) {
                try {
                    FileUtil.writeFile(responseBody.byteStream(), file);
                } catch (IOException e) {
                    // Remove the partial file right away.
                    file.delete();
                    e.printStackTrace();
                    // Wrapping the error in the unchecked CustomizeException lets map throw it, so
                    // it reaches onError.
                    throw new CustomizeException(e.getMessage(), e);
                }
                PLog.d(url);
                return file.getAbsolutePath();
            }
        });
    }
}
