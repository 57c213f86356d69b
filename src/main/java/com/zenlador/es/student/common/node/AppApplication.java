/*
 * Holds process-wide static state: the Application, a debug flag and the cache directory.
 * setAppLication must run before cacheDir or PLog.PATH are read, because it fills both from the
 * application's internal cache directory.
 */
package com.zenlador.es.student.common.node;

import android.app.Application;
import android.os.Environment;

public class AppApplication {

    public static Application application;

    public static boolean isDebug = true;

    public static String cacheDir;

    public static void setIsDebug(boolean isDeb) {
        isDebug = isDeb;

    }

    public static void setAppLication(Application app) {
        application = app;
        setLogConfigure(application);
    }

    public static void setLogConfigure(Application application) {
        cacheDir = application.getCacheDir().toString();
        PLog.PATH = cacheDir + "/Log";
    }

    private static boolean ExistSDCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
