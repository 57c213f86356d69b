// Stand-in for the unserved Aliyun push SDK (com.alibaba.sdk.android.push): the push service
// calls the app makes.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void setLogLevel(int level);

    void register(Context context, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);
}
