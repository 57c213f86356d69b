package com.zenlador.es.student.common.download;

import java.io.File;

/**
 * @description 下载进度
 */

public interface ProgressListener {
    /**
     * 开始下载
     */
    void onStartDownload();

    /**
     * 下载完成
     */
    void onFinishDownload(File file);

    /**
     * 下载进度
     * @param progress
     */
    void onProgress(int progress);

    /**
     * 下载失败
     */
    void onFail(Throwable throwable);

}
