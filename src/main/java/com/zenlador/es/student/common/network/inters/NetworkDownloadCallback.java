/*
 * Callback contract for file downloads that reports progress, the finished file or a failure
 * message.
 */
package com.zenlador.es.student.common.network.inters;

import java.io.File;

public interface NetworkDownloadCallback {
    void onDownloadFail(String str);

    void onDownloadSuccess(File file);

    void onDownloading(int i);

}
