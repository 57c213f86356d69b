/*
 * SkManager is a process-wide singleton that sits between the app and a speech scoring engine plus
 * a local audio recorder. It tracks two things: engine initialisation in `state`, and the
 * recording lifecycle in `recordState`. Cloud recordings pass each engine callback through an
 * anonymous listener. That listener reads the caller's listener from a field, so clearing the
 * field silences later callbacks. Local recordings write a WAV file and can also encode an Opus
 * copy on a background handler. Static `getReCordSet` builders turn a question type, its text and
 * class settings into a `RecordSetting`.
 */
package com.zenlador.es.student.manage;

import android.widget.Toast;

import com.ralrato.CustomParam;
import com.ralrato.STRecorder;
import com.ralrato.SkEgnManager;
import com.ralrato.listener.OnInitEngineListener;
import com.ralrato.listener.OnRecordListener;
import com.ralrato.listener.OnRecorderListener;
import com.ralrato.setting.EngineSetting;
import com.ralrato.setting.RecordSetting;
import com.zenlador.es.student.bean.OpusZip;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.OnMyRecorderListener;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.UUID;

public class SkManager {
    /**
     * These four constants are the values of `recordState`. The separate `state` field uses -1, 0
     * and 1, which are set by the engine init listener.
     */
    public static final int RECORDING = 1;
    public static final int STOP = 2;
    public static final int PAUSE = 3;
    public static final int END = 4;

    /**
     * -1 means not initialised or init failed, 0 means init is in progress, and 1 means init
     * succeeded. `init()` only calls the engine while this is -1.
     */
    private int state = -1;
    private EngineSetting setting;
    /**
     * Starts at STOP, so stop or cancel calls made before any recording skip the engine call.
     */
    private int recordState = STOP;
    /**
     * The anonymous wrappers read these fields rather than their parameters. Nulling a field, as
     * `stopCancel` or `cancelRecord` do, stops forwarding to the caller even if the engine still
     * reports.
     */
    OnRecordListener OnRecordListener;
    OnRecorderListener OnRecorderListener;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRecordState() {
        return recordState;
    }

    public void setRecordState(int recordState) {
        this.recordState = recordState;
    }

    /**
     * The listener is dropped first, so a result produced by the cancel is not forwarded. The
     * engine cancel is only issued when a recording is not already marked STOP.
     */
    public void stopCancel() {
        OnRecordListener = null;
        if (recordState != STOP) {
            recordState = STOP;
            SkEgnManager.getInstance(EsStudentApp.getInstance()).cancel();
        }
    }

    /**
     * Created with the singleton on a thread named "SkManager". `startRecordLocal` posts each
     * recorded chunk here so Opus encoding and file writes stay off the recorder callback.
     */
    final FetchImageHandler fetchImageHandler = FetchImageHandler.createOnNewThread("SkManager");

    /**
     * Configures the shared `EngineSetting` once: log level 3, voice activity detection on, and an
     * init listener that drives `state`. On failure the listener shows a toast and resets `state`
     * to -1, so a later `init()` tries again.
     */
    private SkManager() {
        setting = EngineSetting.getInstance(EsStudentApp.getInstance());
        setting.setLogLevel(3);
        setting.setVADEnabled(true);
        setting.setOnInitEngineListener(new OnInitEngineListener() {
            @Override
            public void onStartInitEngine() {
                state = 0;
            }

            @Override
            public void onInitEngineSuccess() {
                state = 1;
            }

            @Override
            public void onInitEngineFailed(String msg) {
                Toast.makeText(EsStudentApp.getInstance(), "初始化引擎失败", Toast.LENGTH_SHORT).show();
                state = -1;
            }
        });
    }

    /**
     * The holder class is only loaded on the first call, so the instance is created lazily, and
     * the JVM's class initialisation makes that creation happen once.
     */
    public static SkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Because `onStartInitEngine` sets `state` to 0, calls made while init is still running take
     * the logging branch instead of starting a second init.
     */
    public void init() {
        if (state == -1) {
            String strApplicationKey = "YOUR_APP_KEY";
            String strSecretKey = "YOUR_SECRET_KEY";
            String userId = "android";
            SkEgnManager.getInstance(EsStudentApp.getInstance()).initCloudEngine(
                    strApplicationKey,
                    strSecretKey,
                    userId,
                    setting);
        } else {
            PLog.e("SkEgnManager had inited");
        }
    }

    public void initFoces() {
        initFocesIfneed();
    }

    /**
     * Decides by asking the engine for its current engine type rather than checking `state`, so it
     * can start init even when `state` is 0 or 1, as long as the engine reports no type.
     */
    public void initFocesIfneed() {
        if (SkEgnManager.getInstance(EsStudentApp.getInstance()).getCurrentEngineType() == null) {
            String strApplicationKey = "YOUR_APP_KEY";
            String strSecretKey = "YOUR_SECRET_KEY";
            String userId = "android";
            SkEgnManager.getInstance(EsStudentApp.getInstance()).initCloudEngine(
                    strApplicationKey,
                    strSecretKey,
                    userId,
                    setting);
        }
    }

    /**
     * Cloud evaluation: stops any playback, stores the caller's listener, and starts the engine
     * with a wrapper that keeps `recordState` in step.
     */
    public void startRecord(RecordSetting setting, final OnRecordListener mOnRecordListener) {
        // Playback is stopped before recording when the player reports PLAYING.
        if (AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).getVoiceStatus() == AudioPlayerManager.PLAYING) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        }
        this.OnRecordListener = mOnRecordListener;
        String coreType = setting.getCoreType();
        // The three word-level core types have their protocol set to "http" before the recording
        // starts; other core types keep the protocol already in the setting.
        if ("word.eval".equals(coreType) || "word.eval.pro".equals(coreType) || "word.eval.promax".equals(coreType)) {
            setting.setProtocol("http");
        }
        SkEgnManager.getInstance(EsStudentApp.getInstance()).startRecord(setting, new OnRecordListener() {
            @Override
            public void onRecordStart() {
                recordState = RECORDING;
                if (OnRecordListener != null) {
                    OnRecordListener.onRecordStart();
                }
            }

            @Override
            public void onRecording(int timestamp, int volume) {
                if (OnRecordListener != null) {
                    OnRecordListener.onRecording(timestamp, volume);
                }
            }

            @Override
            public void onRecordEnd(String result) {
                // If `stopRecord` or a cancel already set STOP, the late result leaves it at STOP.
                // Otherwise the finished recording moves to END.
                if (recordState != STOP) {
                    recordState = END;
                }
                if (OnRecordListener != null) {
                    OnRecordListener.onRecordEnd(result);
                }
            }
        });
    }

    /**
     * Variant for recorder-style callbacks: the wrapper is registered on the engine first, then
     * recording starts. Scores arrive through `onScore`, which applies the same STOP/END rule as
     * the other overload.
     */
    public void startRecord(RecordSetting setting, final OnMyRecorderListener mOnRecordListener) {
        if (AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).getVoiceStatus() == AudioPlayerManager.PLAYING) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        }
        this.OnRecorderListener = mOnRecordListener;
        SkEgnManager.getInstance(EsStudentApp.getInstance()).setOnRecorderListener(new OnRecorderListener() {
            @Override
            public void onStart() {
                recordState = RECORDING;
                if (OnRecorderListener != null) {
                    OnRecorderListener.onStart();
                }
            }

            @Override
            public void onStartRecordFail(String s) {
                if (OnRecorderListener != null) {
                    OnRecorderListener.onStartRecordFail(s);
                }
            }

            @Override
            public void onPause() {
                if (OnRecorderListener != null) {
                    mOnRecordListener.onPause();
                }
            }

            @Override
            public void onTick(long l, double v) {
                if (OnRecorderListener != null) {
                    mOnRecordListener.onTick(l, v);
                }
            }

            @Override
            public void onRecordEnd() {
                if (OnRecorderListener != null) {
                    mOnRecordListener.onRecordEnd();
                }
            }

            @Override
            public void onRecording(int i, int i1) {
                if (OnRecorderListener != null) {
                    OnRecorderListener.onRecording(i, i1);
                }
            }

            @Override
            public void onScore(String s) {
                if (recordState != STOP) {
                    recordState = END;
                }
                if (OnRecorderListener != null) {
                    OnRecorderListener.onScore(s);
                }
            }
        });
        // The cast gives the null argument a type, which makes the call pick the engine's
        // `startRecord` overload that takes an `OnRecorderListener`.
        SkEgnManager.getInstance(EsStudentApp.getInstance()).startRecord(setting, (OnRecorderListener) null);
    }


    /**
     * Stops rather than cancels and leaves the listener set, so the engine's result can still
     * reach the caller. Because the state is now STOP, that result will not move it to END.
     */
    public void stopRecord() {
        if (recordState != STOP) {
            recordState = STOP;
            PLog.e("stopRecord");
            SkEgnManager.getInstance(EsStudentApp.getInstance()).stopRecord();
        }
    }

    /**
     * Returns false only when this class already says STOP and the engine is not recording. For
     * example, after a result `recordState` is END, so the check fails and the engine is still
     * cancelled, returning true.
     */
    public boolean cancelRecord() {
        OnRecordListener = null;
        if (recordState == STOP && SkEgnManager.getInstance(EsStudentApp.getInstance()).getEngineStatus() != SkEgnManager.engine_status.RECORDING)
            return false;
        recordState = STOP;
        PLog.e("cancelRecord");
        SkEgnManager.getInstance(EsStudentApp.getInstance()).cancel();
        return true;
    }

    /**
     * Same guard as `cancelRecord`, but it stops the engine and keeps the listener, so a pending
     * result is still delivered.
     */
    public boolean stopRecordRes() {
        if (recordState == STOP && SkEgnManager.getInstance(EsStudentApp.getInstance()).getEngineStatus() != SkEgnManager.engine_status.RECORDING)
            return false;
        recordState = STOP;
        PLog.e("stopRecordRes");
        SkEgnManager.getInstance(EsStudentApp.getInstance()).stopRecord();
        return true;
    }

    /**
     * Scores audio described by the setting instead of recording live. `recordState` stays STOP
     * for the whole run, and the caller's listener is cleared after its one `onRecordEnd` call.
     */
    public void existsAudioTrans(final RecordSetting setting, final OnRecordListener feedbackRecordListener) {
        PLog.e("ready existsAudioTrans");
        recordState = STOP;
        this.OnRecordListener = feedbackRecordListener;
        PLog.e("start existsAudioTrans");
        SkEgnManager.getInstance(EsStudentApp.getInstance()).existsAudioTrans(setting, new OnRecordListener() {
            @Override
            public void onRecordStart() {
                PLog.e("existsAudioTrans start");
                if (OnRecordListener != null) {
                    OnRecordListener.onRecordStart();
                }
            }

            @Override
            public void onRecording(int soundIntensity, int bufferSize) {
                if (OnRecordListener != null) {
                    OnRecordListener.onRecording(soundIntensity, bufferSize);
                }
            }

            @Override
            public void onRecordEnd(String result) {
                PLog.e("existsAudioTrans onRecordEnd" + result);
                recordState = STOP;
                if (OnRecordListener != null) {
                    OnRecordListener.onRecordEnd(result);
                    OnRecordListener = null;
                }
            }
        }, 4096, 0);
    }

    /**
     * Records locally to a WAV file in the SK directory; a null name becomes a dash-free random
     * UUID plus ".wav". When `needZip` is true, an Opus file next to it is opened and the
     * encoder's opening bytes from `encodeStart` are written first.
     */
    public void startRecordLocal(String fileName, MyCallBack<String> fileCallBack, final boolean needZip) {
        PLog.e("startRecordLocal");
        if (AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).getVoiceStatus() == AudioPlayerManager.PLAYING) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
            PLog.e("stopVoice");
        }
        if (fileName == null) {
            fileName = UUID.randomUUID().toString().replaceAll("-", "") + ".wav";
        }
        String file = new File(FileUtil.getSKDir(), fileName).getAbsolutePath();
        OpusZip zip = null;
        RandomAccessFile opusfile = null;
        if (needZip) {
            try {
                // Takes the text before ".wav" and adds ".opus", for example "/dir/abc.wav"
                // becomes "/dir/abc.opus".
                String opusFile = file.split("\\.wav")[0] + ".opus";
                File opusf = new File(opusFile);
                byte[] outbuf = new byte[10240];
                opusfile = new RandomAccessFile(opusf, "rw");
                zip = new OpusZip();
                opusfile.write(outbuf, 0, zip.encodeStart(outbuf, 10240));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final OpusZip finalZip = zip;
        final RandomAccessFile finalOpusfile = opusfile;
        final byte[] outBytes = new byte[10240];
        // Chunks are only used when `needZip` is true; otherwise this callback does nothing with
        // them.
        STRecorder.getInstance(null, "wav").start(file, new STRecorder.Callback() {
            // Per-recording state used only inside the posted tasks. `lastBytes` keeps the latest
            // chunk for the closing encode, and `ended` makes finalisation happen at most once.
            byte[] lastBytes = null;
            boolean ended = false;

            @Override
            public void run(byte[] bytes, int len) {
                if (needZip) {
                    fetchImageHandler.post(() -> {
                        try {
                            // null data with length -1 marks the end of the recording
                            if (bytes == null && len == -1) {
                                if (ended) return;
                                // Finalisation waits for `recordState` to be STOP when the task
                                // runs. An end marker that arrives while the state is RECORDING or
                                // PAUSE is dropped.
                                if (recordState != STOP) return;
                                int ret1 = finalZip.encodeAppend(lastBytes, 0, 1, outBytes, 10240);
                                if (ret1 > 0) {
                                    finalOpusfile.write(outBytes, 0, ret1);
                                }
                                // Release and close sit in separate try blocks, so a failing
                                // release still lets the Opus file close.
                                try {
                                    finalZip.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    finalOpusfile.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                ended = true;
                            } else {
                                if (ended) return;
                                // Each chunk is encoded into `outBytes`, and only a positive byte
                                // count is written. Chunks arriving after finalisation are
                                // ignored.
                                lastBytes = bytes;
                                int ret = finalZip.encodeAppend(bytes, len, 0, outBytes, 10240);
                                if (ret > 0) {
                                    finalOpusfile.write(outBytes, 0, ret);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        });
        // The WAV path is handed back right after the recorder starts, while recording is still
        // running, and only then is the state set to RECORDING.
        fileCallBack.callback(file);
        recordState = RECORDING;
    }

    /**
     * Pausing is only allowed from RECORDING. The return value tells the caller whether the
     * recorder was actually paused.
     */
    public boolean pauseRecord() {
        PLog.e("pauseRecord");
        if (recordState == RECORDING) {
            PLog.e("do pauseRecord");
            recordState = PAUSE;
            STRecorder.getInstance().pause();
            return true;
        }
        return false;
    }

    /**
     * Resuming is only allowed from PAUSE, so calling it while recording or stopped returns false
     * and does nothing.
     */
    public boolean restartRecord() {
        PLog.e("restartRecord");
        if (recordState == PAUSE) {
            PLog.e("dorestartRecord");
            recordState = RECORDING;
            STRecorder.getInstance().restart();
            return true;
        }
        return false;
    }

    /**
     * STOP is set before the recorder stops, so an end marker handled afterwards passes the
     * `recordState` check in `startRecordLocal` and finalises the Opus file.
     */
    public void stopRecordLocal() {
        if (STRecorder.getInstance().isRecording) {
            recordState = STOP;
            STRecorder.getInstance().stop();
        }
    }

    /**
     * The recorder is only cancelled if it reports recording, but the listener and STOP state are
     * reset every time.
     */
    public void cancelRecordLocal() {
        if (STRecorder.getInstance().isRecording) {
            STRecorder.getInstance().cancel();
        }
        OnRecordListener = null;
        recordState = STOP;
    }

    /**
     * Unlike `stopCancel`, this cancels the engine without checking `recordState`.
     */
    public void cancelfeed() {
        SkEgnManager.getInstance(EsStudentApp.getInstance()).cancel();
        OnRecordListener = null;
        recordState = STOP;
    }

    private static class SingletonHolder {
        private static final SkManager INSTANCE = new SkManager();
    }

    /**
     * Passes the values straight into a setting built from the answer content and question type.
     * Unlike the other builders, no core type is chosen here.
     */
    public static RecordSetting getReCordSet(int qtype, String answer_content, boolean needAttachAudioUrlInResult, double scale, double precision, String rerecordFilePath) {
        RecordSetting setting = new RecordSetting(answer_content, qtype);
        setting.setNeedAttachAudioUrlInResult(needAttachAudioUrlInResult);
        setting.setScaleD(scale);
        setting.setPrecision(precision);
        setting.setRecordFilePath(rerecordFilePath);
        return setting;
    }

    /**
     * Core type rules: type 2 gives "sent.eval.pro", type 4 gives "para.eval", and any other type
     * gives "word.eval.pro" when the content has no space, otherwise "sent.eval.pro". For example,
     * type 1 with "apple" gives the word type, and type 3 with "good morning" gives the sentence
     * type. The content must not be null for types other than 2 and 4.
     */
    public static RecordSetting getReCordSet(int quest_type, String content, int type) {
        String coreType;
        if (quest_type == 2) {
            coreType = "sent.eval.pro";
        } else if (quest_type == 4) {
            coreType = "para.eval";
        } else {
            if (!content.contains(" ")) {
                coreType = "word.eval.pro";
            } else {
                coreType = "sent.eval.pro";
            }
        }
        RecordSetting setting = new RecordSetting(coreType, content);
        if (coreType == "para.eval") {
            setting.setVADEnabled(false);
        }
        setting.setNeedSoundIntensity(true);
        setting.setOutput_rawtext(1);
        setting.setNeedAttachAudioUrlInResult(true);
        // `getStudentInfo()` is dereferenced without a check, so student info must be loaded
        // before this is called.
        StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
        // With class info, slack is parsed from the class setting for `type`, with 0 as the
        // default. Score engine 1 adds a custom parameter, but only for the sentence core type.
        // Without class info, only type 1 gets a slack value.
        if (studentInfo.getClass_info() != null) {
            double slack = StringUtil.parseDouble(studentInfo.getClass_info().getSlack(type), 0);
            setting.setSlack(slack);
            if (studentInfo.getClass_info().getScore_engine() == 1) {
                if ("sent.eval.pro".equals(setting.getCoreType())) {
                    CustomParam param = new CustomParam("yys", 1);
                    ArrayList<CustomParam> params = new ArrayList<>();
                    params.add(param);
                    setting.setNewParams(params);
                }
            }
        } else if (quest_type == 1) {
            // Slack is 0.3 only for non-empty content of at most three characters that starts with
            // "i" in any case. For example, "It" gets 0.3, and "apple" or "Ship" get 0.0.
            if (StringUtil.isEmpty(content) || content.length() > 3 || !content.toLowerCase().startsWith("i"))
                setting.setSlack(0.0);
            else setting.setSlack(0.3);
        }
        setting.setScale(100);
        setting.setPrecision(1.0);
        setting.setDict_type("IPA88");
        // Both seek values fall back to 100 when there is no class info.
        final int seekSent = studentInfo.getClass_info() != null ? studentInfo.getClass_info().getVad_seek_sent() : 100;
        final int seekWord = studentInfo.getClass_info() != null ? studentInfo.getClass_info().getVad_seek_word() : 100;
        // Type 1 uses the word seek and age group 2, type 2 uses the sentence seek, and other
        // types use 100. Type 3 then overrides the seek with the word seek and uses the content
        // itself as the customised pronunciation.
        if (quest_type == 1) {
            setting.setSeek(seekWord);
            setting.setRef_length(100);
            setting.setAgegroup(2);
        } else if (quest_type == 2) {
            setting.setSeek(seekSent);
            setting.setRef_length(100);
        } else {
            setting.setSeek(100);
            setting.setRef_length(100);
        }
        if (quest_type == 3) {
            setting.setSeek(seekWord);
            setting.setRef_length(100);
            setting.setCustomized_pron(content);
        }
        return setting;
    }

    /**
     * Variant with a separate pronunciation string. It has no "para.eval" branch, so type 4 is
     * chosen by spaces like the other types. It also sets no seek, reference length, sound
     * intensity or raw text, and only type 3 gets the IPA88 dictionary and the given
     * pronunciation.
     */
    public static RecordSetting getReCordSet(int quest_type, String content, String pron, int type) {
        String coreType;
        if (quest_type == 2) {
            coreType = "sent.eval.pro";
        } else {
            if (!content.contains(" ")) {
                coreType = "word.eval.pro";
            } else {
                coreType = "sent.eval.pro";
            }
        }
        RecordSetting setting = new RecordSetting(coreType, content);
        setting.setVADEnabled(true);
        setting.setNeedAttachAudioUrlInResult(true);
        setting.setScale(100);
        setting.setPrecision(1.0);
        StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
        if (studentInfo.getClass_info() != null) {
            double slack = StringUtil.parseDouble(studentInfo.getClass_info().getSlack(type), 0);
            setting.setSlack(slack);
            if (studentInfo.getClass_info().getScore_engine() == 1) {
                if ("sent.eval.pro".equals(setting.getCoreType())) {
                    CustomParam param = new CustomParam("yys", 1);
                    ArrayList<CustomParam> params = new ArrayList<>();
                    params.add(param);
                    setting.setNewParams(params);
                }
            }
        } else if (quest_type == 1) {
            if (StringUtil.isEmpty(content) || content.length() > 3 || !content.toLowerCase().startsWith("i"))
                setting.setSlack(0.0);
            else setting.setSlack(0.3);
        }
        if (quest_type == 3) {
            setting.setDict_type("IPA88");
            PLog.e(pron);
            setting.setCustomized_pron(pron);
        }
        return setting;
    }


}
