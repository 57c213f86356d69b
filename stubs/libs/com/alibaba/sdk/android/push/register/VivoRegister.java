// Stand-in for the unserved Aliyun push SDK (com.alibaba.sdk.android.push): vivo vendor channel
// registration. No vendor channel exists here, so it does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
