package com.zenlador.es.student.view;

import com.zenlador.es.student.common.interf.CallBack;

import io.reactivex.disposables.Disposable;

/**
 * 延时恢复任务的 Disposable：提前取消时立即执行恢复回调，保证状态不会停留在中间态
 */
public class MyDisposable implements Disposable {

    private final Disposable disposable;
    private final CallBack callBack;

    public MyDisposable(Disposable disposable, CallBack callBack) {
        this.disposable = disposable;
        this.callBack = callBack;
    }

    @Override
    public void dispose() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
            if (callBack != null) {
                callBack.callback();
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
