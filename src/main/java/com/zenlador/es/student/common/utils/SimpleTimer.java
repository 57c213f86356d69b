/*
 * Measures elapsed time on the main thread by reposting one Runnable through a main-looper
 * Handler, and turns wall-clock time into whole seconds on each tick. With a listener, the running
 * second count goes to the listener at start and on every tick. Without a listener, seconds
 * accumulate and are sent to the server in a batch once at least REPORT_SECONDS are pending, and
 * again on stop. The start and stop methods and the tick share the running flag, the last tick
 * time and the counters.
 */
package com.zenlador.es.student.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenlador.es.student.api.ApiService;
import com.zenlador.es.student.common.node.PLog;

import io.reactivex.schedulers.Schedulers;

/**
 * 答题计时（按考试记录 ID）。
 * 带 OnCountUpdateListener 时：从给定秒数开始正计时，每次计时回调当前秒数（标题栏时钟）。
 * 不带监听时：累计答题用时，每 REPORT_SECONDS 秒及停止时把新增的秒数上报服务器。
 */
public class SimpleTimer {

    private static final long DEFAULT_PERIOD = 1000;
    private static final int REPORT_SECONDS = 30;

    public interface OnCountUpdateListener {
        void onCountUpdated(int countSeconds);
    }

    private final int attendId;
    private final OnCountUpdateListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long period = DEFAULT_PERIOD;
    private long lastTick;
    /**
     * Milliseconds not yet converted into a whole second. They are carried from tick to tick so
     * that fractions add up instead of being dropped.
     */
    private long elapsedMs;
    private int countSeconds;
    private int unreportedSeconds;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            addElapsed();
            if (listener != null) {
                listener.onCountUpdated(countSeconds);
            } else if (unreportedSeconds >= REPORT_SECONDS) {
                report();
            }
            handler.postDelayed(this, period);
        }
    };

    public SimpleTimer(Context context, Integer attendId) {
        this(context, attendId, 0, null);
    }

    public SimpleTimer(Context context, Integer attendId, int startSeconds, OnCountUpdateListener listener) {
        this.attendId = attendId == null ? 0 : attendId;
        this.countSeconds = startSeconds;
        this.listener = listener;
    }

    public void startTimer() {
        startTimer(DEFAULT_PERIOD);
    }

    public void startTimer(long periodMs) {
        // Stopping first removes any pending tick, so calling startTimer twice does not leave two
        // ticks posted.
        stopTick();
        period = periodMs;
        running = true;
        // Time before this moment is not counted, and the first tick measures from here.
        lastTick = System.currentTimeMillis();
        if (listener != null) {
            // The listener sees the starting value at once, before the first period has passed.
            listener.onCountUpdated(countSeconds);
        }
        handler.postDelayed(tick, period);
    }

    public void stopTimer() {
        if (!running) {
            return;
        }
        // Adds in the partial time since the last tick before reporting. For example, a carried
        // 600ms plus 500ms since the last tick adds one more second and leaves 100ms.
        addElapsed();
        stopTick();
        if (listener == null) {
            report();
        }
    }

    /**
     * 停止标题栏计时（只停止计时，不上报）
     */
    public void stopNavCountTimer() {
        // Unlike stopTimer, this does not add in the time since the last tick and never reports.
        stopTick();
    }

    private void stopTick() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void addElapsed() {
        long now = System.currentTimeMillis();
        elapsedMs += now - lastTick;
        lastTick = now;
        // Example: a carried 400ms plus 2700ms since the last tick makes elapsedMs 3100. That adds
        // 3 to both counters, and 100ms stays carried.
        int seconds = (int) (elapsedMs / 1000);
        elapsedMs -= seconds * 1000L;
        countSeconds += seconds;
        unreportedSeconds += seconds;
    }

    /**
     * 上报新增的答题用时（秒）
     */
    private void report() {
        // Skipped when no whole second is pending, or when the attend id is not positive; a null
        // id becomes 0 in the constructor.
        if (unreportedSeconds <= 0 || attendId <= 0) {
            return;
        }
        // The pending count is cleared before the request is sent. A failed request is only passed
        // to PLog.e, and its seconds are not added back.
        int add = unreportedSeconds;
        unreportedSeconds = 0;
        ApiService.createHomeWorkService()
                .stuExamTakeTime(SpUtil.getKeyUserToken(), add, attendId)
                .subscribeOn(Schedulers.io())
                .subscribe(bean -> {
                }, PLog::e);
    }
}
