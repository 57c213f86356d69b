// Stand-in for the unserved Aliyun push SDK (com.alibaba.sdk.android.push): Huawei vendor channel
// registration. No vendor channel exists here, so it does nothing.
package com.alibaba.sdk.android.push.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
