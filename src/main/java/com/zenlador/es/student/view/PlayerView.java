package com.zenlador.es.student.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.view.ijk.OnShowThumbnailListener;
import com.zenlador.es.student.view.ijk.bean.VideoijkBean;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 配音页的视频播放器：放在根布局的 app_video_box 里，显示封面、标题和画面，
 * 由 ijkplayer（IjkMediaPlayer）播放。设置方法都返回自身，便于链式调用。
 * 控制面板（进度条、全屏、菜单）不绘制，相关设置只被记下。
 */
public class PlayerView {

    /** 播放进度回调（毫秒）。 */
    public interface OnProcessChangeListener {
        void onChange(long currentPosition, long duration);
    }

    private static final int PROCESS_INTERVAL = 200;

    private final Activity mActivity;
    private final IjkMediaPlayer mPlayer = new IjkMediaPlayer();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ImageView ivThumbnail;
    private final TextView tvTitle;
    private final List<VideoijkBean> listVideos = new ArrayList<>();
    private String currentUrl;
    private boolean prepared;
    private boolean playWhenPrepared;
    private boolean pausedByLifecycle;
    private int seekWhenPrepared = -1;
    private int processDurationOrientation;
    private OnProcessChangeListener processChangeListener;
    private IMediaPlayer.OnCompletionListener completionListener;

    private final Runnable processTask = new Runnable() {
        @Override
        public void run() {
            if (processChangeListener != null && mPlayer.isPlaying()) {
                processChangeListener.onChange(mPlayer.getCurrentPosition(), mPlayer.getDuration());
            }
            mHandler.postDelayed(this, PROCESS_INTERVAL);
        }
    };

    public PlayerView(Activity activity, View rootView) {
        this.mActivity = activity;
        ViewGroup box = rootView.findViewById(R.id.app_video_box);
        SurfaceView surface = new SurfaceView(activity);
        ivThumbnail = new ImageView(activity);
        ivThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tvTitle = new TextView(activity);
        box.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        box.addView(ivThumbnail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        box.addView(tvTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mPlayer.setDisplay(null);
            }
        });
        mPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (seekWhenPrepared >= 0) {
                mPlayer.seekTo(seekWhenPrepared);
                seekWhenPrepared = -1;
            }
            if (playWhenPrepared) {
                mPlayer.start();
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            }
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            PLog.e("PlayerView error " + what + "/" + extra + " " + currentUrl);
            return true;
        });
        mHandler.post(processTask);
    }

    public PlayerView setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public PlayerView showThumbnail(OnShowThumbnailListener listener) {
        if (listener != null) {
            listener.onShowThumbnail(ivThumbnail);
        }
        return this;
    }

    /** 0 横向，1 纵向（进度与时长的排列方向）。 */
    public PlayerView setProcessDurationOrientation(int orientation) {
        this.processDurationOrientation = orientation;
        return this;
    }

    public PlayerView toggleProcessDurationOrientation() {
        return setProcessDurationOrientation(processDurationOrientation == 1 ? 0 : 1);
    }

    /** 1 竖屏，0 横屏。 */
    public int getScreenOrientation() {
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }

    public PlayerView setScaleType(int scaleType) {
        return this;
    }

    public PlayerView forbidTouch(boolean forbid) {
        return this;
    }

    public PlayerView hideCenterPlayer(boolean hide) {
        return this;
    }

    public PlayerView hideControlPanl(boolean hide) {
        return this;
    }

    public PlayerView hideMenu(boolean hide) {
        return this;
    }

    public PlayerView hideFullscreen(boolean hide) {
        return this;
    }

    public PlayerView hideBottonBar(boolean hide) {
        return this;
    }

    public PlayerView hideHideTopBar(boolean hide) {
        tvTitle.setVisibility(hide ? View.GONE : View.VISIBLE);
        return this;
    }

    public PlayerView hideBack(boolean hide) {
        return this;
    }

    public PlayerView setForbidDoulbeUp(boolean forbid) {
        return this;
    }

    public PlayerView setRetry(boolean retry) {
        return this;
    }

    /** 试看：isCharge 为 true 时只能看 maxPlaytime 秒；这里的调用都不收费。 */
    public PlayerView setChargeTie(boolean isCharge, int maxPlaytime) {
        return this;
    }

    /** 不显示网络提示。 */
    public PlayerView shutDown() {
        return this;
    }

    public PlayerView setProcessChange(OnProcessChangeListener listener) {
        this.processChangeListener = listener;
        return this;
    }

    public PlayerView setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
        return this;
    }

    public PlayerView setPlaySource(String url) {
        List<VideoijkBean> list = new ArrayList<>();
        VideoijkBean bean = new VideoijkBean();
        bean.setStream("标清");
        bean.setUrl(url);
        list.add(bean);
        return setPlaySource(list);
    }

    public PlayerView setPlaySource(List<VideoijkBean> list) {
        listVideos.clear();
        if (list != null && list.size() > 0) {
            listVideos.addAll(list);
            currentUrl = list.get(0).getUrl();
        }
        return this;
    }

    /** 从头加载当前播放源并在就绪后播放。 */
    public PlayerView startPlay() {
        if (currentUrl == null) {
            return this;
        }
        prepared = false;
        playWhenPrepared = true;
        ivThumbnail.setVisibility(View.GONE);
        mPlayer.reset();
        try {
            mPlayer.setDataSource(currentUrl);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            PLog.e(e);
        }
        return this;
    }

    public PlayerView seekTo(int msec) {
        if (prepared) {
            mPlayer.seekTo(msec);
        } else {
            seekWhenPrepared = msec;
        }
        return this;
    }

    public PlayerView pausePlay() {
        playWhenPrepared = false;
        mPlayer.pause();
        return this;
    }

    /** 继续播放（加载完成前则在就绪后播放）。 */
    public PlayerView ready() {
        playWhenPrepared = true;
        if (prepared) {
            mPlayer.start();
        }
        return this;
    }

    public int getCurrentPosition() {
        return (int) mPlayer.getCurrentPosition();
    }

    public void onPause() {
        pausedByLifecycle = mPlayer.isPlaying() || (!prepared && playWhenPrepared);
        playWhenPrepared = false;
        mPlayer.pause();
    }

    public void onResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            playWhenPrepared = true;
            if (prepared) {
                mPlayer.start();
            }
        }
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mPlayer.release();
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * 返回键先交给播放器：全屏时退回竖屏并返回 true；这里不进入全屏，总是返回 false。
     */
    public boolean onBackPressed(boolean isDubbing) {
        if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }
}
