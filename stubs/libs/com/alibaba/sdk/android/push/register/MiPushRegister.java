// Stand-in for the unserved Aliyun push SDK (com.alibaba.sdk.android.push): Xiaomi vendor channel
// registration. No vendor channel exists here, so it does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
