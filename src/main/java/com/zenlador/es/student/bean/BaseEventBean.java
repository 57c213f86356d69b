/*
 * Bundles a return code, an answer entity and a string callback into one object so they can be
 * handed along together. It holds data only, with no logic of its own.
 */
package com.zenlador.es.student.bean;

import com.zenlador.es.student.common.interf.MyCallBack;

public class BaseEventBean {

    /**
     * 状态码 不要修改
     */
    private int retCode;

    private AnswearEntity entity;

    private MyCallBack<String> callBack;


    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }


    public AnswearEntity getEntity() {
        return entity;
    }

    public void setEntity(AnswearEntity entity) {
        this.entity = entity;
    }

    public MyCallBack<String> getCallBack() {
        return callBack;
    }

    public void setCallBack(MyCallBack<String> callBack) {
        this.callBack = callBack;
    }
}
