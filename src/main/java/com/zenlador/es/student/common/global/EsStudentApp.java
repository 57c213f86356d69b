/*
 * Application subclass that starts the app: it records itself in a static field, prepares logging,
 * routing, a notification channel, a WebView data directory and cached audio files, then serves as
 * a shared store for user and session beans. onCreate calls initApp first, because the audio-copy
 * thread and FileUtil.createBaseDir read the static instance that initApp sets. Most bean getters
 * reload lazily from SpUtil when the static copy is null, and their setters write both memory and
 * storage. initSDK is a separate entry point that sets up the mini-program SDK, push registration
 * and crash reporting.
 */
package com.zenlador.es.student.common.global;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.HonorRegister;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.google.gson.Gson;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.HomePageStudentBean;
import com.zenlador.es.student.bean.MisDataList;
import com.zenlador.es.student.bean.SyncBookMockPaperBean;
import com.zenlador.es.student.bean.UserInfoV3Bean;
import com.zenlador.es.student.common.node.AppApplication;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.AssetCopier;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.UniMPRecordTool;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;
import com.tencent.bugly.crashreport.CrashReport;

import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.MenuActionSheetItem;
import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EsStudentApp extends Application {

    /**
     * Set by initApp at the start of onCreate; getInstance returns null before that point.
     */
    private static EsStudentApp sEsStudentApp;
    /**
     * These static caches live as long as the process; once the process restarts they are null and
     * each getter refills them from SpUtil, except exerciseBean.
     */
    private static UserInfoV3Bean infoV3Bean;
    private static HomePageStudentBean homePageStudentBean;
    private static SyncBookMockPaperBean syncBookMockPaperBean;
    private static StudentInfoBean studentInfoBean;
    private static ExerciseListBean.ExerciseBean exerciseBean;
    /**
     * Holds the record directory path only once it has been found readable, so a failed lookup is
     * retried on the next call.
     */
    private static String recordPath;
    /**
     * Package-private instance field, unlike the static caches; getMisPron fills it on demand.
     */
    MisDataList misDataList;
    private Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the copy thread and createBaseDir below, which both use sEsStudentApp as
        // their Context.
        initApp();
        initHandler();
        initLogger();
        AppApplication.setAppLication(this);
        createNotificationChannel();
        //初始化路由
        ARouter.openLog();     // 打印日志
        ARouter.openDebug();    // 开启调试模式
        ARouter.init(this);
        //开启线程拷贝音频到cache
        new Thread(new Runnable() {
            @Override
            public void run() {
                File cacheDir = getApplicationContext().getCacheDir();
                boolean exists = new File(cacheDir, "test.mp3").exists();
                if (!exists) {
                    // Uses the static instance rather than getApplicationContext(), which relies
                    // on initApp having run earlier in onCreate.
                    AssetCopier assetCopier = new AssetCopier(sEsStudentApp, "test.mp3");
                    try {
                        assetCopier.copy();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                boolean exists1 = new File(getApplicationContext().getCacheDir(), "yourvoiceis.mp3").exists();
                if (!exists1) {
                    AssetCopier assetCopier = new AssetCopier(getApplicationContext(), "yourvoiceis.mp3");
                    try {
                        assetCopier.copy();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                boolean exists2 = new File(getApplicationContext().getCacheDir(), "listencareful.mp3").exists();
                if (!exists2) {
                    AssetCopier assetCopier = new AssetCopier(getApplicationContext(), "listencareful.mp3");
                    try {
                        assetCopier.copy();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                boolean exists3 = new File(getApplicationContext().getCacheDir(), "plz_follow_read.mp3").exists();
                if (!exists3) {
                    AssetCopier assetCopier = new AssetCopier(getApplicationContext(), "plz_follow_read.mp3");
                    try {
                        assetCopier.copy();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                boolean exists4 = new File(getApplicationContext().getCacheDir(), "audio_silence.mp3").exists();
                if (!exists4) {
                    AssetCopier assetCopier = new AssetCopier(getApplicationContext(), "audio_silence.mp3");
                    try {
                        assetCopier.copy();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        FileUtil.createBaseDir(sEsStudentApp);
        // From Android P on, processes of one app cannot share a WebView data directory, so any
        // process whose name differs from the given name gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            String packageName = "com.yc.kabuqinuo"; // 主进程名
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Order matters: the push service is initialised before the vendor channel registrations that
     * follow it. The mini-program SDK is set up first.
     */
    public void initSDK() {

        initUNMP();
        //推送SDK
        PushServiceFactory.init(getApplicationContext());
        HuaWeiRegister.register(this);
        HonorRegister.register(this);
        VivoRegister.register(this);
        OppoRegister.register(this, "OPPO_APP_KEY_PLACEHOLDER", "OPPO_APP_SECRET_PLACEHOLDER");
        MiPushRegister.register(this, "MI_APP_ID_PLACEHOLDER", "MI_APP_KEY_PLACEHOLDER");

        // 注册Bugly
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID_PLACEHOLDER", true);
    }


    private void createNotificationChannel() {
        // Notification channels exist only from API 26; on older versions nothing is created.
        // Creating a channel with an ID that already exists does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //定义通知声音通道
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Notifications must be posted with this same channel ID to use its sound and
            // importance.
            String id = "1"; // 渠道ID
            String name = "英语说"; // 渠道名称，用户可见
            String description = "英语说通知"; // 渠道描述，用户可见
            int importance = NotificationManager.IMPORTANCE_DEFAULT; // 渠道优先级
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            // 设置通知声音
            channel.setSound(soundUri, null);
            // 获取通知管理器
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Finds the name of the current process by matching this process's pid against the
     * running-process list. Returns null for a null context or when no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Pins text scaling at 1.0 so the system font-size setting does not enlarge the layout;
        // for example a user scale of 1.3 is reset to 1.0. The update runs only when the scale
        // differs, though the check repeats on every getResources call.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }


    /**
     * Ensures a folder named EnglishSay exists under the internal cache directory and returns its
     * absolute path.
     */
    public String createFile(Context context) {
        File cacheDir = context.getCacheDir();
        File videoDir = new File(cacheDir, "EnglishSay");
        if (!videoDir.exists() || (videoDir.exists() && !videoDir.isDirectory())) {
            videoDir.mkdirs();
        }
        return videoDir.getAbsolutePath();
    }

    /**
     * Writes both the static field and SpUtil, so the value survives a process restart through
     * getInfoV3Bean.
     */
    public void setveUserInfo(UserInfoV3Bean retData) {
        infoV3Bean = retData;
        SpUtil.setKeyV3UserInfo(retData);
    }

    /**
     * Returns the in-memory copy, or on a miss whatever SpUtil has stored, which is also cached
     * for later calls.
     */
    public UserInfoV3Bean getInfoV3Bean() {
        if (infoV3Bean == null) {
            // 内存中没有时从本地读取
            infoV3Bean = SpUtil.getKeyV3UserInfo();
        }
        return infoV3Bean;
    }

    public void setHomePageStudentBean(HomePageStudentBean retData) {
        homePageStudentBean = retData;
        SpUtil.setHomepageStudentBean(retData);
    }

    public HomePageStudentBean getHomePageStudentBean() {

        if (homePageStudentBean == null) {
            // 内存中没有时从本地读取
            homePageStudentBean = SpUtil.getHomepageStudentBean();
        }

        return homePageStudentBean;
    }

    public void setSyncBookMockPaperBean(SyncBookMockPaperBean retData) {
        syncBookMockPaperBean = retData;
        SpUtil.setSyncMockBook(syncBookMockPaperBean);
    }

    public SyncBookMockPaperBean getSyncBookMockPaperBean() {
        if (syncBookMockPaperBean == null) {
            // 内存中没有时从本地读取
            syncBookMockPaperBean = SpUtil.getSyncBookMockPaperBean();
        }
        return syncBookMockPaperBean;
    }

    /**
     * The old value is compared with the new one before it is overwritten, because the comparison
     * needs both. If getStudentInfo has not been called since the process started, the old value
     * is still null here even when one is stored.
     */
    public void setStudentInfo(StudentInfoBean retData) {
        boolean needUpdatecardinfo = AppUtil.checkDiffCard(studentInfoBean, retData);
        studentInfoBean = retData;
        SpUtil.setKeyUserInfo(studentInfoBean);
        if (needUpdatecardinfo) {
            AppUtil.updateCardInfo();
        }
    }

    /**
     * Same lazy pattern as the other getters: memory first, then SpUtil, with the result cached.
     */
    public StudentInfoBean getStudentInfo() {
        if (studentInfoBean != null) {
            return studentInfoBean;
        }
        studentInfoBean = SpUtil.getKeyUserInfo();
        return studentInfoBean;
    }


    /**
     * Kept in memory only and not persisted, so it is null again after a process restart.
     */
    public void setExciseInfo(ExerciseListBean.ExerciseBean exciseInfo) {
        exerciseBean = exciseInfo;
    }

    public ExerciseListBean.ExerciseBean getExerciseBean() {
        return exerciseBean;
    }

    /**
     * Derives the record folder from the external cache directory. For example, with a cache dir
     * of …/Android/data/pkg/cache, the parent is …/Android/data/pkg and the result is
     * …/Android/data/pkg/files/record. The path is returned and cached only if that folder is
     * readable.
     */
    public String getRecordFile() {
        if (recordPath != null) {
            return recordPath;
        }
        File externalCacheDir = getExternalCacheDir();
        if (externalCacheDir == null) {
            return null;
        }
        File file = externalCacheDir.getParentFile();
        File recordfile = new File(file, "/files/record");
        if (recordfile.canRead()) {
            recordPath = recordfile.getAbsolutePath();
            return recordPath;
        }
        return null;
    }


    /**
     * Never returns null. Stored JSON that is empty, fails to parse or parses to null all leave an
     * empty MisDataList in its place.
     */
    public MisDataList getMisPron() {
        if (misDataList == null) {
            String misJson = SpUtil.getKeyMisPron();
            try {
                if (StringUtil.isEmpty(misJson)) {
                    misDataList = new MisDataList();
                } else {
                    misDataList = GsonUtil.parseJson(misJson, MisDataList.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (misDataList == null) {
                misDataList = new MisDataList();
            }
        }
        return misDataList;
    }

    /**
     * Null resets both the in-memory list and the stored JSON, so later reads see an empty list
     * instead of the old data.
     */
    public void setMisDataList(MisDataList data) {
        if (data != null) {
            misDataList = data;
            SpUtil.setKeyMisPron(new Gson().toJson(misDataList));
        } else {
            misDataList = new MisDataList();
            SpUtil.setKeyMisPron("");
        }
    }

    /**
     * Overriding isLoggable to return true makes every priority log, whatever the build type.
     */
    private void initLogger() {
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }
        });
    }

    /**
     * onCreate already creates the handler; this only guards against it being missing.
     */
    public Handler getHandler() {
        if (mHandler == null) {
            initHandler();
        }
        return mHandler;
    }

    private void initHandler() {
        // The no-argument Handler binds to the calling thread's looper. Called from onCreate, that
        // thread is the main thread.
        mHandler = new Handler();

    }

    public static EsStudentApp getInstance() {
        return sEsStudentApp;
    }

    private void initApp() {
        sEsStudentApp = this;
    }

    private void initUNMP() {
        // The first argument is the menu title shown to the user; the second is the key reported
        // when that item is tapped.
        MenuActionSheetItem itemabout = new MenuActionSheetItem("关于", "gy");
        MenuActionSheetItem item3 = new MenuActionSheetItem("获取当前页面url", "hqdqym");
        MenuActionSheetItem item5 = new MenuActionSheetItem("跳转到宿主原生测试页面", "gotoTestPage");
        List<MenuActionSheetItem> items = new ArrayList<MenuActionSheetItem>();
        items.add(itemabout);
        items.add(item3);
        items.add(item5);
        Log.i("unimp", "onCreate----");

        // Hides the capsule button, styles the menu font, and turns off background running and
        // launching mini-programs from recents.
        DCSDKInitConfig config = new DCSDKInitConfig.Builder()
        .setCapsule(false).setMenuDefFontSize("16px")
                .setMenuDefFontColor("#ff00ff")
                .setMenuDefFontWeight("normal")
                .setEnableBackground(false)
                .setUniMPFromRecents(false)
               .setCapsule(false)
                .build();
        // The init result is only logged, so a failed initialisation is not otherwise handled
        // here.
        DCUniMPSDK.getInstance().initialize(this, config, new IDCUniMPPreInitCallback() {
            @Override
            public void onInitFinished(boolean b) {
                Log.d("unimpaa", "onInitFinished----" + b);
            }
        });
        // Events that UniMPRecordTool does not accept are dropped without invoking jsCallback.
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new IOnUniMPEventCallBack() {
            @Override
            public void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback jsCallback) {
                //判断事件类型，自行处理
                if (!UniMPRecordTool.canHandleEvent(event)) {
                    return;
                }
                // The application instance is passed as the Context for the tool's shared
                // instance.
                UniMPRecordTool.getInstance(EsStudentApp.this).
                        handleEvent(appid, event, data, jsCallback);
            }
        });
    }
}
