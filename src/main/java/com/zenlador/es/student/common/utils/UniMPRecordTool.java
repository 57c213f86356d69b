/*
 * Bridges mini-program JS events to native audio recording and playback, answering each request
 * through a DCUniMPJSCallback as a JSON string. Every event is posted to one main-looper Handler,
 * and so are all recorder, upload and MediaPlayer callbacks, so the state fields are only changed
 * on that thread. A recording runs in one of two modes. With a "request" payload it goes through
 * SkManager and returns the engine's result string. Without one, STRecorder writes a local AAC
 * file, which stop uploads through the OSS uploader before answering with local, object-key and
 * CDN paths. Playback keeps one MediaPlayer with a once-a-second progress ticker, and starting a
 * recording interrupts active playback.
 */
package com.zenlador.es.student.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ralrato.STRecorder;
import com.ralrato.listener.OnRecordListener;
import com.ralrato.listener.OnSTRecorderListener;
import com.ralrato.setting.RecordSetting;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.service.AliyunOssUploader;
import com.zenlador.es.student.manage.SkManager;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * UniMP 录音工具。
 */
public class UniMPRecordTool {
    private static final String TAG = "UniMPRecordTool";
    /**
     * Prefix joined to an uploaded object key by buildOssUrl to form the "ossUrl" field of the
     * stop response.
     */
    private static final String OSS_CDN_HOST = "https://res.audio-cdn.example/";

    private static final String EVENT_RECORD_START = "recordStart";
    private static final String EVENT_RECORD_STOP = "recordStop";
    private static final String EVENT_RECORD_CANCEL = "recordCancel";
    private static final String EVENT_AUDIO_PLAY = "audioPlay";
    private static final String EVENT_AUDIO_PAUSE = "audioPause";
    private static final String EVENT_AUDIO_STOP = "audioStop";
    /**
     * Each audio action accepts two event names; the is*AudioEvent helpers match either form.
     */
    private static final String EVENT_AUDIO_PLAY_ALIAS = "playAudio";
    private static final String EVENT_AUDIO_PAUSE_ALIAS = "pauseAudio";
    private static final String EVENT_AUDIO_STOP_ALIAS = "stopAudio";

    /**
     * Sent by the recorder's data callback when it reports length -1, which
     * handleRecordFileComplete takes as the file being complete.
     */
    private static final int MSG_RECORD_FILE_COMPLETE = 20;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile UniMPRecordTool instance;

    /**
     * Only the application context is kept, so a singleton built from an Activity context does not
     * hold that Activity.
     */
    private final Context appContext;
    /**
     * All state changes run on this main-looper handler; listener callbacks from other threads
     * post here instead of touching fields directly.
     */
    private final Handler handler;
    private STRecorder recorder;
    /**
     * One fixed Runnable instance, so removeCallbacks in the ticker methods cancels exactly the
     * pending progress tick.
     */
    private final Runnable audioProgressRunnable = this::dispatchAudioProgress;

    /**
     * Record and play states are tracked separately; startRecord and playAudio each check the
     * other to keep recording and playback from overlapping.
     */
    private RecordState recordState = RecordState.IDLE;
    private PlayState playState = PlayState.IDLE;
    private MediaPlayer audioPlayer;
    /**
     * Null in engine mode, because no local file is produced there.
     */
    private String currentRecordPath;
    /**
     * Set per upload and compared by the upload callbacks; resetState nulls it, so late results
     * from an earlier upload are dropped.
     */
    private String currentOssPath;
    private String currentPlayPath;
    private long currentPlayDurationMs;
    private long currentPlayPositionMs;
    /**
     * -1 matches no real second, so the first progress tick always reports.
     */
    private int lastReportedPlaySecond = -1;
    /**
     * True while the current recording runs through SkManager; stopRecord and cancelRecord branch
     * on it.
     */
    private boolean currentUseEngineRequest;
    /**
     * Guards the stop result so it is delivered once, even if both a completion message and a
     * later duplicate arrive.
     */
    private boolean stopResultHandled;
    /**
     * startCallback is answered once on start or start failure, stopCallback is set only by
     * stopRecord, and playCallback is kept alive for progress until a terminal play message.
     */
    private DCUniMPJSCallback startCallback;
    private DCUniMPJSCallback stopCallback;
    private DCUniMPJSCallback playCallback;

    private UniMPRecordTool(Context context) {
        appContext = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only the file-complete message is handled; progress ticks run as posted
                // Runnables, not messages.
                if (msg.what == MSG_RECORD_FILE_COMPLETE) {
                    handleRecordFileComplete();
                }
            }
        };
    }

    /**
     * 获取录音工具单例。
     */
    public static UniMPRecordTool getInstance(Context context) {
        // The first check avoids locking once the instance exists; later calls ignore their
        // context argument.
        if (instance == null) {
            synchronized (UniMPRecordTool.class) {
                if (instance == null) {
                    instance = new UniMPRecordTool(context);
                }
            }
        }
        return instance;
    }

    /**
     * 判断当前事件是否由该工具处理。
     */
    public static boolean canHandleEvent(String eventName) {
        // Lets a caller check ownership of an event before handing it to handleEvent.
        return EVENT_RECORD_START.equals(eventName)
                || EVENT_RECORD_STOP.equals(eventName)
                || EVENT_RECORD_CANCEL.equals(eventName)
                || isPlayAudioEvent(eventName)
                || isPauseAudioEvent(eventName)
                || isStopAudioEvent(eventName);
    }

    /**
     * 处理 UniMP 录音事件。
     */
    public void handleEvent(String appId, String eventName, Object args, DCUniMPJSCallback callback) {
        // Work is posted even when already on the main thread, so every handler runs after any
        // callback posts queued before it.
        handler.post(() -> {
            if (EVENT_RECORD_START.equals(eventName)) {
                startRecord(args, callback);
            } else if (EVENT_RECORD_STOP.equals(eventName)) {
                stopRecord(callback);
            } else if (EVENT_RECORD_CANCEL.equals(eventName)) {
                cancelRecord(callback);
            } else if (isPlayAudioEvent(eventName)) {
                playAudio(args, callback);
            } else if (isPauseAudioEvent(eventName)) {
                pauseAudio(callback);
            } else if (isStopAudioEvent(eventName)) {
                stopAudio(callback);
            }
        });
    }

    private void startRecord(Object args, DCUniMPJSCallback callback) {
        // Active or preparing playback is stopped before recording, even if a check below then
        // rejects the start; paused playback is left as it is.
        if (playState == PlayState.PLAYING || playState == PlayState.PREPARING) {
            interruptAudioPlayback("recordStart");
        }
        // The checks run in order: permission, then own record state, then whether the recorder is
        // occupied elsewhere; the first failure answers the callback.
        if (!hasRecordPermission()) {
            invokeError(callback, "未获取录音权限", "startRecord permission denied", null);
            return;
        }
        if (recordState != RecordState.IDLE) {
            invokeError(callback, "录音进行中", "startRecord state=" + recordState.name(), null);
            return;
        }
        if (STRecorder.getRecorderOccupied(appContext)) {
            invokeError(callback, "录音设备被占用", "startRecord recorder occupied", null);
            return;
        }

        // A non-empty "request" payload switches to engine mode, and none of the file setup below
        // runs.
        String request = extractRequestPayload(args);
        if (!TextUtils.isEmpty(request)) {
            startEngineRecord(request, callback);
            return;
        }

        // The duration is only written to logs and error data; it does not limit the recording.
        long duration = parseDuration(args);
        File recordFile = buildRecordFile();
        File parentDir = recordFile.getParentFile();
        // mkdirs failing on a missing directory aborts; an existing directory passes without any
        // call.
        if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
            Map<String, Object> data = new HashMap<>();
            data.put("recordPath", recordFile.getAbsolutePath());
            invokeError(callback, "创建录音目录失败", "createRecordDirFail duration=" + duration, data);
            return;
        }

        // The recorder is created lazily and reused for later recordings.
        ensureRecorder();
        currentRecordPath = recordFile.getAbsolutePath();
        currentOssPath = null;
        startCallback = callback;
        stopCallback = null;
        // Cleared here so a new recording's stop result is not blocked by the previous one's flag.
        stopResultHandled = false;
        recorder.setHandler(handler);
        recorder.setAacPath(currentRecordPath);
        logRecordState("startRecord ready duration=" + duration);
        // The listener is replaced on every start, so only the current recording's callbacks are
        // handled.
        recorder.setOnSTRecorderListener(new OnSTRecorderListener() {
            @Override
            public void onStart() {
                handler.post(() -> {
                    // Only a start still in STARTING is answered; if stop already moved the state
                    // to STOPPING, this late start event is ignored.
                    if (recordState != RecordState.STARTING) {
                        return;
                    }
                    recordState = RecordState.RECORDING;
                    logRecordState("onStart");
                    Map<String, Object> data = createBaseResult(true, "start");
                    data.put("tempFilePath", getCurrentRecordFileUrl());
                    PLog.e(TAG, "invoke start response=" + data);
                    invokeSafely(startCallback, data);
                    // Cleared after the single start response so later paths cannot answer it
                    // again.
                    startCallback = null;
                });
            }

            @Override
            public void onStartRecordFail(String message) {
                handler.post(() -> {
                    if (recordState != RecordState.STARTING) {
                        return;
                    }
                    logRecordState("onStartRecordFail message=" + message);
                    Map<String, Object> data = new HashMap<>();
                    data.put("recordPath", currentRecordPath);
                    data.put("duration", duration);
                    invokeError(startCallback, "录音启动失败", "onStartRecordFail " + message, data);
                    // A failed start returns to IDLE, and the file path is dropped without
                    // deleting the file.
                    resetState(false);
                });
            }
        });
        // STARTING is set before start() so the listener guards above see the right state even if
        // the recorder calls back at once.
        recordState = RecordState.STARTING;
        // The data callback may fire on a recorder thread; sending a message moves completion
        // handling onto the handler.
        recorder.start(currentRecordPath, (bytes, length) -> {
            if (length == -1) {
                handler.sendEmptyMessage(MSG_RECORD_FILE_COMPLETE);
            }
        });
    }

    /**
     * Engine mode stores no file path; its result arrives later as a string in onRecordEnd.
     */
    private void startEngineRecord(String request, DCUniMPJSCallback callback) {
        currentUseEngineRequest = true;
        currentRecordPath = null;
        currentOssPath = null;
        startCallback = callback;
        stopCallback = null;
        stopResultHandled = false;
        recordState = RecordState.STARTING;
        logRecordState("startEngineRecord ready");

        RecordSetting recordSetting = new RecordSetting();
        recordSetting.setRequest(request);
        // Listener methods post to the handler, matching the threading of the file-recorder path.
        SkManager.getInstance().startRecord(recordSetting, new OnRecordListener() {
            @Override
            public void onRecordStart() {
                handler.post(() -> {
                    if (recordState != RecordState.STARTING) {
                        return;
                    }
                    recordState = RecordState.RECORDING;
                    logRecordState("onEngineStart");
                    Map<String, Object> data = createBaseResult(true, "start");
                    data.put("mode", "engine");
                    PLog.e(TAG, "invoke start response=" + data);
                    invokeSafely(startCallback, data);
                    startCallback = null;
                });
            }

            @Override
            public void onRecording(int volume, int duration) {
            }

            @Override
            public void onRecordEnd(String result) {
                handler.post(() -> {
                    // This guard checks mode and the handled flag, not the state, so a result also
                    // arrives when stop was never called; stopCallback is then null and
                    // invokeSafely sends nothing.
                    if (!currentUseEngineRequest || stopResultHandled) {
                        return;
                    }
                    stopResultHandled = true;
                    Map<String, Object> data = createBaseResult(true, "stop");
                    data.put("mode", "engine");
                    // A null result is sent as an empty string so the JSON always has the field.
                    data.put("engineResult", result == null ? "" : result);
                    PLog.e(TAG, "invoke stop response=" + data);
                    invokeSafely(stopCallback, data);
                    resetState(false);
                });
            }
        });
    }

    private void stopRecord(DCUniMPJSCallback callback) {
        if (currentUseEngineRequest) {
            // Stop is accepted while starting or recording; STOPPING and IDLE are rejected, so a
            // second stop call gets an error.
            if (recordState != RecordState.RECORDING && recordState != RecordState.STARTING) {
                invokeError(callback, "当前没有进行中的录音", "stopRecord engine state=" + recordState.name(), null);
                return;
            }
            stopCallback = callback;
            // No reply here; the stop callback is answered from onRecordEnd after SkManager
            // finishes.
            recordState = RecordState.STOPPING;
            logRecordState("stopEngineRecord invoke stop");
            SkManager.getInstance().stopRecord();
            return;
        }
        if (recordState != RecordState.RECORDING && recordState != RecordState.STARTING) {
            invokeError(callback, "当前没有进行中的录音", "stopRecord state=" + recordState.name(), null);
            return;
        }
        // A missing recorder cannot produce a completion message, so state is reset now to keep it
        // from staying STOPPING.
        if (recorder == null) {
            invokeError(callback, "录音器未初始化", "stopRecord recorder=null", null);
            resetState(false);
            return;
        }
        stopCallback = callback;
        recordState = RecordState.STOPPING;
        logRecordState("stopRecord invoke stop");
        // The stop result comes later through MSG_RECORD_FILE_COMPLETE and then the upload.
        recorder.stop();
    }

    private void cancelRecord(DCUniMPJSCallback callback) {
        // Engine cancel does not check the record state and always reports success.
        if (currentUseEngineRequest) {
            logRecordState("cancelEngineRecord invoke cancel");
            SkManager.getInstance().cancelRecord();
            Map<String, Object> data = createBaseResult(true, "cancel");
            data.put("mode", "engine");
            invokeSafely(callback, data);
            resetState(false);
            return;
        }
        // cancel() is only called when a recording is active; the file is deleted and success
        // answered in either case.
        if (recorder != null && recordState != RecordState.IDLE) {
            logRecordState("cancelRecord invoke cancel");
            recorder.cancel();
        }
        deleteCurrentRecordFile();
        invokeSafely(callback, createBaseResult(true, "cancel"));
        resetState(false);
    }

    private void handleRecordFileComplete() {
        // Only a stop request produces a result; a completion message arriving in any other state
        // or after a result was sent is ignored.
        if (recordState != RecordState.STOPPING || stopResultHandled) {
            return;
        }
        stopResultHandled = true;
        // currentRecordPath may be null after a reset, which is treated like a missing file.
        File recordFile = currentRecordPath == null ? null : new File(currentRecordPath);
        if (recordFile == null || !recordFile.exists()) {
            invokeError(stopCallback, "录音文件不存在", "recordFileComplete file missing", null);
            resetState(false);
            return;
        }
        logRecordState("recordFileComplete before upload");
        // The stop callback stays pending until the upload succeeds or fails.
        uploadRecordFile(recordFile);
    }

    private void uploadRecordFile(File recordFile) {
        // A fresh key per upload; the local copy lets each callback check whether it still belongs
        // to the current recording.
        currentOssPath = buildOssObjectKey();
        String uploadOssPath = currentOssPath;
        AliyunOssUploader.getInstance(appContext).upload(
                currentOssPath,
                recordFile.getAbsolutePath(),
                new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    }
                },
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        handler.post(() -> {
                            // If resetState or a newer upload changed currentOssPath, this result
                            // is stale and dropped; a null current value also fails equals.
                            if (!uploadOssPath.equals(currentOssPath)) {
                                return;
                            }
                            logRecordState("uploadSuccess");
                            Map<String, Object> data = createBaseResult(true, "stop");
                            data.put("tempFilePath", getCurrentRecordFileUrl());
                            data.put("ossPath", currentOssPath);
                            // For example, key "upload/<day>/<millis>_<uuid>.aac" becomes the CDN
                            // host followed by that key.
                            data.put("ossUrl", buildOssUrl(currentOssPath));
                            PLog.e(TAG, "invoke stop response=" + data);
                            invokeSafely(stopCallback, data);
                            resetState(false);
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        handler.post(() -> {
                            if (!uploadOssPath.equals(currentOssPath)) {
                                return;
                            }
                            logRecordState("uploadFail");
                            Map<String, Object> data = new HashMap<>();
                            data.put("tempFilePath", getCurrentRecordFileUrl());
                            data.put("ossPath", currentOssPath);
                            // Each exception may be null; missing ones are sent as empty strings
                            // so both fields always exist.
                            data.put("clientException", clientException == null ? "" : clientException.getMessage());
                            data.put("serviceException", serviceException == null ? "" : serviceException.getRawMessage());
                            invokeError(stopCallback, "录音上传失败", "uploadRecordFail", data);
                            resetState(false);
                        });
                    }
                }
        );
    }

    /**
     * The handler is set again even on reuse, keeping recorder callbacks on the main looper.
     */
    private void ensureRecorder() {
        if (recorder == null) {
            recorder = STRecorder.getInstance(appContext, "aac");
        }
        if (recorder != null) {
            recorder.setHandler(handler);
        }
    }

    private void playAudio(Object args, DCUniMPJSCallback callback) {
        // Playback is refused while any recording state other than IDLE is active.
        if (recordState != RecordState.IDLE) {
            invokeAudioError(callback, "录音进行中，暂不可播放音频", "playAudio recordState=" + recordState.name(), null);
            return;
        }
        if (playState == PlayState.PLAYING || playState == PlayState.PREPARING) {
            invokeAudioError(callback, "音频播放中", "playAudio playState=" + playState.name(), null);
            return;
        }

        String audioPath = normalizeAudioPath(extractAudioPath(args));
        // When paused, an empty path or the same path resumes; a different path releases the
        // paused player and falls through to a fresh start.
        if (playState == PlayState.PAUSED) {
            if (TextUtils.isEmpty(audioPath) || sameAudioPath(audioPath, currentPlayPath)) {
                resumeAudio(callback);
                return;
            }
            releaseAudioPlayback();
            clearAudioPlayState();
        }

        // Reached only after the paused case, so an empty path here means nothing to resume or
        // play.
        if (TextUtils.isEmpty(audioPath)) {
            invokeAudioError(callback, "缺少音频地址", "playAudio missing path", null);
            return;
        }

        // Progress is reset so the first report of the new track starts from zero.
        playCallback = callback;
        currentPlayPath = audioPath;
        currentPlayDurationMs = 0L;
        currentPlayPositionMs = 0L;
        lastReportedPlaySecond = -1;
        // PREPARING is set before the async prepare so handleAudioPrepared's guard accepts the
        // prepared callback.
        playState = PlayState.PREPARING;
        logPlayState("playAudio start");
        prepareAudioPlayback(audioPath);
    }

    private void resumeAudio(DCUniMPJSCallback callback) {
        // Only a paused track with a known path can resume.
        if (playState != PlayState.PAUSED || TextUtils.isEmpty(currentPlayPath)) {
            invokeAudioError(callback, "当前没有可恢复的音频", "resumeAudio state=" + playState.name(), null);
            return;
        }
        if (audioPlayer == null) {
            invokeAudioError(callback, "当前没有可恢复的音频", "resumeAudio player=null", null);
            clearAudioPlayState();
            return;
        }
        // The resume caller becomes the new keep-alive callback; the previous one was closed when
        // pause was answered.
        playCallback = callback;
        try {
            audioPlayer.start();
            playState = PlayState.PLAYING;
            updateAudioProgress(audioPlayer);
            logPlayState("resumeAudio");
        } catch (IllegalStateException e) {
            handleAudioError("resumeAudio start " + e.getMessage());
            return;
        }
        // Kept alive so the same callback gets later progress, completion or error messages.
        invokeKeepAlive(playCallback, createAudioResult(true, "resume", "playing", false));
        startAudioProgressTicker();
    }

    private void pauseAudio(DCUniMPJSCallback callback) {
        // Pausing an already paused track answers success without touching the player.
        if (playState == PlayState.PAUSED) {
            invokeSafely(callback, createAudioResult(true, "pause", "paused", false));
            return;
        }
        if (playState != PlayState.PLAYING) {
            invokeAudioError(callback, "当前没有播放中的音频", "pauseAudio state=" + playState.name(), null);
            return;
        }
        if (audioPlayer == null) {
            invokeAudioError(callback, "当前没有播放中的音频", "pauseAudio player=null", null);
            clearAudioPlayState();
            return;
        }
        try {
            audioPlayer.pause();
            updateAudioProgress(audioPlayer);
            playState = PlayState.PAUSED;
            stopAudioProgressTicker();
            logPlayState("pauseAudio");
        } catch (IllegalStateException e) {
            handleAudioError("pauseAudio pause " + e.getMessage());
            return;
        }
        // The same paused result closes the keep-alive play callback and answers the pause caller.
        Map<String, Object> result = createAudioResult(true, "pause", "paused", false);
        invokeAndClearPlayCallback(result);
        invokeSafely(callback, result);
    }

    private void stopAudio(DCUniMPJSCallback callback) {
        if (playState == PlayState.IDLE) {
            invokeAudioError(callback, "当前没有可停止的音频", "stopAudio state=" + playState.name(), null);
            return;
        }
        // A PREPARING track may be stopped even before a player is created; other states need a
        // live player.
        if (audioPlayer == null && playState != PlayState.PREPARING) {
            invokeAudioError(callback, "当前没有可停止的音频", "stopAudio player=null state=" + playState.name(), null);
            clearAudioPlayState();
            return;
        }
        // Progress is not read while preparing, so a stop then reports zero position and duration.
        if (audioPlayer != null && playState != PlayState.PREPARING) {
            updateAudioProgress(audioPlayer);
        }
        Map<String, Object> result = createAudioResult(true, "stop", "stopped", false);
        stopAudioProgressTicker();
        logPlayState("stopAudio");
        // The final result goes to both callbacks before release and clear, while path and
        // progress are still filled in.
        invokeAndClearPlayCallback(result);
        invokeSafely(callback, result);
        releaseAudioPlayback();
        clearAudioPlayState();
    }

    private void prepareAudioPlayback(String audioPath) {
        // A new MediaPlayer for every start; resume reuses the existing one instead.
        audioPlayer = new MediaPlayer();
        audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Every MediaPlayer callback is posted to the handler and checked there against the
        // current player.
        audioPlayer.setOnPreparedListener(mp -> handler.post(() -> handleAudioPrepared(mp)));
        audioPlayer.setOnCompletionListener(mp -> handler.post(() -> handleAudioComplete(mp)));
        audioPlayer.setOnErrorListener((mp, what, extra) -> {
            handler.post(() -> handleAudioError("mediaPlayer error what=" + what + " extra=" + extra));
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            audioPlayer.setDataSource(audioPath);
            // prepareAsync returns at once; playback starts in handleAudioPrepared.
            audioPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            Map<String, Object> data = new HashMap<>();
            data.put("audioPath", audioPath);
            invokeAudioError(playCallback, "音频播放失败", "prepareAudioPlayback " + e.getMessage(), data);
            // invokeAudioError does not clear the callback, so it is cleared here before the play
            // state is wiped.
            playCallback = null;
            releaseAudioPlayback();
            clearAudioPlayState();
        }
    }

    private void handleAudioPrepared(MediaPlayer player) {
        // Ignores prepared events from a released player or after stop moved the state away from
        // PREPARING.
        if (audioPlayer != player || playState != PlayState.PREPARING) {
            return;
        }
        try {
            // getDuration may return a negative value when the duration is unknown; it is clamped
            // to 0.
            currentPlayDurationMs = Math.max(safeGetDuration(player), 0L);
            currentPlayPositionMs = 0L;
            player.start();
            playState = PlayState.PLAYING;
            logPlayState("handleAudioPrepared");
        } catch (IllegalStateException e) {
            handleAudioError("handleAudioPrepared start " + e.getMessage());
            return;
        }
        invokeKeepAlive(playCallback, createAudioResult(true, "start", "playing", false));
        startAudioProgressTicker();
    }

    private void dispatchAudioProgress() {
        // A tick left over after pause, stop or release does nothing and does not reschedule.
        if (audioPlayer == null || playState != PlayState.PLAYING) {
            return;
        }
        updateAudioProgress(audioPlayer);
        int currentSecond = toCurrentPlaySeconds(currentPlayPositionMs, currentPlayDurationMs);
        // Reports when the whole second changes, or on every tick if the duration is unknown; for
        // example 2100 ms after 1900 ms goes from second 1 to 2 and reports.
        if (currentSecond != lastReportedPlaySecond || currentPlayDurationMs <= 0) {
            lastReportedPlaySecond = currentSecond;
            invokeKeepAlive(playCallback, createAudioResult(true, "progress", "playing", false));
        }
        // The ticker reposts itself each time, giving roughly one-second reports while playing.
        startAudioProgressTicker();
    }

    private void updateAudioProgress(MediaPlayer player) {
        // Skips players other than the current one, so a stale callback cannot overwrite progress.
        if (audioPlayer != player) {
            return;
        }
        // Duration only grows, so a later 0 or error result cannot erase a known length.
        currentPlayDurationMs = Math.max(currentPlayDurationMs, safeGetDuration(player));
        currentPlayPositionMs = Math.max(0L, safeGetCurrentPosition(player));
    }

    private void handleAudioComplete(MediaPlayer player) {
        // Completion after a stop or from an old player is ignored.
        if (audioPlayer != player || playState == PlayState.IDLE) {
            return;
        }
        currentPlayDurationMs = Math.max(currentPlayDurationMs, safeGetDuration(player));
        // Position is set to the full duration so the final report shows the end even if the
        // player's position was a little short.
        currentPlayPositionMs = currentPlayDurationMs;
        stopAudioProgressTicker();
        logPlayState("handleAudioComplete");
        invokeAndClearPlayCallback(createAudioResult(true, "complete", "completed", true));
        releaseAudioPlayback();
        clearAudioPlayState();
    }

    private void startAudioProgressTicker() {
        // Any pending tick is removed first, so repeated starts never leave two tickers running.
        handler.removeCallbacks(audioProgressRunnable);
        handler.postDelayed(audioProgressRunnable, 1000L);
    }

    private void stopAudioProgressTicker() {
        handler.removeCallbacks(audioProgressRunnable);
    }

    /**
     * Returns 0 for a null player or a player in a state where getDuration throws.
     */
    private long safeGetDuration(MediaPlayer player) {
        try {
            return player == null ? 0L : player.getDuration();
        } catch (IllegalStateException ignored) {
            return 0L;
        }
    }

    /**
     * On an illegal state the last known position is kept instead of dropping to zero.
     */
    private long safeGetCurrentPosition(MediaPlayer player) {
        try {
            return player == null ? 0L : player.getCurrentPosition();
        } catch (IllegalStateException ignored) {
            return currentPlayPositionMs;
        }
    }

    /**
     * Playback errors end the play callback with an error result and fully reset playback.
     */
    private void handleAudioError(String reason) {
        Map<String, Object> data = new HashMap<>();
        data.put("audioPath", currentPlayPath);
        logPlayState("handleAudioError");
        invokeAudioError(playCallback, "音频播放失败", reason, data);
        playCallback = null;
        releaseAudioPlayback();
        clearAudioPlayState();
    }

    /**
     * Sends an "interrupt" result with the reason to the play callback, then releases playback.
     */
    private void interruptAudioPlayback(String reason) {
        if (playState == PlayState.IDLE) {
            return;
        }
        Map<String, Object> result = createAudioResult(true, "interrupt", "stopped", false);
        result.put("reason", reason);
        invokeAndClearPlayCallback(result);
        releaseAudioPlayback();
        clearAudioPlayState();
    }

    private void releaseAudioPlayback() {
        stopAudioProgressTicker();
        // The field is cleared before reset and release, so listener events posted later fail the
        // identity checks.
        MediaPlayer player = audioPlayer;
        audioPlayer = null;
        if (player == null) {
            return;
        }
        try {
            // reset() may throw in some states; release() is still attempted.
            player.reset();
        } catch (IllegalStateException ignored) {
        }
        try {
            player.release();
        } catch (Exception e) {
            PLog.e(TAG, "releaseAudioPlayback release " + e.getMessage());
        }
    }

    /**
     * Only resets fields; callers release the MediaPlayer first.
     */
    private void clearAudioPlayState() {
        playState = PlayState.IDLE;
        currentPlayPath = null;
        currentPlayDurationMs = 0L;
        currentPlayPositionMs = 0L;
        lastReportedPlaySecond = -1;
        playCallback = null;
    }

    /**
     * Keys are tried in this order; for {"url":" ", "path":"/a.aac"} the blank url is skipped and
     * "/a.aac" is used.
     */
    private String extractAudioPath(Object args) {
        if (args instanceof Map) {
            Map map = (Map) args;
            return firstNonEmptyValue(
                    map.get("audioUrl"),
                    map.get("url"),
                    map.get("path"),
                    map.get("filePath"),
                    map.get("tempFilePath"),
                    map.get("ossUrl")
            );
        }
        if (args instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) args;
            return firstNonEmptyValue(
                    jsonObject.opt("audioUrl"),
                    jsonObject.opt("url"),
                    jsonObject.opt("path"),
                    jsonObject.opt("filePath"),
                    jsonObject.opt("tempFilePath"),
                    jsonObject.opt("ossUrl")
            );
        }
        // Any other value, such as a plain string, is used as the path itself.
        return firstNonEmptyValue(args);
    }

    /**
     * Returns the first candidate whose trimmed text is non-empty, or "" when all are null or
     * blank.
     */
    private String firstNonEmptyValue(Object... candidates) {
        if (candidates == null) {
            return "";
        }
        for (Object candidate : candidates) {
            if (candidate == null) {
                continue;
            }
            String value = String.valueOf(candidate).trim();
            // The text "null" in any case is skipped, so a JSON null read with opt() is not taken
            // as a path.
            if (!value.isEmpty() && !"null".equalsIgnoreCase(value)) {
                return value;
            }
        }
        return "";
    }

    private String normalizeAudioPath(String audioPath) {
        if (TextUtils.isEmpty(audioPath)) {
            return "";
        }
        String result = audioPath.trim();
        if (result.startsWith("file://")) {
            result = result.substring("file://".length());
        }
        return result;
    }

    private boolean sameAudioPath(String left, String right) {
        return normalizeAudioPath(left).equals(normalizeAudioPath(right));
    }

    /**
     * The playState parameter shadows the field; the result carries the label passed in, not the
     * enum value.
     */
    private Map<String, Object> createAudioResult(boolean success, String status, String playState, boolean completed) {
        Map<String, Object> data = createBaseResult(success, status);
        data.put("playState", playState);
        if (!TextUtils.isEmpty(currentPlayPath)) {
            data.put("audioPath", currentPlayPath);
        }
        // For 2500 ms total and 1200 ms played: totalSeconds 3, currentSeconds 1; when completed
        // is set, currentSeconds is forced to 3.
        int totalSeconds = toTotalPlaySeconds(currentPlayDurationMs);
        int currentSeconds = completed
                ? totalSeconds
                : toCurrentPlaySeconds(currentPlayPositionMs, currentPlayDurationMs);
        data.put("totalMs", currentPlayDurationMs);
        data.put("currentMs", currentPlayPositionMs);
        data.put("totalSeconds", totalSeconds);
        data.put("currentSeconds", currentSeconds);
        return data;
    }

    /**
     * Rounds up, so any partial second counts, for example 2001 ms gives 3 and 0 ms gives 0.
     */
    private int toTotalPlaySeconds(long durationMs) {
        if (durationMs <= 0L) {
            return 0;
        }
        return (int) Math.ceil(durationMs / 1000.0d);
    }

    /**
     * The current second is rounded down and capped at the rounded-up total; with an unknown
     * duration it is only floored, for example 4200 ms with duration 0 gives 4.
     */
    private int toCurrentPlaySeconds(long currentMs, long durationMs) {
        if (currentMs <= 0L) {
            return 0;
        }
        int totalSeconds = toTotalPlaySeconds(durationMs);
        int currentSeconds = (int) (currentMs / 1000L);
        if (totalSeconds <= 0) {
            return Math.max(currentSeconds, 0);
        }
        return Math.min(Math.max(currentSeconds, 0), totalSeconds);
    }

    /**
     * Extra fields are added last and may overwrite the standard audio fields.
     */
    private void invokeAudioError(DCUniMPJSCallback callback, String errorMsg, String logMessage, Map<String, Object> extra) {
        Map<String, Object> data = createAudioResult(false, "error", "error", false);
        data.put("errorMsg", errorMsg);
        if (extra != null) {
            data.putAll(extra);
        }
        logAudioError(logMessage, data);
        invokeSafely(callback, data);
    }

    private void logAudioError(String logMessage, Map<String, Object> data) {
        PLog.e(TAG, logMessage + " " + data);
        // Besides the console log, the error is stored through AppUtil.insertLog with the fixed
        // category labels shown.
        AppUtil.insertLog(
                "OffLine_Exam",
                "",
                "",
                "UniMP音频播放异常",
                logMessage + " " + data
        );
    }

    private void logPlayState(String action) {
        PLog.e(TAG, action
                + " | playState=" + playState.name()
                + " | playPath=" + currentPlayPath
                + " | durationMs=" + currentPlayDurationMs
                + " | currentMs=" + currentPlayPositionMs);
    }

    /**
     * Used for terminal play results; later events then have no play callback to reach until a new
     * play or resume.
     */
    private void invokeAndClearPlayCallback(Map<String, Object> data) {
        invokeSafely(playCallback, data);
        playCallback = null;
    }

    /**
     * invokeAndKeepAlive leaves the JS callback usable for more calls, unlike invokeSafely's
     * single invoke; Maps are sent as JSON strings.
     */
    private void invokeKeepAlive(DCUniMPJSCallback callback, Object data) {
        if (callback == null) {
            return;
        }
        if (data instanceof Map) {
            callback.invokeAndKeepAlive(new JSONObject((Map) data).toString());
            return;
        }
        callback.invokeAndKeepAlive(data);
    }

    private static boolean isPlayAudioEvent(String eventName) {
        return EVENT_AUDIO_PLAY.equals(eventName) || EVENT_AUDIO_PLAY_ALIAS.equals(eventName);
    }

    private static boolean isPauseAudioEvent(String eventName) {
        return EVENT_AUDIO_PAUSE.equals(eventName) || EVENT_AUDIO_PAUSE_ALIAS.equals(eventName);
    }

    private static boolean isStopAudioEvent(String eventName) {
        return EVENT_AUDIO_STOP.equals(eventName) || EVENT_AUDIO_STOP_ALIAS.equals(eventName);
    }

    /**
     * Uses the app's external music directory, falling back to internal cache when external
     * storage is unavailable.
     */
    private File buildRecordFile() {
        File baseDir = appContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (baseDir == null) {
            baseDir = appContext.getCacheDir();
        }
        File recordDir = new File(baseDir, "uniapp-record");
        // For example "uniapp-record/record_<millis>.aac"; two starts in the same millisecond
        // would share a name.
        return new File(recordDir, "record_" + System.currentTimeMillis() +  ".aac");
    }

    /**
     * Builds "upload/<yyyyMMdd>/<millis>_<uuid>.aac", grouped by device-local day; the UUID keeps
     * keys distinct within a millisecond.
     */
    private String buildOssObjectKey() {
        String datePath = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        String suffix = UUID.randomUUID().toString();
        return "upload/" + datePath + "/" + System.currentTimeMillis() + "_" + suffix + ".aac";
    }

    /**
     * Reads a "duration" entry from a Map or JSONObject, or treats a bare value as the duration;
     * anything unreadable gives 0.
     */
    private long parseDuration(Object args) {
        if (args instanceof Map) {
            return parseLong(((Map) args).get("duration"));
        }
        if (args instanceof JSONObject) {
            return ((JSONObject) args).optLong("duration", 0L);
        }
        return parseLong(args);
    }

    /**
     * Numbers are truncated to long, numeric strings parsed, and "12s" or other types give 0.
     */
    private long parseLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException ignored) {
                return 0L;
            }
        }
        return 0L;
    }

    /**
     * Only Map and JSONObject arguments can carry a request; anything else gives "", meaning file
     * mode.
     */
    private String extractRequestPayload(Object args) {
        if (args instanceof Map) {
            return stringifyRequest(((Map) args).get("request"));
        }
        if (args instanceof JSONObject) {
            return stringifyRequest(((JSONObject) args).opt("request"));
        }
        return "";
    }

    /**
     * A nested Map or JSONObject is turned into JSON text and a string passes through; other types
     * give "".
     */
    private String stringifyRequest(Object request) {
        if (request instanceof Map) {
            return new JSONObject((Map) request).toString();
        }
        if (request instanceof JSONObject) {
            return request.toString();
        }
        if (request instanceof String) {
            return (String) request;
        }
        return "";
    }

    /**
     * Checks only the current grant; it does not ask the user for permission.
     */
    private boolean hasRecordPermission() {
        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Deletes only when a path is set and the file exists; the result of delete() is not checked.
     */
    private void deleteCurrentRecordFile() {
        if (currentRecordPath == null) {
            return;
        }
        File file = new File(currentRecordPath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Common "success" and "status" fields shared by every record and audio response.
     */
    private Map<String, Object> createBaseResult(boolean success, String status) {
        Map<String, Object> data = new HashMap<>();
        data.put("success", success);
        data.put("status", status);
        return data;
    }

    /**
     * Adds the local file URL and OSS key when set, then extra fields that may overwrite them, and
     * logs before answering.
     */
    private void invokeError(DCUniMPJSCallback callback, String errorMsg, String logMessage, Map<String, Object> extra) {
        Map<String, Object> data = createBaseResult(false, "error");
        data.put("errorMsg", errorMsg);
        if (currentRecordPath != null) {
            data.put("tempFilePath", getCurrentRecordFileUrl());
        }
        if (currentOssPath != null) {
            data.put("ossPath", currentOssPath);
        }
        if (extra != null) {
            data.putAll(extra);
        }
        logError(logMessage, data);
        PLog.e(TAG, "invoke error response=" + data);
        invokeSafely(callback, data);
    }

    private void logError(String logMessage, Map<String, Object> data) {
        PLog.e(TAG, logMessage + " " + data);
        AppUtil.insertLog(
                "OffLine_Exam",
                "",
                "",
                "UniMP录音异常",
                logMessage + " " + data
        );
    }

    private void logRecordState(String action) {
        File file = currentRecordPath == null ? null : new File(currentRecordPath);
        boolean exists = file != null && file.exists();
        long length = exists ? file.length() : -1L;
        PLog.e(TAG, action
                + " | state=" + recordState.name()
                + " | path=" + currentRecordPath
                + " | exists=" + exists
                + " | length=" + length
                + " | ossPath=" + currentOssPath);
    }

    /**
     * A null callback is skipped, so paths with no pending caller can call this freely; Maps
     * become JSON strings.
     */
    private void invokeSafely(DCUniMPJSCallback callback, Object data) {
        if (callback == null) {
            return;
        }
        if (data instanceof Map) {
            callback.invoke(new JSONObject((Map<?, ?>) data).toString());
            return;
        }
        callback.invoke(data);
    }

    private String getCurrentRecordFileUrl() {
        if (currentRecordPath == null || currentRecordPath.isEmpty()) {
            return currentRecordPath;
        }
        if (currentRecordPath.startsWith("file://")) {
            return currentRecordPath;
        }
        return "file://" + currentRecordPath;
    }

    /**
     * A null or empty key gives "" rather than the bare host.
     */
    private String buildOssUrl(String ossPath) {
        if (ossPath == null || ossPath.isEmpty()) {
            return "";
        }
        return OSS_CDN_HOST + ossPath;
    }

    /**
     * Every record path here passes false, so the local file stays on disk after the URL was
     * returned to JS.
     */
    private void resetState(boolean deleteTempFile) {
        if (deleteTempFile) {
            deleteCurrentRecordFile();
        }
        recordState = RecordState.IDLE;
        currentRecordPath = null;
        currentOssPath = null;
        currentUseEngineRequest = false;
        startCallback = null;
        stopCallback = null;
        stopResultHandled = false;
    }

    /**
     * Moves IDLE to STARTING to RECORDING to STOPPING and back to IDLE; stop is also accepted from
     * STARTING.
     */
    private enum RecordState {
        IDLE,
        STARTING,
        RECORDING,
        STOPPING
    }

    /**
     * Moves IDLE to PREPARING to PLAYING, toggles PLAYING and PAUSED, and returns to IDLE on stop,
     * completion, error or interrupt.
     */
    private enum PlayState {
        IDLE,
        PREPARING,
        PLAYING,
        PAUSED
    }
}
