// Stand-in for the unserved Aliyun OSS SDK (com.alibaba.sdk.android.oss): bytes sent so far.
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
