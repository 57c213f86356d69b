/*
 * Holds one process-wide boolean flag, false until set, inside a lazily created singleton.
 * getInstance uses double-checked locking on a volatile field, so only one instance is created
 * across threads.
 */
package com.zenlador.es.student.common.utils;

/**
 * Description：智慧课堂管理类
 */
public class ZhktManager {


    private ZhktManager() {
    }

    private volatile static ZhktManager sInstance;

    private boolean isZhkt = false;

    public static ZhktManager getInstance() {
        if (sInstance == null) {
            synchronized (ZhktManager.class) {
                if (sInstance == null) {
                    sInstance = new ZhktManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isZhkt() {
        return isZhkt;
    }

    public void setZhkt(boolean zhkt) {
        isZhkt = zhkt;
    }

}
