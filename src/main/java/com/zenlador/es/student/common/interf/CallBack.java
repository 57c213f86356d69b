package com.zenlador.es.student.common.interf;

/**
 * 通用回调
 */
public interface CallBack {

    /**
     * callback回调
     */
    void callback();
}
