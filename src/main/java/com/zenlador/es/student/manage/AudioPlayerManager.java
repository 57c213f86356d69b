/*
 * Plays one audio source at a time through an IjkMediaPlayer held by a lazily created shared
 * instance. Every playMusic overload releases the previous player and then calls playLocalMusic,
 * which builds a new player, picks a URL or file data source, starts a PlayThread and begins
 * asynchronous preparation. While voiceStatus is PLAYING, the PlayThread polls the position every
 * 100 ms and reports it to the one registered listener. The completion, error and prepared
 * callbacks update voiceStatus and notify the listener. After completion or an error the listener
 * is cleared, so it hears the end only once; the completion notice itself is posted to a private
 * HandlerThread.
 */
package com.zenlador.es.student.manage;

import android.app.Application;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.view.ijk.FileMediaDataSource;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 音频管理类
 */

public class AudioPlayerManager {

    /**
     * Shared instance, created once by getAudioPlayerManager; the Application passed on later
     * calls is ignored.
     */
    private static AudioPlayerManager _AudioPlayerManager;

    private IjkMediaPlayer mMediaPlayer;
    private OnVoiceChangeListener listener;

    /**
     * Holds one of the status constants below, or -1 before any action. The PlayThread reads it to
     * decide whether to report progress.
     */
    private int voiceStatus = -1;
    /* 当前音频的播放状态 */
    public static final int PLAYING = 0;
    public static final int STOP = 1;
    public static final int RELEASE = 2;
    public static final int PAUSE = 3;
    public static final int PREPARE = 4;
    private Application mHPApplication;

    /**
     * Path being prepared or played. Setting it to null ends the PlayThread loop, and onPrepared
     * compares against it before starting.
     */
    private String playPath;

    /**
     * Last requested rate, reused by playMusicWithSpeed. The playMusic overloads without a speed
     * reset it to 1.0.
     */
    private float speed = 1;

    /**
     * Polling thread of the current player; releasePlayer clears its loop flag and drops the
     * reference.
     */
    private PlayThread mPlayerThread = null;
    /**
     * Trace id from the last logging playMusic overload, attached to the log entry written when
     * releasing the player fails.
     */
    private String mTraceId = "";

    public AudioPlayerManager(Application mHPApplication) {
        this.mHPApplication = mHPApplication;
    }

    /**
     * Double-checked creation under the class lock, so only the first caller's Application is
     * kept.
     */
    public static AudioPlayerManager getAudioPlayerManager(Application mHPApplication) {
        if (_AudioPlayerManager == null) {
            synchronized (AudioPlayerManager.class) {
                if (_AudioPlayerManager == null) {
                    _AudioPlayerManager = new AudioPlayerManager(mHPApplication);
                }
            }
        }
        return _AudioPlayerManager;
    }

    /**
     * Handler on its own HandlerThread, created with the instance; here it is only used to defer
     * listener.complete after playback completes.
     */
    private final FetchImageHandler sFetchHandler =
            FetchImageHandler.createOnNewThread();

    /**
     * Last deferred complete callback, kept so it can be cancelled before it runs.
     */
    private Runnable mPendingComplete;

    /**
     * Removes a pending complete callback; the HandlerThread itself is not quit.
     */
    public void stopFetchImageHandlerThread() {
        if (mPendingComplete != null) {
            sFetchHandler.removeCallbacks(mPendingComplete);
        }
    }

    /**
     * 停止当前的音频
     */
    public void stopVoice() {
        // The listener is told complete and cleared before the player stops, so later player
        // callbacks find no listener to notify.
        voiceStatus = STOP;
        if (listener != null) {
            listener.complete();
            listener = null;
        }
        if (mMediaPlayer != null) {
            try {
                // stop() can throw IllegalStateException in some player states; it is caught so
                // releaseVoice still runs.
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        releaseVoice();
    }


    /**
     * 停止当前的音频
     */
    public void cancelVoice() {
        // Unlike stopVoice, this drops the listener without calling complete, and only stops a
        // player that reports isPlaying.
        voiceStatus = STOP;
        if (listener != null) {
            listener = null;
        }

        if (mMediaPlayer != null) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        releaseVoice();
    }

    public void pauseVoice() {
        // Status changes even when there is no player; since the PlayThread reports only while
        // PLAYING, pausing stops the progress reports.
        voiceStatus = PAUSE;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.pause();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void resumeVoice() {
        voiceStatus = PLAYING;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 释放音频
     */
    public void releaseVoice() {
        // Clearing playPath also ends the PlayThread loop condition. The listener is left in
        // place.
        voiceStatus = RELEASE;
        if (playPath != null) {
            playPath = null;
        }
        releasePlayer();
    }


    /**
     * 播放文件
     *
     * @param path 路径
     */
    public void playMusic(String path) {
        // Resets the rate to 1.0, so a later playMusicWithSpeed also plays at normal speed.
        speed = 1.0f;
        releasePlayer();
        playLocalMusic(path);
    }

    /**
     * 播放文件
     *
     * @param path 路径
     */
    public void playMusic(String path, String expectData, String traceId) {
        speed = 1.0f;
        mTraceId = traceId;
        // Logs the expected value, the actual path and the file's MD5 under the trace id before
        // playback starts.
        AppUtil.insertLog("type_media path_多媒体路径", "", traceId, "播放本地音频文件",
                "接口期待的值：" + expectData + "\n本地文件实际全路径：" + path + "\n本地文件的MD5值：" + FileUtil.getFileMD5String(new File(path)));

        releasePlayer();
        playLocalMusic(path);
    }

    public void playMusic(String path, float speed) {
        // Stored so that playMusicWithSpeed can replay at the same rate.
        this.speed = speed;
        releasePlayer();
        playLocalMusic(path, speed);
    }

    /**
     * 播放文件
     *
     * @param path 路径
     */
    public void playMusic(String path, float speed, String expectData, String traceId) {
        this.speed = speed;
        mTraceId = traceId;
        AppUtil.insertLog("type_media path_多媒体路径", "", traceId, "播放本地音频文件",
                "接口期待的值：" + expectData + "\n本地文件实际全路径：" + path + "\n本地文件的MD5值：" + FileUtil.getFileMD5String(new File(path)));

        releasePlayer();
        playLocalMusic(path, speed);
    }

    /**
     * 播放文件(带上speed值)
     *
     * @param path 路径
     **/
    public void playMusicWithSpeed(String path) {
        // Uses the stored speed: after playMusic(path, 1.5f) or setSpeed(1.5f) it plays at 1.5;
        // after a plain playMusic it plays at 1.0.
        playMusic(path, speed);
    }


    /**
     * 获取修改监听
     *
     * @return 获取监听
     */
    public OnVoiceChangeListener getListener() {
        return listener;
    }

    /**
     * 修改音频进度监听
     *
     * @param listener 监听接口
     */
    public AudioPlayerManager setOnProcessChangeListener(OnVoiceChangeListener listener) {

        // A replaced listener still gets complete, even in the middle of playback, so every
        // listener hears an end.
        if (this.listener != null) {
            this.listener.complete();
        }

        this.listener = listener;
        return this;
    }

    private void playLocalMusic(String path) {
        playLocalMusic(path, 1.0f);
    }


    /**
     * 音频速度改变
     *
     * @param mSpeed 播放速度
     */
    public void setSpeed(float mSpeed) {
        // Persists the rate under the "Speed" key and applies it to the live player; any exception
        // from the player is ignored.
        SpUtil.saveFloat("Speed", mSpeed);
        this.speed = mSpeed;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.setSpeed(mSpeed);
            } catch (Exception e) {}
        }
    }


    private void playLocalMusic(final String path, float speed) {

        // An active recording in SkManager is stopped before playback starts.
        if (SkManager.getInstance().getRecordState() == SkManager.RECORDING) {
            //正在录制的过程中需要关闭
            SkManager.getInstance().stopRecord();
        }

        PLog.e("soundVoice3 " + path);
        // Set before preparing, so onPrepared can tell whether this is still the current source.
        playPath = path;

        try {
            // Creates a new player on each call. Every public caller releases the previous one
            // first through releasePlayer.
            mMediaPlayer = new IjkMediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L); //打开mediacodec硬解码
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1L);

            // Paths beginning with "http" are streamed by URL; anything else is read from a local
            // file through FileMediaDataSource.
            if (path.startsWith("http")) {
                mMediaPlayer.setDataSource(path);
            } else {
                FileMediaDataSource mediaDataSource = new FileMediaDataSource(new File(path));
                mMediaPlayer.setDataSource(mediaDataSource);
            }

            mMediaPlayer.setSpeed(speed);
            // The soundtouch option is set to 0 on API 23 and above, and to 1 below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 0L);
            } else {
                mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1L);
            }
            // Stays PREPARE until onPrepared sets PLAYING.
            voiceStatus = PREPARE;
            mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(IMediaPlayer mp) {
                    PLog.e("onCompletion");
                    voiceStatus = STOP;
                    try {

                        if (listener != null) {
                            // Stops polling, sends a final 100 percent, defers complete by 10 ms
                            // on the handler thread, then clears the listener.
                            mPlayerThread.loop = false;
                            listener.onProcessChange(path, 100);
                            // The method reference binds the current listener object now, so
                            // clearing the field two lines later does not cancel the posted call.
                            mPendingComplete = listener::complete;
                            sFetchHandler.postDelayed(mPendingComplete, 10);
                            listener = null;
                        }
                    } catch (Exception e) {
                    }
                }
            });

            mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    PLog.e("onError");
                    voiceStatus = STOP;
                    try {
                        if (listener != null) {
                            // Stops polling, reports the error once, clears the listener and logs
                            // what/extra with the path.
                            mPlayerThread.loop = false;
                            listener.error();
                            listener = null;
                            AppUtil.insert("LocalAudio Error", "what=" + what + "extra=" + extra + path);
                        }
                    } catch (Exception e) {
                    }
                    return false;
                }
            });

            mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    PLog.e("onPrepared");
                    voiceStatus = PLAYING;
                    // 只在准备好的仍是当前音频时才开始播放
                    if (path != null && path.equals(playPath)) {
                        mMediaPlayer.start();
                        try {
                            if (listener != null) {
                                listener.start();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
            // The polling thread starts before prepareAsync; it skips reporting while getDuration
            // returns 0.
            mPlayerThread = new PlayThread();

            mPlayerThread.start();
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // If setup fails, the error is logged and reported to the listener and the status
            // becomes STOP; the listener is not cleared here.
            e.printStackTrace();
            AppUtil.insert("LocalAudio Error", e.getMessage()+path);
            if (listener != null) {
                listener.error();
            }
            voiceStatus = STOP;
        }
    }

    /**
     * 设置播放音频进度
     *
     * @param progress 进度百分比
     */
    public void seekTo(int progress) {
        // progress is treated as a percentage of the duration in ms. With a 200000 ms duration and
        // progress 50, it seeks to 100000. A progress of 0 or less, or one not below the duration,
        // is ignored.
        if (mMediaPlayer != null) {
            long duration = mMediaPlayer.getDuration();
            if (progress < duration && progress > 0) {
                mMediaPlayer.seekTo(duration * progress / 100);
            }
        }
    }


    /**
     * 释放播放器
     */
    private void releasePlayer() {
        // Stops the polling thread first, so it no longer queries a player that is being released.
        if (mPlayerThread != null) {
            mPlayerThread.loop = false;
            mPlayerThread = null;
        }

        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            try {
                // The player is reset before release. A failure is logged with the trace id, and
                // mMediaPlayer then keeps the old reference.
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.insertLog("type_ijkPlayer_error_ijkPlayer播放器时报资源出错导致崩溃", "",
                        mTraceId,"播放器播放音频之前释放资源出错，很可能导致ijkPlayer的so包崩溃",e.getMessage());
            }
        }
    }


    public int getVoiceStatus() {
        return voiceStatus;
    }

    /**
     * Lets callers override the status; the PlayThread reports only when it equals PLAYING.
     */
    public void setVoiceStatus(int voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public String getPlayPath() {
        return playPath;
    }

    public void setPlayPath(String playPath) {
        this.playPath = playPath;
    }

    /**
     * 音频进度改变的监听接口
     */
    public interface OnVoiceChangeListener {
        /**
         * 播放进行中
         *
         * @param path     音频文件路径
         * @param duration 音频总时长
         * @param current  当前播放位置
         */
        void onProcessChange(String path, long duration, long current);

        /**
         * Called from onPrepared once playback has actually started.
         */
        void start();

        /**
         * 播放进度监听
         *
         * @param path    音频文件路径
         * @param process 音频进度
         */
        void onProcessChange(String path, long process);

        void complete();

        void error();
    }

    /**
     * Polls every 100 ms while loop is true and both mMediaPlayer and playPath are non-null. Each
     * tick sends a percentage and the raw values; for example, position 30000 of 120000 gives 25.
     */
    private class PlayThread extends Thread {
        public boolean loop = true;

        @Override
        public void run() {
            while (loop && mMediaPlayer != null && playPath != null) {
                if (listener != null && mMediaPlayer.getDuration() != 0) {
                    try {
                        if (voiceStatus == PLAYING) {
                            listener.onProcessChange(playPath, mMediaPlayer.getCurrentPosition() * 100 / mMediaPlayer.getDuration());
                            listener.onProcessChange(playPath, mMediaPlayer.getDuration(), mMediaPlayer.getCurrentPosition());
                        }
                    } catch (Exception e) {
                        PLog.e(e.getMessage());
                    }
                }
                try {
                    sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private static class FetchImageHandler extends Handler {

        public FetchImageHandler(Looper looper) {
            super(looper);
        }

        /**
         * No messages are handled; the handler is only used for posted Runnables.
         */
        @Override
        public void handleMessage(Message msg) {

        }

        /**
         * 在新线程上创建 Handler
         */
        public static FetchImageHandler createOnNewThread() {
            // Each call starts a new HandlerThread and binds the handler to its looper.
            HandlerThread fetchThread = new HandlerThread("ac PhotoShare Fetch");
            fetchThread.start();
            return new FetchImageHandler(fetchThread.getLooper());
        }
    }
}
