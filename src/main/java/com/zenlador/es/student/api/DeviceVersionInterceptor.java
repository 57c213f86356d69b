/*
 * Stamps every outgoing OkHttp request with the app's version code and version name, a fixed
 * ANDROID device value and the student's JWT, then passes it on down the chain. The version values
 * come from PackageManager and are cached in static fields shared by all instances, so the lookup
 * runs only until both are filled.
 */
package com.zenlador.es.student.api;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.utils.StringUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 基本端类型的拦截器
 */

public class DeviceVersionInterceptor implements Interceptor {

    private static int version = -1;

    private static String VerStr;
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // The lookup runs again on each request until the code is at least 1 and the name is set.
        // After one good lookup, later requests skip PackageManager.
        if (version < 1 || VerStr == null) {
            PackageManager pm = EsStudentApp.getInstance().getPackageManager();
            PackageInfo pi = null;
            try {
                pi = pm.getPackageInfo(EsStudentApp.getInstance().getPackageName(), 0);
                version = pi.versionCode;
                VerStr = StringUtil.empty(pi.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Sends the literal "get not" when the info bean or its token is null.
        String jwt_ret = EsStudentApp.getInstance().getInfoV3Bean() == null ?
                "get not" :EsStudentApp.getInstance().getInfoV3Bean().getJwt_token() == null ?
                "get not" : EsStudentApp.getInstance().getInfoV3Bean().getJwt_token();

        request = request
                .newBuilder()
                .header("code", String.valueOf(version))
                .header("version", VerStr)
                .header("device", "ANDROID")
                .header("Authorization", jwt_ret)
                .build();

        return chain.proceed(request);
    }
}
