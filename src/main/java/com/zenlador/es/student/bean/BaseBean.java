package com.zenlador.es.student.bean;

/**
 * The server's answer envelope {retCode, retMsg, retData}; retData is parsed as T.
 */
public class BaseBean<T> {

    private int retCode;
    private String retMsg;
    private T retData;

    public int getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public T getRetData() {
        return retData;
    }
}
