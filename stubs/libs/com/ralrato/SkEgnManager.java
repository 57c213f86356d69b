// Stand-in for the unserved speech-engine SDK (com.ralrato). The real engine is a cloud scoring
// service; this plain stand-in records through STRecorder (16 kHz WAV, into
// recordFilePath/recordName when the request names them, else a cache file) and scores the audio
// on the device with SkEgnScorer, answering in the engine's result JSON. initCloudEngine succeeds
// at once; recording before it answers with an error result. Listener calls arrive on the main
// thread. existsAudioTrans scores an existing recording (WAV, SkEgn's .opus stream, or raw PCM)
// on the calling thread. With voice activity detection on (the request's vadEnable, else the
// engine setting's) a recording ends when a second of silence follows speech, reported as speech
// state 2 before the result; otherwise it lasts until stopRecord or cancel.
package com.ralrato;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralrato.listener.OnInitEngineListener;
import com.ralrato.listener.OnRecordListener;
import com.ralrato.listener.OnRecorderListener;
import com.ralrato.listener.OnSTRecorderListener;
import com.ralrato.setting.EngineSetting;
import com.ralrato.setting.RecordSetting;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class SkEgnManager {
    public enum engine_status {
        IDLE, RECORDING
    }

    private static final int ERR_NOT_INITIALIZED = 60001;
    private static final int ERR_RECORD_FAILED = 60002;
    private static final int ERR_AUDIO_FILE = 60003;

    private static SkEgnManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String applicationId;
    private String engineType;
    private boolean vadEnabled;
    private OnRecorderListener recorderListener;
    private Session session;

    private SkEgnManager() {
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) {
            instance = new SkEgnManager();
        }
        if (context != null && instance.context == null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public void initCloudEngine(String appKey, String secretKey, String userId, EngineSetting setting) {
        OnInitEngineListener listener = setting == null ? null : setting.getOnInitEngineListener();
        if (listener != null) {
            listener.onStartInitEngine();
        }
        applicationId = appKey;
        engineType = "cloud";
        vadEnabled = setting != null && setting.isVADEnabled();
        if (listener != null) {
            listener.onInitEngineSuccess();
        }
    }

    /** "cloud" once initialised, else null. */
    public String getCurrentEngineType() {
        return engineType;
    }

    public synchronized engine_status getEngineStatus() {
        return session != null ? engine_status.RECORDING : engine_status.IDLE;
    }

    /** Listener for startRecord(setting, (OnRecorderListener) null). */
    public void setOnRecorderListener(OnRecorderListener listener) {
        this.recorderListener = listener;
    }

    public void startRecord(RecordSetting setting, OnRecordListener listener) {
        begin(new Session(setting, listener, null));
    }

    public void startRecord(RecordSetting setting, OnRecorderListener listener) {
        begin(new Session(setting, null, listener != null ? listener : recorderListener));
    }

    /** Ends the recording; the result follows. */
    public synchronized void stopRecord() {
        if (session != null) {
            session.recorder.stop();
        }
    }

    /** Ends the recording without a result. */
    public synchronized void cancel() {
        if (session != null) {
            session.cancelled = true;
            session.recorder.cancel();
            session = null;
        }
    }

    public void existsAudioTrans(RecordSetting setting, OnRecordListener listener) {
        existsAudioTrans(setting, listener, 0, 0);
    }

    /** Scores the recording the setting names; chunkSize and interval do not matter here. */
    public void existsAudioTrans(RecordSetting setting, OnRecordListener listener, int chunkSize, int interval) {
        listener.onRecordStart();
        if (engineType == null) {
            listener.onRecordEnd(SkEgnScorer.error(ERR_NOT_INITIALIZED, "engine not initialized"));
            return;
        }
        File file = recordFile(setting);
        if (file == null || !file.isFile()) {
            listener.onRecordEnd(SkEgnScorer.error(ERR_AUDIO_FILE, "audio file not found: " + file));
            return;
        }
        SkEgnScorer scorer;
        try {
            scorer = SkEgnScorer.fromFile(file);
        } catch (IOException e) {
            listener.onRecordEnd(SkEgnScorer.error(ERR_AUDIO_FILE, "cannot read " + file + ": " + e.getMessage()));
            return;
        }
        listener.onRecording(scorer.speechState(), scorer.volume());
        listener.onRecordEnd(scorer.result(setting.toString(), file.getAbsolutePath(), applicationId));
    }

    private void begin(final Session s) {
        synchronized (this) {
            cancel();
            if (engineType == null) {
                s.fail("engine not initialized", SkEgnScorer.error(ERR_NOT_INITIALIZED, "engine not initialized"));
                return;
            }
            session = s;
        }
        File file = recordFile(s.setting);
        if (file == null) {
            File dir = new File(context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir")), "skegn");
            file = new File(dir, UUID.randomUUID().toString().replace("-", "") + ".wav");
        }
        final File output = file;
        s.recorder.setOnSTRecorderListener(new OnSTRecorderListener() {
            @Override
            public void onStart() {
                s.post(() -> {
                    if (s.recordListener != null) {
                        s.recordListener.onRecordStart();
                    } else if (s.recorderListener != null) {
                        s.recorderListener.onStart();
                    }
                });
            }

            @Override
            public void onStartRecordFail(String message) {
                end(s);
                s.fail(message, SkEgnScorer.error(ERR_RECORD_FAILED, message));
            }
        });
        s.recorder.start(output.getAbsolutePath(), (bytes, len) -> {
            if (len > 0) {
                s.scorer.feed(bytes, len);
                final int state = s.vad && s.scorer.speechEnded() ? 2 : s.scorer.speechState();
                if (state == 2) {
                    s.recorder.stop();
                }
                final int volume = s.scorer.volume();
                final long millis = s.scorer.durationMs();
                s.post(() -> {
                    if (s.recordListener != null) {
                        s.recordListener.onRecording(state, volume);
                    } else if (s.recorderListener != null) {
                        s.recorderListener.onRecording(state, volume);
                        s.recorderListener.onTick(millis, volume);
                    }
                });
            } else if (len == -1) {
                end(s);
                final String result = s.scorer.result(s.setting.toString(), output.getAbsolutePath(), applicationId);
                s.post(() -> {
                    if (s.recordListener != null) {
                        s.recordListener.onRecordEnd(result);
                    } else if (s.recorderListener != null) {
                        s.recorderListener.onRecordEnd();
                        s.recorderListener.onScore(result);
                    }
                });
            }
        });
    }

    private synchronized void end(Session s) {
        if (session == s) {
            session = null;
        }
    }

    /** recordFilePath/recordName; recordFilePath alone when it names a file; null when unset. */
    private static File recordFile(RecordSetting setting) {
        String path = setting.getRecordFilePath();
        String name = setting.getRecordName();
        if (path == null || path.isEmpty()) {
            return name == null || name.isEmpty() ? null : new File(name);
        }
        File base = new File(path);
        if (base.isFile() || name == null || name.isEmpty()) {
            return base;
        }
        return new File(base, name);
    }

    /** One recording: its request, listener, recorder and running analysis. */
    private class Session {
        final RecordSetting setting;
        final OnRecordListener recordListener;
        final OnRecorderListener recorderListener;
        final STRecorder recorder = new STRecorder();
        final SkEgnScorer scorer = new SkEgnScorer();
        final boolean vad;
        volatile boolean cancelled;

        Session(RecordSetting setting, OnRecordListener recordListener, OnRecorderListener recorderListener) {
            this.setting = setting;
            boolean on = vadEnabled;
            try {
                on = new org.json.JSONObject(setting.toString()).optInt("vadEnable", on ? 1 : 0) == 1;
            } catch (org.json.JSONException e) {
                // a request that is not JSON keeps the engine's setting
            }
            this.vad = on;
            this.recordListener = recordListener;
            this.recorderListener = recorderListener;
        }

        /** Runs the listener call on the main thread unless the session was cancelled. */
        void post(Runnable call) {
            mainHandler.post(() -> {
                if (!cancelled) {
                    call.run();
                }
            });
        }

        void fail(String message, String errorResult) {
            post(() -> {
                if (recordListener != null) {
                    recordListener.onRecordEnd(errorResult);
                } else if (recorderListener != null) {
                    recorderListener.onStartRecordFail(message);
                }
            });
        }
    }
}
