/*
 * Base RxJava observer that leaves emitted values to subclasses and turns any failure into a short
 * toast message picked by exception type. Subscription and completion do nothing, so subclasses
 * need only implement onNext.
 */
package com.zenlador.es.student.common.base.inters;

import com.zenlador.es.student.common.network.ApiException;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ExceptionHandle;
import com.zenlador.es.student.common.utils.NetWorkUtil;
import com.zenlador.es.student.common.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class BaseServer<T> implements Observer<T> {

    private static final String TAG = "BaseSubscriber";
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        PLog.i(TAG,"---->onError");
        e.printStackTrace();
        // Checks run in order: API error, then socket timeout, then HTTP status, and network state
        // only after those; the first match picks the single toast shown.
        if (e instanceof ApiException) {
            ToastUtil.showShort(((ApiException) e).getMessage());      // API异常
        } else if (e instanceof SocketTimeoutException) {              // 网络超时
            ToastUtil.showShort("连接超时，请检查您的网络情况");
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            new ExceptionHandle.ResponeThrowable(e, 1003);
            int httpCode = httpException.code();
            // Only 500, 502 and 503 count as server busy; any other status, such as 404 or 504,
            // gets the generic network message.
            if (httpCode == SERVICE_UNAVAILABLE || httpCode == INTERNAL_SERVER_ERROR || httpCode == BAD_GATEWAY) {
                ToastUtil.showShort("服务器繁忙！");
            } else {
                ToastUtil.showShort("请检查网络！");
            }
        } else {
            // Reached only by exceptions not matched above: while connected, a ConnectException
            // gets the retry message and anything else the proxy hint; while offline, every
            // failure gets the network-check message.
            if (NetWorkUtil.isNetWorkConnected()) { // 网络已连接
                if (e instanceof ConnectException) {
                    ToastUtil.showShort("无法连接到服务器,请稍后重试");
                } else {
                    ToastUtil.showShort("无法连接到服务器,请检查网络和网络代理!");
                }
            } else {
                ToastUtil.showShort("请检查网络！");
            }
        }
    }

    /**
     * True for every code except 2001: retErr(2001) is false, retErr(0) is true.
     */
    public boolean retErr(int err_code) {
        if (err_code!=2001)
            return true;
        return false;
    }
}
