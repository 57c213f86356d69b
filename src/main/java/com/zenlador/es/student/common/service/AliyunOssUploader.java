/*
 * Uploads local files to an Aliyun OSS bucket through a lazily created singleton. The first
 * getInstance call builds a plain-text access-key credential provider and an OSS client from the
 * fixed endpoint, bucket and key fields. upload then sends an asynchronous put request, logs the
 * outcome and forwards it to the caller's completion callback. Progress updates go straight to the
 * caller's progress callback.
 */
package com.zenlador.es.student.common.service;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

public class AliyunOssUploader {

    private static final String TAG = "AliyunOSSUploader";

    // OSS SDK 初始化参数
    private String mEndpoint = "oss-accelerate.aliyuncs.com";
    private String mBucketName = "ralrato";
    private String mAccessKeyId = "YOUR_ACCESS_KEY_ID"; // 开发者阿里云OSS账号id
    private String mAccessKeySecret = "YOUR_ACCESS_KEY_SECRET"; // 开发者阿里云OSS账号秘钥

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static AliyunOssUploader instance;

    private Context mContext;

    /**
     * {@link #mOSS}的凭证提供者
     */
    private OSSCredentialProvider mCredentialProvider;

    /**
     * 阿里云OSS-Client
     */
    private OSS mOSS;

    /**
     * 私有构造方法
     */
    private AliyunOssUploader(Context context) {
        this.mContext = context;
        // The credentials are read once here, so the key fields must hold their final values
        // before the first getInstance call.
        this.mCredentialProvider = new OSSPlainTextAKSKCredentialProvider(mAccessKeyId, mAccessKeySecret);
        this.mOSS = new OSSClient(mContext, mEndpoint, mCredentialProvider);
        // Turns on the SDK's own logging unconditionally for the client built here.
        OSSLog.enableLog();
    }

    /**
     * 获取单例
     */
    public static AliyunOssUploader getInstance(Context context) {
        // Only the first caller's context is used, and contexts passed on later calls are ignored.
        // The inner null check stops two threads that both passed the outer check from each
        // creating a client.
        if (instance == null) {
            synchronized (AliyunOssUploader.class) {
                if (instance == null) {
                    instance = new AliyunOssUploader(context);
                }
            }
        }
        return instance;
    }

    public void upload(final String objectName, final String uploadFilePath, OSSProgressCallback<PutObjectRequest> progressCallback, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        File file = new File(uploadFilePath);
        // The request uploads from the path string, and objectName becomes the file's key inside
        // mBucketName.
        PutObjectRequest put = new PutObjectRequest(mBucketName, objectName, uploadFilePath);
        // 异步进度回调
        put.setProgressCallback(progressCallback);
        // 异步执行回调
        mOSS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("AliyunOSSUploader", "UploadSuccess");
                Log.d("AliyunOSSUploader", "ETag: " + result.getETag());
                Log.d("AliyunOSSUploader", "RequestId: " + result.getRequestId());
                // This runs after the result is logged. completedCallback has no null check here
                // or in onFailure, so callers must always pass one.
                completedCallback.onSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 客户端异常，如网络异常等
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                // 服务端异常
                if (serviceException != null) {
                    Log.e("AliyunOSSUploader", "ErrorCode: " + serviceException.getErrorCode());
                    Log.e("AliyunOSSUploader", "RequestId: " + serviceException.getRequestId());
                    Log.e("AliyunOSSUploader", "HostId: " + serviceException.getHostId());
                    Log.e("AliyunOSSUploader", "RawMessage: " + serviceException.getRawMessage());
                }

                // Both exceptions are forwarded unchanged and either may be null, for example a
                // network failure with only clientExcepion set or a server rejection with only
                // serviceException set.
                completedCallback.onFailure(request, clientExcepion, serviceException);
            }
        });
    }
}
