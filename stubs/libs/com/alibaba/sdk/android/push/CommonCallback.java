// Stand-in for the unserved Aliyun push SDK (com.alibaba.sdk.android.push): result of a push
// service call.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
