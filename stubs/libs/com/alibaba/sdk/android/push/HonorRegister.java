// Stand-in for the unserved Aliyun push SDK (com.alibaba.sdk.android.push): Honor vendor channel
// registration. No vendor channel exists here, so it does nothing.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class HonorRegister {
    public static void register(Context context) {
    }
}
