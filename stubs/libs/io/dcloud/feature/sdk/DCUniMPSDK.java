// Stand-in for the unserved uni-app mini-program SDK (io.dcloud): the mini-program host. It keeps
// released mini-programs under <files dir>/apps/<appid>/www: releaseWgtToRunPath unpacks a .wgt
// (a zip) there, isExistsApp checks that folder and getAppVersionInfo reads the version from its
// manifest.json. No JS runtime exists here: openUniMP records the mini-program as running and
// returns its handle, and deliverUniMPEvent plays the part of the running mini-program by sending
// an event to the host app's event callback.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, RunningApp> running = new HashMap<>();
    private Context context;
    private IOnUniMPEventCallBack eventCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUniMPPreInitCallback callback) {
        this.context = context.getApplicationContext();
        if (callback != null) {
            callback.onInitFinished(true);
        }
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        this.eventCallBack = callBack;
    }

    /**
     * Unpacks the .wgt into the mini-program's run folder, replacing an older release, in the
     * background; the callback gets 1 on the main thread when done, or -1 and the reason.
     */
    public void releaseWgtToRunPath(final String appid, final UniMPReleaseConfiguration configuration, final IUniMPReleaseCallBack callBack) {
        new Thread(() -> {
            String error = null;
            try {
                release(appid, new File(configuration.wgtPath));
            } catch (Exception e) {
                error = e.getMessage() == null ? e.toString() : e.getMessage();
            }
            final String reason = error;
            mainHandler.post(() -> callBack.onCallBack(reason == null ? 1 : -1, reason));
        }, "unimp-release").start();
    }

    public boolean isExistsApp(String appid) {
        File www = runPath(appid);
        String[] files = www == null ? null : www.list();
        return files != null && files.length > 0;
    }

    /** The "version" object ({"name", "code"}) of the released manifest.json, or null. */
    public JSONObject getAppVersionInfo(String appid) {
        File manifest = runPath(appid) == null ? null : new File(runPath(appid), "manifest.json");
        if (manifest == null || !manifest.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(manifest)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            JSONObject version = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).optJSONObject("version");
            return version == null ? null : new JSONObject().put("name", version.opt("name")).put("code", version.opt("code"));
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens a released mini-program at configuration.path; throws when it was never released. */
    public IUniMP openUniMP(Context context, String appid, UniMPOpenConfiguration configuration) throws Exception {
        if (!isExistsApp(appid)) {
            throw new Exception("Mini-program " + appid + " is not released");
        }
        RunningApp app = new RunningApp(appid, configuration == null ? null : configuration.path);
        running.put(appid, app);
        return app;
    }

    /**
     * Sends an event from the running mini-program appid to the host app, as its JS would; false
     * when that mini-program is not running or the host set no event callback.
     */
    public boolean deliverUniMPEvent(String appid, String event, Object data, DCUniMPJSCallback callback) {
        if (!running.containsKey(appid) || eventCallBack == null) {
            return false;
        }
        eventCallBack.onUniMPEventReceive(appid, event, data, callback);
        return true;
    }

    private File runPath(String appid) {
        return context == null ? null : new File(context.getFilesDir(), "apps/" + appid + "/www");
    }

    private void release(String appid, File wgt) throws IOException {
        File www = runPath(appid);
        if (www == null) {
            throw new IOException("SDK not initialized");
        }
        if (!wgt.isFile()) {
            throw new IOException("wgt not found: " + wgt);
        }
        File staging = new File(www.getParentFile(), "www.tmp");
        deleteTree(staging);
        String root = staging.getCanonicalPath() + File.separator;
        int count = 0;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(wgt))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(staging, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Bad entry in wgt: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        copy(zip, out);
                    }
                    count++;
                }
            }
        }
        if (count == 0) {
            deleteTree(staging);
            throw new IOException("wgt holds no files: " + wgt);
        }
        deleteTree(www);
        if (!staging.renameTo(www)) {
            throw new IOException("Cannot move release into " + www);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    private class RunningApp implements IUniMP {
        private final String appid;
        final String path;

        RunningApp(String appid, String path) {
            this.appid = appid;
            this.path = path;
        }

        @Override
        public String getAppid() {
            return appid;
        }

        @Override
        public boolean isRuning() {
            return running.get(appid) == this;
        }

        @Override
        public boolean closeUniMP() {
            return running.remove(appid, this);
        }
    }
}
