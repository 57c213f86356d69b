/*
 * Adapts an RxJava Observer to two callbacks: each emitted value goes to onDownloadSuccess and an
 * error goes to onDownloadError. Subscription and completion do nothing, so the Disposable is not
 * kept here.
 */
package com.zenlador.es.student.common.download;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 下载结果的观察者：结果交给 onDownloadSuccess，错误交给 onDownloadError
 */
public abstract class BaseDownloadObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onDownloadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownloadError(e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onDownloadSuccess(T t);

    protected abstract void onDownloadError(Throwable e);
}
