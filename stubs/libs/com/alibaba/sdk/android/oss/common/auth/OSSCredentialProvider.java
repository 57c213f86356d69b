// Stand-in for the unserved Aliyun OSS SDK (com.alibaba.sdk.android.oss): where the client takes
// its access key from.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
    String getAccessKeyId();

    String getAccessKeySecret();
}
