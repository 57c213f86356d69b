/*
 * Keeps a uni-app mini program installed and current before it is opened. ensureReady fails at
 * once without a stored user token, succeeds at once when a check already succeeded in this
 * process and the app still exists, and otherwise runs performCheckUpdate. That method asks the
 * server for version info, downloads a wgt package when needed and releases it to the SDK run
 * path. Static flags and a pending listener list make concurrent ensureReady callers share one
 * check: the first starts it and later ones are queued until finishPreparing hands them the same
 * outcome. checkUpdate runs the check directly and skips that coordination.
 */
package com.zenlador.es.student.common.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zenlador.es.student.api.RetrofitSingleton;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.VersionBean;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UniappCheckUpdateUtil {
    private Context mContext;
    private static final String APP_ID = "__UNI__B68E73F";
    /**
     * Static, so it is shared by every instance for the life of the process; only finishPreparing
     * sets it, and only after a successful check.
     */
    private static boolean hasCheckedThisLaunch = false;
    /**
     * Read and written only under the class lock; true while one ensureReady-started check is in
     * flight.
     */
    private static boolean isPreparing = false;
    /**
     * Listeners of callers that arrived while a check was running; drained by finishPreparing.
     */
    private static final List<CheckUpdateListener> pendingEnsureListeners = new ArrayList<>();

    public UniappCheckUpdateUtil(Context mContext) {
        this.mContext = mContext;
    }

    public void ensureReady(final CheckUpdateListener listener) {
        // With no token the check cannot be made, so the caller fails without any network request.
        if (TextUtils.isEmpty(SpUtil.getKeyUserToken())) {
            notifyFailed(listener);
            return;
        }

        // Both conditions are required: after a successful check, a missing mini program still
        // forces a fresh check.
        if (hasCheckedThisLaunch && isUniMPReady()) {
            notifySuccess(listener);
            return;
        }

        // The class lock lets only one caller start a check; a null listener is simply dropped
        // instead of queued.
        synchronized (UniappCheckUpdateUtil.class) {
            if (isPreparing) {
                if (listener != null) {
                    pendingEnsureListeners.add(listener);
                }
                return;
            }
            isPreparing = true;
        }

        // The starting caller is notified first, then finishPreparing passes the same result to
        // every queued caller.
        performCheckUpdate(new CheckUpdateListener() {
            @Override
            public void success() {
                notifySuccess(listener);
                finishPreparing(true);
            }

            @Override
            public void failed() {
                notifyFailed(listener);
                finishPreparing(false);
            }
        });
    }

    /**
     * Does not touch hasCheckedThisLaunch, isPreparing or the queue, so it can overlap a running
     * ensureReady check.
     */
    public void checkUpdate(CheckUpdateListener listener) {
        performCheckUpdate(listener);
    }

    private void performCheckUpdate(final CheckUpdateListener listener) {
        RetrofitSingleton.getInstance();
        // Sends the token, the installed version from getVersion (an empty string when the app is
        // absent) and an environment of dev or prod taken from BaseUrlManager.
        RetrofitSingleton.getApiService()
                .checkUniAppUpdate(SpUtil.getKeyUserToken(),
                        1,
                        getVersion(),
                        "Android",
                        BaseUrlManager.getInstance().isDev() ? "dev" : "prod",
                        "APP")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        BaseBean<VersionBean> checkUpdateBean = GsonUtil.fromJson(s, VersionBean.class);
                        if (checkUpdateBean != null && checkUpdateBean.getRetCode() == 0 && checkUpdateBean.getRetData() != null) {
                            // A nonzero is_update always downloads; otherwise an installed app
                            // succeeds, and a missing app still downloads when a file name is
                            // given. Example: is_update 0, app absent, file_name set gives a first
                            // install.
                            if (checkUpdateBean.getRetData().getIs_update() != 0) {
                                downloadWithUrl(listener, checkUpdateBean.getRetData().getFile_name());
                            } else if (isUniMPReady()) {
                                notifySuccess(listener);
                            } else if (!TextUtils.isEmpty(checkUpdateBean.getRetData().getFile_name())) {
                                downloadWithUrl(listener, checkUpdateBean.getRetData().getFile_name());
                            } else {
                                notifyFailed(listener);
                            }
                        } else {
                            notifyFailed(listener);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        notifyFailed(listener);
                    }
                });
    }

    private final String wgtName = APP_ID + ".wgt";

    private void downloadWithUrl(final CheckUpdateListener listener, String wgturl) {
        if (TextUtils.isEmpty(wgturl)) {
            notifyFailed(listener);
            return;
        }

        // getExternalCacheDir returns null when external storage is unavailable, hence the
        // fallback to internal cache.
        File cacheFile = mContext.getExternalCacheDir();
        if (cacheFile == null) {
            cacheFile = mContext.getCacheDir();
        }
        String cachePath = cacheFile.getPath();
        final String filePath = cachePath;
        // Bound to the calling thread's looper, so the SDK release call runs there instead of on
        // the download callback's thread.
        final Handler uiHandler = new Handler();
        DownloadUtil.get().download(mContext, wgturl, filePath, wgtName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                final UniMPReleaseConfiguration uniMPReleaseConfiguration = new UniMPReleaseConfiguration();
                uniMPReleaseConfiguration.wgtPath = file.getPath();
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DCUniMPSDK.getInstance().releaseWgtToRunPath(APP_ID, uniMPReleaseConfiguration, new IUniMPReleaseCallBack() {
                            @Override
                            public void onCallBack(int i, Object o) {
                                // Only result code 1 counts as a successful release; any other
                                // code fails the listener.
                                if (i == 1) {
                                    notifySuccess(listener);
                                } else {
                                    notifyFailed(listener);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onDownloadFailed() {
                notifyFailed(listener);
            }

            @Override
            public void onDownloading(int progress) {

            }
        });
    }

    private String getVersion() {
        String version = "";
        // Reads the code field of the SDK version info; a missing key or any exception leaves the
        // empty string.
        if (DCUniMPSDK.getInstance().isExistsApp(APP_ID)) {
            try {
                JSONObject uniMPInfo = DCUniMPSDK.getInstance().getAppVersionInfo(APP_ID);
                if (uniMPInfo != null && uniMPInfo.has("code")) {
                    version = uniMPInfo.getString("code");
                }
            } catch (Exception e) {

            }
        }
        return version;
    }

    private boolean isUniMPReady() {
        return DCUniMPSDK.getInstance().isExistsApp(APP_ID);
    }

    private void notifySuccess(CheckUpdateListener listener) {
        if (listener != null) {
            listener.success();
        }
    }

    private void notifyFailed(CheckUpdateListener listener) {
        if (listener != null) {
            listener.failed();
        }
    }

    /**
     * Copies and clears the queue under the lock, then notifies outside it, so a callback that
     * calls ensureReady again starts a new check instead of being queued.
     */
    private void finishPreparing(boolean success) {
        List<CheckUpdateListener> callbacks;
        synchronized (UniappCheckUpdateUtil.class) {
            isPreparing = false;
            if (success) {
                hasCheckedThisLaunch = true;
            }
            callbacks = new ArrayList<>(pendingEnsureListeners);
            pendingEnsureListeners.clear();
        }
        for (CheckUpdateListener callback : callbacks) {
            if (success) {
                notifySuccess(callback);
            } else {
                notifyFailed(callback);
            }
        }
    }

    /**
     * success means the mini program is installed and ready to open; failed covers missing token,
     * server error, download failure and release failure.
     */
    public interface CheckUpdateListener {
        void success();

        void failed();
    }


}
