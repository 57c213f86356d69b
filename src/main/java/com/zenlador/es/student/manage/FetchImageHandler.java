/*
 * Handler whose factory starts a named HandlerThread and binds to its looper, so work posted to it
 * runs off the calling thread.
 */
package com.zenlador.es.student.manage;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class FetchImageHandler extends Handler {

    public FetchImageHandler(Looper looper) {
        super(looper);
    }

    /**
     * 在新线程上创建 Handler
     */
    public static FetchImageHandler createOnNewThread(String threadName) {
        HandlerThread fetchThread = new HandlerThread(threadName);
        fetchThread.start();
        return new FetchImageHandler(fetchThread.getLooper());
    }

}
