// Stand-in for the unserved Aliyun OSS SDK (com.alibaba.sdk.android.oss): a failure on this side
// (file unreadable, network unreachable).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
