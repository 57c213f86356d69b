// Stand-in for the unserved Aliyun push SDK (com.alibaba.sdk.android.push): OPPO vendor channel
// registration. No vendor channel exists here, so it does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
