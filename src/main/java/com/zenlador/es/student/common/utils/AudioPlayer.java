/*
 * Wraps one MediaPlayer for playing a local audio file. While playing, a main-thread Runnable
 * reports the remaining time to a CountdownListener once a second. setDataSource resets, prepares
 * synchronously and starts playback. Completion calls onCompletion. Preparation or playback errors
 * write a log entry through AppUtil.insertLog, with the caller's context and the path, and then
 * call onError. pause, stop and release each remove the pending tick. After release, the player
 * field is null.
 */
package com.zenlador.es.student.common.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * 播放一个本地音频并每秒回调剩余时间（与 CountdownUtil、VideoPlayerUtil 共用 CountdownListener）。
 * setDataSource 后立即开始播放；播放出错时记录日志并回调 onError。
 */
public class AudioPlayer {

    public MediaPlayer mediaPlayer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountdownUtil.CountdownListener mListener;
    private String logContext = "";
    private String mPath;
    private boolean paused;

    /**
     * Reschedules itself every 1000 ms until paused, removed, or the player is released.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (paused || mediaPlayer == null) {
                return;
            }
            int current = mediaPlayer.getCurrentPosition();
            int total = mediaPlayer.getDuration();
            if (mListener != null) {
                // Remaining seconds come from whole milliseconds: duration 65,000 and position
                // 5,000 give (65,000 − 5,000) / 1000 = 60. The second argument is the total
                // seconds minus 3, passed on as computed.
                mListener.onProgressUpdated(StringUtil.getTimeString((total - current) / 1000), total / 1000 - 3);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public AudioPlayer() {
        mediaPlayer = new MediaPlayer();
        // On natural end, the tick is stopped before notifying, so no progress update follows
        // onCompletion.
        mediaPlayer.setOnCompletionListener(mp -> {
            handler.removeCallbacks(runnable);
            if (mListener != null) {
                mListener.onCompletion();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(runnable);
            onPlayError("what=" + what + " extra=" + extra);
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener after an error.
            return true;
        });
    }

    /**
     * 日志里附带的上下文（如作答记录、题目位置）
     */
    public void setLogContext(String logContext) {
        this.logContext = logContext;
    }

    public void setListener(CountdownUtil.CountdownListener listener) {
        mListener = listener;
    }

    /**
     * 设置音频并开始播放
     */
    public void setDataSource(String path) {
        mPath = path;
        handler.removeCallbacks(runnable);
        try {
            // reset returns a reused player to the idle state; without it, setDataSource on a
            // player that has already played would throw IllegalStateException.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // prepare blocks the calling thread until the file is ready. The catch covers both a
            // bad path and calls in a wrong player state.
            mediaPlayer.prepare();
            play();
        } catch (IOException | IllegalStateException e) {
            // A null exception message becomes the text "null" rather than failing.
            onPlayError(String.valueOf(e.getMessage()));
        }
    }

    private void onPlayError(String message) {
        AppUtil.insertLog("OffLine_Exam", "", "", "音频播放失败", logContext + " path=" + mPath + " " + message);
        if (mListener != null) {
            mListener.onError("音频播放失败");
        }
    }

    public boolean isPlaying() {
        try {
            // isPlaying throws IllegalStateException in some player states; that is reported as
            // not playing.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void play() {
        paused = false;
        mediaPlayer.start();
        // Removing before posting keeps exactly one tick loop running even if play is called
        // repeatedly.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    public void pause() {
        // The flag stops a tick that was already posted but has not yet run.
        paused = true;
        mediaPlayer.pause();
        handler.removeCallbacks(runnable);
    }

    public void stop() {
        paused = false;
        handler.removeCallbacks(runnable);
        mediaPlayer.stop();
    }

    public void release() {
        handler.removeCallbacks(runnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulled so that the tick and isPlaying see a released player as absent.
            mediaPlayer = null;
        }
    }
}
