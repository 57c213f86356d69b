/*
 * Reports whether the device has an active network that is connected, either for a given context
 * or for the application instance.
 */
package com.zenlador.es.student.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenlador.es.student.common.global.EsStudentApp;

/**
 * 网络状态
 */
public class NetWorkUtil {

    private NetWorkUtil() {
    }

    /**
     * @return true 有网络连接
     */
    public static boolean isNetConnected(Context context) {
        // A null context, a missing connectivity service and the absence of any active network all
        // return false, so callers get a plain boolean and no exception.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetWorkConnected() {
        return isNetConnected(EsStudentApp.getInstance());
    }
}
