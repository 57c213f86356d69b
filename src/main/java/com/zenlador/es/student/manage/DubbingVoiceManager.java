/*
 * Plays dubbing audio through an IjkMediaPlayer held by a shared instance, with an optional start
 * position in ms. playLocalMusic builds a player, picks a URL or file source and prepares it
 * asynchronously. onPrepared starts playback, applies the seek and notifies the listener.
 * Completion and error callbacks notify the listener once and then clear it. There is no progress
 * polling thread, so the listener receives only start, a final 100 percent, complete or error.
 */
package com.zenlador.es.student.manage;

import android.app.Application;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.view.ijk.FileMediaDataSource;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 音频管理类
 *
 */

public class DubbingVoiceManager {

    /**
     * Shared instance, created on the first getAudioPlayerManager call.
     */
    private static DubbingVoiceManager _DubbingVoiceManager;

    private IjkMediaPlayer mMediaPlayer;
    private OnVoiceChangeListener listener;

    /**
     * Holds one of the constants below, or -1 before any action. Completion and error callbacks
     * leave it unchanged.
     */
    private int voiceStatus = -1;
    /** 当前音频的播放状态 */
    public static final int PLAYING = 0;
    public static final int STOP = 1;
    public static final int RELEASE = 2;
    public static final int PAUSE = 3;
    public static final int PREPARE = 4;
    private Application mHPApplication;

    private String playPath;

    /**
     * Set only by setSpeed; playMusicWithSpeed does not read it and always plays at 1.0.
     */
    private float speed = 1;

    public DubbingVoiceManager(Application mHPApplication) {
        this.mHPApplication = mHPApplication;
    }

    /**
     * Created without locking; only the first caller's Application is kept.
     */
    public static DubbingVoiceManager getAudioPlayerManager(Application mHPApplication) {
        if (_DubbingVoiceManager == null) {
            _DubbingVoiceManager = new DubbingVoiceManager(mHPApplication);
        }
        return _DubbingVoiceManager;
    }

    /**
     * 停止当前的音频
     */
    public void stopVoice() {
        // The listener gets complete once and is cleared before the player is stopped and
        // released.
        voiceStatus = STOP;
        if (listener != null) {
            listener.complete();
            listener = null;
        }
        if (mMediaPlayer != null) {
            try {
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
        // Drops the listener without calling complete, and calls stop even if the player is not
        // playing.
        voiceStatus = STOP;
        if (listener != null) {
            listener = null;
        }

        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        releaseVoice();
    }

    public void pauseVoice() {
        voiceStatus = PAUSE;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.pause();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restarts the player and then moves to pos, passed straight to the player; the status is set
     * to PAUSE.
     */
    public void seekTo(int pos) {
        voiceStatus = PAUSE;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.start();
                mMediaPlayer.seekTo(pos);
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
    public void releaseVoice(){
        // Clears the listener without calling complete. Unlike AudioPlayerManager, playPath keeps
        // its value.
        voiceStatus = RELEASE;
        if(listener != null){
            listener = null;
        }

        releasePlayer();
    }


    /**
     * 播放文件
     * @param path 路径
     */
    public DubbingVoiceManager playMusic(String path, int seek){
        // Returns this, so a listener can be chained on afterwards; the callbacks read the
        // listener field when they fire.
        PLog.e("soundVoice2");
        playLocalMusic(path,seek);
        return this;
    }

    public void playMusic(String path, int seek, float speed){
        playLocalMusic(path,seek, speed);
    }
    /**
     * 播放文件
     * @param path 路径
     **/
    public void playMusicWithSpeed(String path){
        // Always plays from the start at speed 1.0.
        playMusic(path,0,1.0f);
    }



    /**
     * 修改音频进度监听
     * @param listener 监听接口
     */
    public DubbingVoiceManager setOnProcessChangeListener(OnVoiceChangeListener listener){

        // A replaced listener is told complete before the new one takes over.
        if (this.listener != null){
            this.listener.complete();
        }

        this.listener = listener;
        return this;
    }

    private void playLocalMusic(String path, int seek){
        playLocalMusic(path,seek,1.0f);
    }

    /**
     * 音频速度改变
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

    /**
     * 音频播放器
     * @param path 音频文件路径
     */
    private void playLocalMusic(final String path,final int seek, float speed) {
        PLog.e("soundVoice3 "+path);
        playPath = path;

        try {
            // A new player is created here without first releasing any existing mMediaPlayer.
            mMediaPlayer = new IjkMediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // Paths beginning with "http" are streamed by URL; anything else is read through
            // FileMediaDataSource.
            if (path.startsWith("http")){
                mMediaPlayer.setDataSource(path);
            } else {
                FileMediaDataSource mediaDataSource = new FileMediaDataSource(new File(path));
                mMediaPlayer.setDataSource(mediaDataSource);
            }
            mMediaPlayer.setSpeed(speed);
            // The soundtouch option is 0 on API 23 and above, and 1 below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 0L);
            } else {
                mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1L);
            }
            voiceStatus = PREPARE;
            mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {

                @Override public void onCompletion(IMediaPlayer mp) {
                    // Sends 100 percent and clears the listener; complete is not called and the
                    // status stays PLAYING.
                    PLog.e("onCompletion");
                    try {
                        if (listener != null){
                            listener.onProcessChange(path, 100);
                            listener = null;
                        }
                    } catch (Exception e) {
                    }
                }
            });
            mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    // Reports the error once and clears the listener; returns false.
                    PLog.e("onError");
                    try {
                        if (listener != null){
                            listener.error();
                            listener = null;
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
                    // Starts playback, then seeks if seek is nonzero. For example, seek 5000
                    // starts playback at the 5000 ms mark.
                    mMediaPlayer.start();
                    if(seek != 0) {
                        mMediaPlayer.seekTo(seek);
                    }

                    try {
                        if (listener != null){
                            listener.start();
                        }
                    } catch (Exception e) {
                    }
                }
            });
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Setup failures are logged and reported to the listener as an error.
            e.printStackTrace();
            Log.e("wss", String.valueOf(e.getMessage()));
            // A setup failure is reported to the listener once and then the listener is cleared;
            // the status stays PREPARE or whatever it was before.
            try {
                if (listener != null){
                    listener.error();
                    listener = null;
                }
            } catch (Exception ex) {
            }

        }
    }

    /**
     * 释放播放器
     */
    private void releasePlayer() {
        // Stops the player if it is playing and releases it without a reset, then requests a
        // garbage collection.
        if (mMediaPlayer != null) {
            if(mMediaPlayer.isPlaying()){
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        System.gc();
    }


    public int getVoiceStatus() {
        return voiceStatus;
    }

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
         * @param path 音频文件路径
         * @param duration 音频总时长
         * @param current 当前播放位置
         */
        void onProcessChange(String path, long duration, long current);
        /**
         * Called after onPrepared has started playback and applied any seek.
         */
        void start();
        /**
         * 播放进度监听
         * @param path 音频文件路径
         * @param process 音频进度
         */
        void onProcessChange(String path, long process);
        void complete();
        void error();
    }
}
