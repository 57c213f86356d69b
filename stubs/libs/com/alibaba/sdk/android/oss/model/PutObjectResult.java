// Stand-in for the unserved Aliyun OSS SDK (com.alibaba.sdk.android.oss): the storage server's
// answer to a successful upload.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final int statusCode;
    private final String eTag;
    private final String requestId;

    public PutObjectResult(int statusCode, String eTag, String requestId) {
        this.statusCode = statusCode;
        this.eTag = eTag;
        this.requestId = requestId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getETag() {
        return eTag;
    }

    public String getRequestId() {
        return requestId;
    }
}
