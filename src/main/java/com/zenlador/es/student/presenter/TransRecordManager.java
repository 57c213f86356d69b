/*
 * Queues recorded answers and submits them for evaluation through SkManager.existsAudioTrans, one
 * at a time and in order, on a private background HandlerThread. add posts each entry to that
 * thread. CheckList then takes the head of the list and pings a host to test the network, either
 * retrying in 3 s or calling run, which builds a RecordSetting from the entry's parameter map and
 * submits its audio file. The listener callbacks post back to the same thread: a normal reply
 * marks the entry done and passes it to the entry's callback, while an error or unparseable reply
 * resets it for a retry after 5 s. The list, isrun and the retCode values are changed by tasks on
 * that thread, and close and handler are volatile so colse can stop the queue from another thread.
 */
package com.zenlador.es.student.presenter;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrato.listener.OnRecordListener;
import com.ralrato.setting.RecordSetting;
import com.zenlador.es.student.bean.AnswearEntity;
import com.zenlador.es.student.bean.BaseEventBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TransRecordManager {
    /**
     * Head of the queue that CheckList picked last; run copies it into b so the listener lambdas
     * keep working on that entry even if this field changes.
     */
    private BaseEventBean bean;
    /**
     * Pending entries in arrival order; an unsynchronized LinkedList read and changed by
     * handler-thread tasks, with the head removed only once it is finished (retCode 2) or its
     * audio file is missing.
     */
    private List<BaseEventBean> list = new LinkedList<>();
    BaseWangActivity v;
    /**
     * Passed to the class info's getSlack when an open.eval setting is built.
     */
    int from;
    /**
     * Receives 1 for each entry dropped because its audio file doesn't exist.
     */
    MyCallBack<Integer> callback;
    /**
     * Set by colse and checked by every queued task and listener callback, so work arriving after
     * close is dropped.
     */
    public volatile boolean close;
    /**
     * True while an entry is submitted and awaiting its result; CheckList does nothing while it is
     * set, which keeps submissions to one at a time.
     */
    private boolean isrun;
    /**
     * Told "-1" when the network first becomes unreachable and "0" when it comes back, following
     * the num streak in CheckList.
     */
    MyCallBack<String> stringMyCallBack;
    public void setStringMyCallBack(MyCallBack<String> stringMyCallBack) {
        this.stringMyCallBack = stringMyCallBack;
    }

    /**
     * 通过ping命令测试网络质量
     * <p> 如果ping不通会返回false
     * @param ip ip地址，如果为空则使用默认地址
     * @return true：可以ping通，false：ping不通
     */
    public static boolean isAvailableByPing(String ip) {
        // A null or empty ip falls back to the default host.
        if (ip == null || ip.length() <= 0) {
            ip = "ping.ralrato.cn";
        }
        Process process = null;
        Runtime runtime = Runtime.getRuntime();
        try {
            // -c 1 sends one echo request and -w 5 caps the wait at five seconds, so this blocks
            // the calling thread (the handler thread when called from CheckList) for up to about
            // five seconds.
            process = runtime.exec("ping -c 1 -w 5 " + ip);
            int status = process.waitFor();
            PLog.e("Avalible", "Process:" + status);
            // ping exits with 0 only when a reply arrived; any other status, or an exec or wait
            // failure, yields false.
            return status == 0;
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
            runtime.gc();
        }
        return false;
    }
    /**
     * Count of consecutive failed pings, 0 after a success. For example fail, fail, succeed gives
     * 1, 2, then 0, sending "-1" once on the first failure and "0" once on the success.
     */
    int num=0;
    /**
     * Retry task posted by CheckList after a failed ping; the null check makes it a no-op once
     * colse has dropped the handler.
     */
    Runnable checkCallBack = () -> {
        if (this.handler == null) {
            return;
        }
        CheckList();
        UpLoadPhotoHandler h = this.handler;
        if (h != null) {
            h.removeCallbacksAndMessages(this);
        }
    };

    /**
     * Starts the next submission when nothing is in flight: it drops finished heads by recursing,
     * then checks the network and either calls run or reschedules itself in 3 s. Every exception
     * is swallowed, so a failure here leaves the queue waiting for the next add or callback to
     * call it again.
     */
    private void CheckList() {
        try {
            PLog.e("CheckList");
            if (close) {
                return;
            }
            if (isrun || list.size() <= 0) {
                return;
            }
            bean = list.get(0);
            // retCode 2 marks an entry whose result was already delivered; removing it and
            // recursing skips any run of such heads.
            if (bean.getRetCode() == 2) {
                PLog.e("CheckList remove"+bean.getEntity().getPath());
                list.remove(bean);
                CheckList();
                return;
            }
            /**
             * 检测网络
             */
            if (isAvailableByPing(null)) {
                // Only the first success after failures reports "0", so the listener isn't called
                // on every check.
                if(num!=0){
                    MyCallBack<String> cb = stringMyCallBack;
                    if(cb!=null){
                        cb.callback("0");
                    }
                }
                num = 0;
                run();
            } else {
                // Only the first failure of a streak reports "-1".
                if(num==0){
                    MyCallBack<String> cb = stringMyCallBack;
                    if(cb!=null){
                        cb.callback("-1");
                    }
                }
                num++;
                UpLoadPhotoHandler h = handler;
                if (h != null) {
                    // The same head is retried after 3 s; isrun stays false, so an add in the
                    // meantime also triggers a check.
                    h.postDelayed(checkCallBack, 3000);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Submits the current head to SkManager. isrun is set first and cleared again only when a
     * missing file empties the list, or by the posted result handlers, which then call CheckList
     * for the next entry.
     */
    private void run() {
        if (close) {
            return;
        }
        isrun = true;
        BaseEventBean b = bean;
        File file = new File(b.getEntity().getPath());
        // A missing file is reported through the constructor callback with 1 and its entry is
        // removed, then the next head is run directly, without a new ping.
        if (!file.exists()) {
            PLog.e("getPath not found="+b.getEntity().getPath());
            callback.callback(1);
            list.remove(b);
            if (list.size() > 0) {
                bean = list.get(0);
                run();
            } else {
                isrun = false;
            }
            PLog.e("run e1");
            return;
        }
        PLog.e("run 2");
        // Only an entry with retCode 0 is submitted; 1 means it is already in flight.
        if (b.getRetCode() != 0) {
            return;
        }
        b.setRetCode(1);
        AnswearEntity entity = b.getEntity();
        Map<String, String> map = entity.getMap();
        String qType = map.get("qType");
        String refText = map.get("refText");
        RecordSetting setting = null;
        // Without coreType the setting comes from refText and qType (a non-numeric qType becomes
        // 0); otherwise coreType and refText choose it.
        if (StringUtil.isEmpty(map.get("coreType"))) {
            setting = new RecordSetting(refText, StringUtil.parseInt(qType, 0));
        } else {
            setting = new RecordSetting(map.get("coreType"), refText);
        }

        String keypoints = map.get("keypoints");
        if (!StringUtil.isEmpty(keypoints)) {
            setting.setKeypoints(keypoints);
        }
        String keypoints_weight = map.get("keypoints_weight");
        if (!StringUtil.isEmpty(keypoints_weight)) {
            setting.setKeypoints_weight(StringUtil.parseDouble(keypoints_weight, 1));
        }
        String negative_reftext = map.get("negative_reftext");
        if (!StringUtil.isEmpty(negative_reftext)) {
            setting.setNegativeReftext(negative_reftext);
        }
        String negative_keypoints = map.get("negative_keypoints");
        if (!StringUtil.isEmpty(negative_keypoints)) {
            setting.setNegative_keypoints(negative_keypoints);
        }
        // precision defaults to 1; for open.eval, para.eval and choice.rec the class info's custom
        // precision overwrites it below.
        setting.setPrecision(StringUtil.parseDouble(map.get("precision"), 1));
        StudentInfoBean infoBean = EsStudentApp.getInstance().getStudentInfo();
        // With class info the core type decides where slack comes from; without it slack comes
        // from the map, default 0.
        if (infoBean.getClass_info() != null) {
            switch (setting.getCoreType()) {
                case "open.eval":
                    setting.setSlack(StringUtil.parseDouble(infoBean.getClass_info().getSlack(from), 0));
                    setting.setPrecision(infoBean.getClass_info().getCusPrecision());
                    break;
                case "para.eval":
                case "choice.rec":
                    setting.setSlack(StringUtil.parseDouble(map.get("slack"), 0));
                    setting.setPrecision(infoBean.getClass_info().getCusPrecision());
                    break;
                case "word.eval.pro":
                    // word.eval.pro sets no slack. It reads the URL-encoded item_keyword JSON and
                    // turns its yb array into a customized pronunciation: item_keyword
                    // {"yb":["a","b"]} with refText "cat" gives
                    // {"type":"IPA88","pron":{"cat":["a","b"]}}, though HashMap may order the keys
                    // differently.
                    String tempkeypoints = Uri.decode(map.get("item_keyword"));
                    String[] strs = null;
                    try {
                        JsonElement el = new JsonParser().parse(tempkeypoints).getAsJsonObject().get("yb");
                        if (el != null && !el.isJsonNull()) {
                            JsonArray list = el.getAsJsonArray();
                            strs = new String[list.size()];
                            if (list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    // Double quote characters inside each element are removed.
                                    strs[i] = list.get(i).getAsString().replaceAll("\"", "");
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    setting.setDict_type("IPA88");
                    // With no yb entries, or JSON that failed to parse, only the dictionary type
                    // is set.
                    if (strs != null && strs.length > 0) {
                        Map<String, Object> tempMap = new HashMap<>();
                        tempMap.put("type", "IPA88");
                        Map<String, Object> pron = new HashMap<>();
                        pron.put(refText, strs);
                        tempMap.put("pron", pron);
                        String json = new Gson().toJson(tempMap);
                        PLog.e(json);
                        setting.setCustomized_pron(json);
                    }
                    break;
                default:
                    setting.setSlack(StringUtil.parseDouble(map.get("slack"), 0));
            }
        } else {
            setting.setSlack(StringUtil.parseDouble(map.get("slack"), 0));
        }
        PLog.e("run 3");
        // attachAudioUrl defaults to 1, so the audio URL is requested unless the map holds 0.
        setting.setNeedAttachAudioUrlInResult(StringUtil.parseInt(map.get("attachAudioUrl"), 1) != 0 ? true : false);
        setting.setNeedRequestParamsInResult(true);
        setting.setNeedWordScoreInParagraph(true);
        setting.setNeedPhonemeOutputInWord(false);
        setting.setAgegroup(3);
        // scale defaults to 100 when missing or non-numeric.
        setting.setScaleD(StringUtil.parseDouble(map.get("scale"), 100));
        // Prefer an .opus file next to the .wav when one exists
        File file1 = file;
        try {
            // Everything before the first ".wav" plus ".opus": /a/b/q1.wav gives /a/b/q1.opus. A
            // path without ".wav" keeps its whole name, so q1.mp3 gives q1.mp3.opus; when the opus
            // file doesn't exist the original file is used.
            String opusPath = b.getEntity().getPath().split("\\.wav")[0] + ".opus";
            file1 = new File(opusPath);
            if (file1.exists()) {
                try {
                    setting.setAudioType("opus");
                } catch (Exception e) {

                }
            } else {
                file1 = file;
            }
        } catch (Exception e) {

        }
        // The chosen file is passed as its directory plus its file name.
        setting.setRecordFilePath(file1.getParent());
        setting.setRecordName(file1.getName());
        // close may have been set while the setting was built; checking again avoids submitting
        // after colse has cancelled the feed.
        if (close) {
            return;
        }
        // Effectively final copy so the listener lambdas can log the setting.
        RecordSetting setting1 = setting;
        // Each listener callback only posts its state changes to the handler, keeping the list,
        // isrun and retCode on that thread.
        SkManager.getInstance().existsAudioTrans(setting, new OnRecordListener() {


            @Override
            public void onRecordStart() {
                if (close) {
                    return;
                }
                UpLoadPhotoHandler h = handler;
                if (h == null) {
                    return;
                }
                h.post(() -> {
                    if (close) {
                        return;
                    }
                    // Re-marks the entry as in flight from the handler thread.
                    b.setRetCode(1);
                });

            }

            @Override
            public void onRecording(int data, int eventType) {

            }

            @Override
            public void onRecordEnd(String s) {
                if (close) {
                    return;
                }
                PLog.e(s);
                UpLoadPhotoHandler h = handler;
                if (h == null) {
                    return;
                }
                try {
                    JsonObject object = new JsonParser().parse(s).getAsJsonObject();
                    if (object.has("errId")) {
                        h.postDelayed(() -> {
                            if (close) {
                                return;
                            }
                            // Clearing isrun and setting retCode back to 0 lets CheckList pick the
                            // same head again, after a fresh ping.
                            isrun = false;
                            b.setRetCode(0);
                            try {
                                Map<String, String> msg = new HashMap<>();
                                msg.put("status", "success");
                                msg.put("setting", setting1.toString());
                                msg.put("errId", object.get("errId").getAsString());
                                if (object.has("token")) {
                                    msg.put("token", object.get("token").getAsString());
                                } else {
                                    msg.put("reponse", s);
                                }
                                // Records the failed attempt; any failure while writing the record
                                // is ignored so the retry still happens.
                                AppUtil.insert("existsAudioTrans err", new Gson().toJson(msg));
                            } catch (Exception e2) {
                            }
                            CheckList();
                        }, 5000);
                    } else {
                        h.post(() -> {
                            if (close) {
                                return;
                            }
                            isrun = false;
                            // retCode 2 lets the next CheckList remove this head; the entry's own
                            // callback receives the raw reply string.
                            b.setRetCode(2);
                            b.getCallBack().callback(s);
                            try {
                                Map<String, String> msg = new HashMap<>();
                                msg.put("status", "success");
                                msg.put("setting", setting1.toString());
                                if (object.has("token")) {
                                    msg.put("token", object.get("token").getAsString());
                                } else {
                                    msg.put("reponse", s);
                                }
                                AppUtil.insert("existsAudioTrans success", new Gson().toJson(msg));
                            } catch (Exception e2) {
                            }
                            CheckList();
                        });
                    }
                } catch (Exception e) {
                    // An unparseable reply is handled like errId: logged with the raw string and
                    // retried after 5 s.
                    h.postDelayed(() -> {
                        if (close) {
                            return;
                        }
                        isrun = false;
                        b.setRetCode(0);
                        try {
                            Map<String, String> msg = new HashMap<>();
                            msg.put("status", "paser Exception");
                            msg.put("setting", setting1.toString());
                            msg.put("reponse", s);
                            AppUtil.insert("existsAudioTrans Exception", new Gson().toJson(msg));
                        } catch (Exception e2) {
                        }
                        CheckList();
                    }, 5000);
                }
            }
        });
    }

    /**
     * Handler for the manager's background thread; colse sets it to null, so users copy it to a
     * local and null-check it before posting.
     */
    volatile UpLoadPhotoHandler handler;


    /**
     * Each manager starts its own HandlerThread named after the activity's simple class name,
     * which runs until colse quits its looper.
     */
    public TransRecordManager(BaseWangActivity v, int from, MyCallBack<Integer> callback) {
        this.v = v;
        this.from = from;
        this.callback = callback;
        handler = UpLoadPhotoHandler.createOnNewThread(v.getClass().getSimpleName());
    }

    /**
     * Queues an entry with its result callback; the append happens on the handler thread 10 ms
     * later, and is skipped if colse runs first.
     */
    public void add(AnswearEntity entity, MyCallBack<String> callback) {
        if (close) {
            return;
        }
        handler.postDelayed(() -> {
            if (close) return;
            BaseEventBean bean = new BaseEventBean();
            bean.setEntity(entity);
            bean.setCallBack(callback);
            list.add(bean);
            CheckList();
        }, 10);
    }

    /**
     * Stops the queue. Only the first call cancels the SDK feed and clears the list; later calls
     * find the handler null and do nothing more. The clear is posted so the list is still changed
     * on the handler thread, and quitSafely still runs that already-due post before the thread
     * ends.
     */
    public void colse() {
        PLog.e("close");
        UpLoadPhotoHandler h = handler;
        boolean first = !close;
        close = true;
        if (h != null) {
            // Removes every queued task, including pending retries and 10 ms add tasks, before the
            // clear is posted.
            h.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (first) {
            SkManager.getInstance().cancelfeed();
            if (h != null) {
                h.post(() -> list.clear());
            } else {
                list.clear();
            }
        }
        if (h != null) {
            h.getLooper().quitSafely();
        }
    }

    /**
     * Handler bound to a given looper; only posted Runnables run on it, so handleMessage does
     * nothing.
     */
    private static class UpLoadPhotoHandler extends Handler {

        public UpLoadPhotoHandler(Looper looper) {
            super(looper);
        }

        /**
         * Starts a new HandlerThread and binds to its looper; getLooper waits until the thread has
         * prepared it.
         */
        public static UpLoadPhotoHandler createOnNewThread(String name) {
            HandlerThread handlerThread = new HandlerThread(name);
            handlerThread.start();
            return new UpLoadPhotoHandler(handlerThread.getLooper());
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

}
