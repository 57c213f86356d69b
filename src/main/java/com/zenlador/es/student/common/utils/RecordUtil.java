/*
 * Runs one timed recording at a time on a recorder engine, counting seconds and reporting
 * progress, completion and errors to a countdown listener. The public start, stop and release
 * calls only post work to a main-looper Handler, so all the state lives on that one thread:
 * recordState, the pending flags and the queued start request. A start that arrives during a
 * recording stores the new request and stops the current one. The new request launches only when
 * message 20 reaches the handler while the state is STOPPING, and a release in that window waits
 * for the same point. The one-second timer counts only in RECORDING. When it reaches the total it
 * marks completion as pending and stops.
 */
package com.zenlador.es.student.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ralrato.STRecorder;
import com.ralrato.listener.OnSTRecorderListener;
import com.zenlador.es.student.common.node.PLog;

public class RecordUtil {
    private static final String TAG = "RecordUtil";
    /**
     * The only message code the handler acts on: it is routed to onRecordFileComplete, which
     * ignores it unless the state is STOPPING.
     */
    private static final int MSG_RECORD_FILE_COMPLETE = 20;
    private static final boolean ENABLE_RECORD_DEBUG_DELAY = false;
    private static final long RECORD_START_DELAY_MS = 1500L;

    /**
     * Set to null by release, and every callback site null-checks it, so no listener calls happen
     * after a release.
     */
    public CountdownUtil.CountdownListener listener;
    /**
     * Target tick count for the current recording, copied from the queued request.
     */
    private int totalCount;
    /**
     * Ticks counted since onStart, reset to 0 for each new recording.
     */
    private int currentCount;
    private String currentPath;

    private final Context mContext;
    private STRecorder mRecorder;
    private final Handler handler;
    private Runnable delayedStartRunnable;
    private Runnable timerRunnable;
    /**
     * Moves IDLE or RELEASED to STARTING in consumePendingStart, STARTING to RECORDING on onStart,
     * STARTING or RECORDING to STOPPING on stop, STOPPING to IDLE on file complete, STARTING to
     * IDLE on start failure, and any state to RELEASED on delete.
     */
    private RecordState recordState = RecordState.IDLE;
    /**
     * Set by release and cleared by a later start or by the deletion itself, so a start issued
     * while stopping cancels a deferred release.
     */
    private boolean pendingRelease;
    /**
     * True only when the timer reached the total, so a manual or restart stop finishes without
     * calling onCompletion.
     */
    private boolean pendingCompletion;
    /**
     * Queued start request: it counts only when both this and pendingStartPath are non-null, and a
     * newer request overwrites an older one.
     */
    private Integer pendingStartTotalCount;
    private String pendingStartPath;

    private enum RecordState {
        IDLE,
        STARTING,
        RECORDING,
        STOPPING,
        RELEASED
    }

    public RecordUtil(Context context) {
        mContext = context.getApplicationContext();
        // Bound to the main looper, so work posted from any caller thread runs there in posting
        // order.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_RECORD_FILE_COMPLETE) {
                    onRecordFileComplete();
                } else {
                    logState("record inner msg=" + msg.what);
                }
            }
        };
        ensureRecorder();
    }

    public void setListener(CountdownUtil.CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * Callable from any thread; startRecord, stopRecord and release run in the order they were
     * posted.
     */
    public void startRecord(int totalC, String path) {
        handler.post(() -> startRecordInternal(totalC, path));
    }

    public void stopRecord() {
        handler.post(this::stopRecordInternal);
    }

    public void release() {
        handler.post(this::releaseInternal);
    }

    private void startRecordInternal(int totalC, String path) {
        ensureRecorder();
        logState("startRecord request total=" + totalC + " path=" + path);

        // Clearing pendingRelease here means release() followed by startRecord() before the file
        // completes keeps the engine and runs the new request, though the listener stays null.
        pendingRelease = false;
        pendingCompletion = false;
        pendingStartTotalCount = totalC;
        pendingStartPath = path;

        switch (recordState) {
            case IDLE:
            case RELEASED:
                consumePendingStart();
                break;
            // The queued request starts later from onRecordFileComplete or from the start-failure
            // callback. pendingCompletion was just cleared, so the stopped recording does not
            // report completion.
            case STARTING:
            case RECORDING:
                logState("startRecord queued waiting current record stop");
                stopCurrentRecordLocked("restart before start");
                break;
            // Nothing to do yet: the completion handler picks up the request stored above.
            case STOPPING:
                logState("startRecord queued while stopping");
                break;
            default:
                break;
        }
    }

    private void stopRecordInternal() {
        logState("stopRecord request");

        clearTimer();
        clearDelayedStart();
        // Dropping pendingCompletion and the queued request means a stop during STOPPING
        // suppresses onCompletion and cancels any restart.
        pendingCompletion = false;
        pendingStartTotalCount = null;
        pendingStartPath = null;

        switch (recordState) {
            case IDLE:
            case RELEASED:
            case STOPPING:
                logState("stopRecord ignore state=" + recordState.name());
                break;
            case STARTING:
            case RECORDING:
                stopCurrentRecordLocked("manual stop");
                break;
            default:
                break;
        }
    }

    private void releaseInternal() {
        logState("release request");

        clearTimer();
        clearDelayedStart();
        pendingCompletion = false;
        pendingStartTotalCount = null;
        pendingStartPath = null;
        pendingRelease = true;
        // The listener is dropped at once, so even a deferred deletion never reaches it.
        listener = null;

        switch (recordState) {
            case IDLE:
            case RELEASED:
                // No recording is active, so the engine is deleted immediately. In the active
                // states, deletion waits for file complete.
                doDeleteRecorderLocked();
                break;
            case STARTING:
            case RECORDING:
                stopCurrentRecordLocked("release while recording");
                break;
            case STOPPING:
                logState("release waiting record file complete");
                break;
            default:
                break;
        }
    }

    private void consumePendingStart() {
        Runnable runnable;
        // A request with a null path counts as empty. For example, startRecord(5, null) only sets
        // IDLE, plus a deletion if a release is pending.
        if (pendingStartTotalCount == null || pendingStartPath == null) {
            recordState = RecordState.IDLE;
            logState("consumePendingStart skip empty request");
            if (pendingRelease) {
                doDeleteRecorderLocked();
            }
            return;
        }

        totalCount = pendingStartTotalCount;
        currentCount = 0;
        currentPath = pendingStartPath;
        pendingStartTotalCount = null;
        pendingStartPath = null;

        // After a deletion mRecorder is null, so this creates a fresh engine for the new
        // recording.
        ensureRecorder();
        mRecorder.setHandler(handler);
        mRecorder.setMp3Path(currentPath);
        // Each callback re-posts its work to the handler, so state is touched only on the main
        // looper.
        mRecorder.setOnSTRecorderListener(new OnSTRecorderListener() {
            @Override
            public void onStart() {
                handler.post(() -> {
                    // An onStart that arrives after a stop already moved the state on is dropped,
                    // so the timer does not start for a stopping recording.
                    if (recordState != RecordState.STARTING) {
                        logState("ignore onStart state=" + recordState.name());
                        return;
                    }
                    recordState = RecordState.RECORDING;
                    logState("onStart callback");
                    // The first tick comes one second after the engine reports start.
                    handler.postDelayed(getTimerRunnable(), 1000);
                });
            }

            @Override
            public void onStartRecordFail(String message) {
                handler.post(() -> {
                    logState("onStartRecordFail message=" + message);
                    AppUtil.insertLog("OffLine_Exam", "", "", "录音启动失败", "引擎错误" + message);
                    // A failed start goes straight to IDLE without STOPPING, so no file-complete
                    // message is waited for.
                    recordState = RecordState.IDLE;
                    pendingCompletion = false;
                    if (listener != null) {
                        listener.onError(message);
                    }
                    if (pendingRelease) {
                        doDeleteRecorderLocked();
                        return;
                    }
                    if (pendingStartTotalCount != null && pendingStartPath != null) {
                        consumePendingStart();
                    }
                });
            }
        });

        // Set before the engine starts, so a stop or restart during startup is handled as an
        // active recording.
        recordState = RecordState.STARTING;
        runnable = () -> {
            logState("invoke recorder.start");
            // The buffer callback only logs the -1 end marker; the audio data is not used here.
            mRecorder.start(currentPath, (buffer, bytesAndOffset) -> {
                if (bytesAndOffset == -1) {
                    handler.post(() -> logState("record callback finish bytes=-1"));
                }
            });
        };
        // Runs inline on the handler thread rather than being posted.
        runnable.run();
    }

    private void stopCurrentRecordLocked(String reason) {
        // The timer is cleared even when the state is not active, so a stale tick cannot fire.
        clearTimer();
        if (recordState != RecordState.STARTING && recordState != RecordState.RECORDING) {
            return;
        }
        clearDelayedStart();
        // The recording now stays STOPPING until message 20 arrives.
        recordState = RecordState.STOPPING;
        if (mRecorder != null) {
            logState("invoke recorder.stop reason=" + reason);
            mRecorder.stop();
        }
    }

    private void onRecordFileComplete() {
        // Duplicate or late completion messages are logged and ignored.
        if (recordState != RecordState.STOPPING) {
            logState("ignore record file complete state=" + recordState.name());
            AppUtil.insertLog("OffLine_Exam", "", "", "录音完成回调状态异常", "state=" + recordState.name() + ", path=" + currentPath);
            return;
        }

        logState("record file complete msg=" + MSG_RECORD_FILE_COMPLETE);
        clearTimer();
        clearDelayedStart();
        recordState = RecordState.IDLE;

        boolean shouldNotifyCompletion = pendingCompletion;
        pendingCompletion = false;

        // A pending release wins: the engine is deleted and neither completion nor a queued start
        // runs.
        if (pendingRelease) {
            doDeleteRecorderLocked();
            return;
        }

        // Completion is reported before the queued start launches, so the listener sees the old
        // recording end first.
        if (shouldNotifyCompletion && listener != null) {
            listener.onCompletion();
        }

        if (pendingStartTotalCount != null && pendingStartPath != null) {
            consumePendingStart();
        }
    }

    /**
     * One cached instance, so removeCallbacks in clearTimer can cancel it. With totalCount 3, the
     * ticks at 1 s and 2 s report 2 and 1 remaining, and the tick at 3 s reaches 3 and stops. A
     * total of 0 or less stops at the first tick.
     */
    private Runnable getTimerRunnable() {
        if (timerRunnable == null) {
            timerRunnable = new Runnable() {
                @Override
                public void run() {
                    if (recordState != RecordState.RECORDING) {
                        logState("timer skip state=" + recordState.name());
                        return;
                    }
                    currentCount++;
                    if (currentCount >= totalCount) {
                        pendingCompletion = true;
                        stopCurrentRecordLocked("countdown complete");
                    } else {
                        if (listener != null) {
                            listener.onProgressUpdated(StringUtil.getTimeString(totalCount - currentCount), totalCount - 3);
                        }
                        // Re-posts itself, so only one tick is pending at a time.
                        handler.postDelayed(this, 1000);
                    }
                }
            };
        }
        return timerRunnable;
    }

    /**
     * Reuses the current engine and only asks STRecorder for an "mp3" instance when none is held.
     */
    private void ensureRecorder() {
        if (mRecorder == null) {
            mRecorder = STRecorder.getInstance(mContext, "mp3");
        }
        if (mRecorder != null) {
            mRecorder.setHandler(handler);
        }
    }

    private void doDeleteRecorderLocked() {
        logState("release invoked delete");
        // Cleared first, so a later file-complete or start failure does not delete again.
        pendingRelease = false;
        pendingCompletion = false;
        clearTimer();
        clearDelayedStart();
        if (mRecorder != null) {
            mRecorder.delete();
            mRecorder = null;
        }
        recordState = RecordState.RELEASED;
    }

    /**
     * The runnable itself is kept for reuse; only its pending post is removed.
     */
    private void clearTimer() {
        if (timerRunnable != null) {
            handler.removeCallbacks(timerRunnable);
        }
    }

    private void clearDelayedStart() {
        if (delayedStartRunnable != null) {
            handler.removeCallbacks(delayedStartRunnable);
            delayedStartRunnable = null;
        }
    }

    /**
     * Writes the same snapshot line to PLog and Logcat at error level: caller thread, path, state,
     * engine flag and the pending flags.
     */
    private void logState(String action) {
        boolean isEngineRecording = mRecorder != null && mRecorder.isRecording;
        String log = action
                + " | thread=" + Thread.currentThread().getName()
                + " | path=" + currentPath
                + " | state=" + recordState.name()
                + " | isRecording=" + isEngineRecording
                + " | pendingStart=" + (pendingStartPath != null)
                + " | pendingRelease=" + pendingRelease;
        PLog.e(TAG, log);
        Log.e(TAG, log);
    }
}
