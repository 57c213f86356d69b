/*
 * Groups an integer return code, one LogsData row and a MyCallBack<String> in a mutable holder
 * with plain getters and setters; nothing is set at construction, so retCode starts at 0 and the
 * references start null.
 */
package com.zenlador.es.student.bean;

import com.zenlador.es.student.common.database.entities.LogsData;
import com.zenlador.es.student.common.interf.MyCallBack;

public class BaseLogBean {
    private int retCode;
    private LogsData entity;
    private MyCallBack<String> callBack;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public LogsData getEntity() {
        return entity;
    }

    public void setEntity(LogsData entity) {
        this.entity = entity;
    }

    public MyCallBack<String> getCallBack() {
        return callBack;
    }

    public void setCallBack(MyCallBack<String> callBack) {
        this.callBack = callBack;
    }
}
