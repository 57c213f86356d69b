/*
 * A second-by-second countdown driven by a self-reposting Handler runnable, with start, pause,
 * play, stop and release controls. The no-argument Handler binds to the constructing thread's
 * Looper, so the object must be built on a thread that has one, and the ticks run there. The
 * runnable calls the listener without a null check, so setListener and setCountTime must come
 * before start. The public isRunning and isPaused flags decide which control calls take effect.
 * After release the handler and runnable are null, so the object cannot be restarted.
 */
package com.zenlador.es.student.common.utils;

import android.os.Handler;
import android.util.Log;

public class CountdownUtil {
    private int count;
    private Handler handler;
    private Runnable runnable;
    private int countTime;


    private CountdownListener listener;

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public CountdownUtil() {
        count = 0;
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // A paused timer returns without reposting, which ends the chain; play posts the
                // runnable again.
                if (isPaused){
                    return;
                }
                // start posts the first run with no delay, so count reaches 1 at once. Example
                // with countTime 3: the runs report "2" and then "1" remaining, and the third run,
                // about two seconds in, completes.
                count++;
                if (count >= countTime) {
                    Log.d("TAG", "count >= countTime " + count);
                    // 倒计时结束
                    stop();
                    // stop runs first, so a listener that calls start again finds isRunning false
                    // and restarts from zero.
                    listener.onCompletion();
                } else {
                    Log.d("TAG", "else count >= countTime " + count);
                    // 更新进度
                    listener.onProgressUpdated(StringUtil.getTimeString(countTime - count), countTime - 2);
                    isRunning = true;
                    handler.postDelayed(this, 1000);
                }
            }
        };

    }


    // 启动倒计时
    public void start() {
        // Start is ignored only while the timer is running and not paused. A paused timer is
        // restarted from zero instead of resumed.
        if (isRunning && !isPaused) {
            Log.d("TAG", "倒计时已在运行，无需重复启动");
            return;
        }else {
            count = 0;
            isPaused = false;
            isRunning = true;
            handler.post(runnable);

        }
    }

    // 暂停倒计时（可恢复）
    public void pause() {
        if (!isRunning || isPaused) {
            Log.d("TAG", "倒计时未运行或已暂停，无需重复暂停");
            return;
        }
        isPaused = true;
        handler.removeCallbacks(runnable);
    }

    // 继续倒计时（恢复暂停的状态）
    public void play() {
        // Resumes only a started, paused timer. The immediate post counts a tick right away.
        if (!isRunning || !isPaused) {
            Log.d("TAG", "倒计时未暂停，无需恢复（如需启动请调用start()）");
            return;
        }
        isPaused = false;
        handler.post(runnable);
    }



    // 停止倒计时并重置状态
    public void stop() {
        isRunning = false;
        isPaused = false; // 重置暂停状态
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    // 设置倒计时总秒数
    public void setCountTime(int time) {
        // A value of 0 or 1 makes the first run finish the countdown at once.
        countTime = time;
    }

    // 释放资源
    public void release() {
        stop(); // 停止倒计时（状态已重置）
        listener = null;
        if (handler != null) {
            // Clears all pending work on this handler before it is dropped.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        runnable = null;
    }

    /**
     * Both flags are public, are written by the control methods and the runnable, and gate the
     * control methods.
     */
    public boolean isPaused=false;
    public boolean isRunning=false;

    public interface CountdownListener {
        /**
         * 进度更新回调
         * @param remainingTime 剩余时间
         * @param progress 进度值
         */
        void onProgressUpdated(String remainingTime, int progress);

        /**
         * 倒计时完成回调
         */
        void onCompletion();

        /**
         * 错误处理回调
         */
        void onError(String message);
    }
}
