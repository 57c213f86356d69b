/*
 * Captures device build details and the app version once, in the constructor, into private fields
 * that nothing in this class changes afterwards. os is fixed, and the other values come from
 * android.os.Build and AppUtil.
 */
package com.zenlador.es.student.common.utils.deviceinfo;

import android.os.Build;

import com.zenlador.es.student.common.utils.AppUtil;

/**
 * 设备信息，创建时读取，序列化为 json 随反馈/日志上报
 */
public class DeviceInfo {

    private String brand;
    private String manufacturer;
    private String model;
    private String device;
    private String os = "Android";
    private String osVersion;
    private int sdkInt;
    private String appVersionName;
    private long appVersionCode;

    public DeviceInfo() {
        brand = Build.BRAND;
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        device = Build.DEVICE;
        osVersion = Build.VERSION.RELEASE;
        sdkInt = Build.VERSION.SDK_INT;
        appVersionName = AppUtil.getVersionName();
        appVersionCode = AppUtil.getVersionCode();
    }
}
