/*
 * A bottom-anchored dialog that combines a volume seek bar, a font-scale seek bar whose events go
 * to a listener supplied by the caller, and three speed buttons of 0.5, 1 and 1.5. Each
 * constructor runs initDialog, initView and initListener in that order, then differs only in which
 * section it shows and where the speed goes. The constructor that takes an AudioPlayer sets the
 * speed on that player's MediaPlayer; every other path sends it to AudioPlayerManager. The speed
 * is always saved under "Speed", and speed taps are refused while a positive "examSpeed" is
 * stored.
 */
package com.zenlador.es.student.main.homepage.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.utils.AudioPlayer;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.manage.AudioPlayerManager;

public class SimuMediaSpeedDialog extends Dialog implements View.OnClickListener {
    private View mRootView;
    private SeekBar mSbVolume;
    private LinearLayout mllFont;
    private LinearLayout mllVolume;
    private SeekBar mSbFontScale;
    private TextView mTvSpeedSlower;
    private TextView mTvSpeedNormal;
    private TextView mTvSpeedFaster;
    private AudioManager mAudioManager;
    private int mMaxVolume;
    private int mCurrentVolume;
    private int mCurrentFontScale;
    /**
     * This is set only by the AudioPlayer constructor; when it is null, setMediaSpeed falls back
     * to AudioPlayerManager.
     */
    private AudioPlayer player;
    /**
     * This is non-null only through the four-argument constructor; in every other case the font
     * seek bar has no listener attached.
     */
    SeekBar.OnSeekBarChangeListener mListener;

    public SimuMediaSpeedDialog(Context context) {
        this(context, R.style.SimuMediaSpeedStyle);
    }


    public SimuMediaSpeedDialog(Context context, int themeResId) {
        super(context, themeResId);
        initDialog();
        initView();
        initListener();
        // Only this constructor sets the font section's visibility; the others leave whatever the
        // layout declares.
        mllFont.setVisibility(View.VISIBLE);
    }


    public SimuMediaSpeedDialog(Context context, int themeResId, boolean needVolume, SeekBar.OnSeekBarChangeListener listener) {
        super(context, themeResId);
        this.mListener = listener;
        initDialog();
        initView();
        initListener();
        //修改显示样式时，传入false将不显示音量调节
        if (needVolume) {
            // Only the volume row is hidden; the volume listener and the volume-key handling stay
            // active either way.
            mllVolume.setVisibility(View.VISIBLE);
        } else {
            mllVolume.setVisibility(View.GONE);
        }

    }

    public SimuMediaSpeedDialog(Context context, AudioPlayer player) {
        super(context, R.style.SimuMediaSpeedStyle);
        this.player = player;
        initDialog();
        initView();
        initListener();
    }

    private void initListener() {
        mTvSpeedSlower.setOnClickListener(this);
        mTvSpeedNormal.setOnClickListener(this);
        mTvSpeedFaster.setOnClickListener(this);
        // mCurrentFontScale is still 0 at construction, and this runs before the listener is
        // attached, so it is not reported.
        mSbFontScale.setProgress(mCurrentFontScale);
        mSbFontScale.setOnSeekBarChangeListener(mListener);
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mSbVolume.setMax(mMaxVolume);
        mSbVolume.setProgress(mCurrentVolume);
        mSbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mCurrentVolume = progress;
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, AudioManager.FLAG_PLAY_SOUND);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        initSpeedCheckButton();
    }

    private void initSpeedCheckButton() {
        clearCheckedButtonAll();
        float speed = SpUtil.getFloat("Speed", 1.0f);

        // The mapping is the same as in the key handling: 150 selects faster, 100 selects normal,
        // and anything else, 50 included, selects slower while applying the stored value as it is.
        int curSpeed = (int)(speed * 100);
        switch (curSpeed) {
            case 150:
                setMediaSpeed(speed);
                setCheckedButton(mTvSpeedFaster);
                break;
            case 100:
                setMediaSpeed(speed);
                setCheckedButton(mTvSpeedNormal);
                break;
            case 50:
            default:
                setMediaSpeed(speed);
                setCheckedButton(mTvSpeedSlower);
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mSbVolume.setMax(mMaxVolume);
        mSbVolume.setProgress(mCurrentVolume);
        initSpeedCheckButton();
    }

    /**
     * Like show(), but this also moves the font bar; with a listener attached, that listener gets
     * onProgressChanged with fromUser false when the value changes.
     */
    public void show(int fontScale) {
        super.show();
        mCurrentFontScale = fontScale;
        mSbFontScale.setProgress(fontScale);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mSbVolume.setMax(mMaxVolume);
        mSbVolume.setProgress(mCurrentVolume);
        initSpeedCheckButton();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // The level is clamped to [0, max] before it is written; setProgress then echoes
                // the same level through the seek-bar listener.
                if (++mCurrentVolume >= mMaxVolume) {
                    mCurrentVolume = mMaxVolume;
                }
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, AudioManager.FLAG_PLAY_SOUND);
                mSbVolume.setProgress(mCurrentVolume);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (--mCurrentVolume <= 0) {
                    mCurrentVolume = 0;
                }
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, AudioManager.FLAG_PLAY_SOUND);
                mSbVolume.setProgress(mCurrentVolume);
                return true;
            // Consumed and only logged, so the system mute is blocked while the dialog has focus.
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                Logger.e("mCurrentVolume: Mute" + mCurrentVolume);
                return true;//返回true对系统修改音量无效
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        //音量调节
        mSbVolume = mRootView.findViewById(R.id.sb_simu_answer_media_volume);
        //字体调节布局框
        mllFont = mRootView.findViewById(R.id.ll_font_scale);
        //音量调节布局框
        mllVolume = mRootView.findViewById(R.id.ll_volume);
        //字体调节
        mSbFontScale = mRootView.findViewById(R.id.sb_font_scale);
        //倍速调节
        mTvSpeedSlower = mRootView.findViewById(R.id.tv_simu_answer_media_speed_slower);
        mTvSpeedNormal = mRootView.findViewById(R.id.tv_simu_answer_media_speed_normal);
        mTvSpeedFaster = mRootView.findViewById(R.id.tv_simu_answer_media_speed_faster);
    }

    private void initDialog() {
        mRootView = View.inflate(getContext(), R.layout.dialog_simu_media_speed_layout, null);
        setContentView(mRootView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        //设置宽高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // A stored positive "examSpeed" locks the speed: a short toast says the teacher has fixed
        // the speech rate, and the method returns without changing the highlight or dismissing.
        if(SpUtil.getFloat("examSpeed", 0f)>0){
            ToastUtil.showShort("老师已设置指定语速，禁止调整");
            return;
        }
        clearCheckedButtonAll();
        switch (v.getId()) {
            case R.id.tv_simu_answer_media_speed_slower:
                setMediaSpeed(0.5f);
                setCheckedButton(mTvSpeedSlower);
                break;
            case R.id.tv_simu_answer_media_speed_normal:
                setMediaSpeed(1f);
                setCheckedButton(mTvSpeedNormal);
                break;
            case R.id.tv_simu_answer_media_speed_faster:
                setMediaSpeed(1.5f);
                setCheckedButton(mTvSpeedFaster);
                break;
            default:
                break;
        }

        // The delay lets the new highlight show before the dialog closes.
        EsStudentApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 300);
    }


    private void setCheckedButton(TextView tvView) {
        tvView.setBackgroundResource(R.drawable.shape_simu_answer_media_speed_speech_selected);
        tvView.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
    }

    private void clearCheckedButtonAll() {
        clearCheckedButton(mTvSpeedSlower, mTvSpeedNormal, mTvSpeedFaster);
    }

    private void clearCheckedButton(TextView... viewArr) {
        for (int i = 0; i < viewArr.length; i++) {
            viewArr[i].setBackgroundResource(R.drawable.shape_simu_answer_media_speed_speech_normal);
            viewArr[i].setTextColor(getContext().getResources().getColor(R.color.color_ff3636));
        }
    }

    private void setMediaSpeed(float speed) {
        SpUtil.saveFloat("Speed", speed);
        if (player != null) {
            // PlaybackParams needs API 23; on older versions with a player, the speed is only
            // saved.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PlaybackParams playbackParams = player.mediaPlayer.getPlaybackParams();
                playbackParams.setSpeed(speed);
                // Only the calls in this try block are guarded. If the player is in the wrong
                // state, the speed stays saved but is not applied.
                try {
                    boolean wasPlaying = player.mediaPlayer.isPlaying();
                    // On MediaPlayer, setting a non-zero speed can start playback, so the prior
                    // playing state is read first and a paused player is paused again.
                    player.mediaPlayer.setPlaybackParams(playbackParams);
                    if (!wasPlaying) {
                        player.mediaPlayer.pause();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With no player, the speed goes to the shared AudioPlayerManager, built from the
            // application context.
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setSpeed(speed);
        }
    }
}
