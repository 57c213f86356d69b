/*
 * Plays a video file with a MediaPlayer drawn onto a SurfaceView and reports the remaining time
 * once per second to a CountdownListener. play(path) loads the source synchronously, play() starts
 * playback and the ticking runnable, and pause, stop and release cancel the tick. setmSurfaceView
 * attaches and detaches the display as the surface is created and destroyed.
 */
package com.zenlador.es.student.common.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class VideoPlayerUtil implements MediaPlayer.OnPreparedListener {


    private SurfaceHolder mSurfaceHolder;
    //mediaplayer
    private MediaPlayer mediaPlayer;
    private String mPath;
    /**
     * When true, the runnable returns without rescheduling itself, which ends the ticking.
     */
    public boolean pause = false;
    public boolean notPlayed = true;
    private Handler handler;

    public VideoPlayerUtil() {
        this.mediaPlayer = new MediaPlayer();
        this.handler = new Handler();
        // Completion marks the video as not played and stops the tick, but only when a listener
        // has been set.
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mListener != null) {
                    mListener.onCompletion();
                    Log.e("Tag", "run: 结束");
                    notPlayed = true;
                    handler.removeCallbacks(runnable);
                }
            }
        });
    }

    public void setmSurfaceView(final SurfaceView mSurfaceView) {
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() { //监听该SurfaceView的状态
            @Override//创建
            public void surfaceCreated(SurfaceHolder arg0) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(arg0);//设置显示表面
                }
            }

            @Override//变化
            public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

            }

            @Override//销毁
            public void surfaceDestroyed(SurfaceHolder arg0) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
    }

    public void play(String path) throws IOException {
        mPath = path;
        // setDataSource needs an idle player, so calling this twice without stop or release throws
        // IllegalStateException.
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepare();
        // Registered after the synchronous prepare, so onPrepared fires only for the prepareAsync
        // started by stop.
        mediaPlayer.setOnPreparedListener(this);

    }

    public void release() {
        notPlayed=true;
        mediaPlayer.release();
        handler.removeCallbacks(runnable);
    }

    public void pause() {
        pause = true;
        mediaPlayer.pause();
        handler.removeCallbacks(runnable);
    }

    public void stop() {
        try {
            pause=false;
            mediaPlayer.stop();
            mediaPlayer.reset();
            // Reloads the same path after reset so that a later play() starts again from the
            // beginning.
            mediaPlayer.setDataSource(mPath);
            mediaPlayer.prepareAsync();
            handler.removeCallbacks(runnable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Runnable runnable = new Runnable() {

        public void run() {

            if (pause) {
                return;
            }
            if (mediaPlayer != null) {
                notPlayed=false;
                int current = mediaPlayer.getCurrentPosition();
                int total = mediaPlayer.getDuration();
                if (mListener != null) {
                    // Example: duration 65000 ms and position 20000 ms give 45 seconds to
                    // StringUtil.getTimeString and 62 as the second argument.
                    mListener.onProgressUpdated(StringUtil.getTimeString((total - current) / 1000), total / 1000-3);
                }
            }
            // Runs again every 1000 ms until removeCallbacks is called or pause is set.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onPrepared(MediaPlayer mp) {
        notPlayed = true;
    }

    private CountdownUtil.CountdownListener mListener;

    public void setListener(CountdownUtil.CountdownListener listener) {
        mListener = listener;
    }

    public void play() {
        notPlayed = false;
        pause = false;
        mediaPlayer.start();
        // post runs the first tick at once instead of one second later.
        handler.post(runnable);
    }


}
