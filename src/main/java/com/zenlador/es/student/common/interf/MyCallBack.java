package com.zenlador.es.student.common.interf;

/**
 * 用于网络请求成功回调
 *
 * @param <T>
 */
public abstract class MyCallBack<T> {

    /**
     * 回调
     *
     * @param t t
     */
    public abstract void callback(T t);

    /**
     * 失败
     */
    public void failed() {
    }
}
