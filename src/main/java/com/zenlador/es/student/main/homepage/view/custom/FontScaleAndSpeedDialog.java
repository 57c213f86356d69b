/*
 * A dialog anchored to the bottom of the screen that adjusts the music-stream volume and lets the
 * user pick a playback speed of 0.5, 1 or 1.5. The constructor inflates and sizes the window, then
 * looks up the views, then wires the listeners; each step needs the fields the previous one set.
 * The chosen speed is saved under the key "Speed" through SpUtil and applied through
 * AudioPlayerManager. Each show() re-reads the system volume and the saved speed, so changes made
 * while the dialog was hidden are picked up. Tapping a speed dismisses the dialog 300 ms later.
 */
package com.zenlador.es.student.main.homepage.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.manage.AudioPlayerManager;

public class FontScaleAndSpeedDialog extends Dialog  implements View.OnClickListener {
    private View mRootView;
    private SeekBar mSbVolume;
    private TextView mTvSpeedSlower;
    private TextView mTvSpeedNormal;
    private TextView mTvSpeedFaster;
    private AudioManager mAudioManager;
    /**
     * Cached range and level of STREAM_MUSIC; the seek bar and the volume keys both step from
     * mCurrentVolume, so it must match the system value whenever the dialog is shown.
     */
    private int mMaxVolume;
    private int mCurrentVolume;

    public FontScaleAndSpeedDialog(Context context) {
        this(context, R.style.SimuMediaSpeedStyle);
    }


    public FontScaleAndSpeedDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The order matters: initView reads mRootView from initDialog, and initListener uses the
        // views that initView finds.
        initDialog();
        initView();
        initListener();
    }

    private void initListener() {
        mTvSpeedSlower.setOnClickListener(this);
        mTvSpeedNormal.setOnClickListener(this);
        mTvSpeedFaster.setOnClickListener(this);
        // mAudioManager is set only here, and show() and onKeyDown rely on it being non-null.
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The max is set before the progress, so the current level is clamped against the stream's
        // range rather than the seek bar's default range.
        mSbVolume.setMax(mMaxVolume);
        mSbVolume.setProgress(mCurrentVolume);
        mSbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires for setProgress calls made in code, such as from show() and
                // onKeyDown, because fromUser is ignored; those calls write the same level back to
                // the system, and FLAG_PLAY_SOUND may play a feedback tone.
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
        // Truncates to hundredths, so 1.5f becomes 150 and 0.5f becomes 50; any other saved value,
        // such as 0.75 (75), falls to the default branch and highlights "slower" while still
        // applying 0.75 unchanged.
        int curSpeed = (int)(speed * 100);
        switch (curSpeed) {
            case 150:
                // Re-saves and re-applies the stored speed, so the player matches the preference
                // each time the buttons are refreshed.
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
        // The volume is re-read after showing because it may have changed through other means
        // since the constructor ran.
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
                // The level is clamped to [0, max]; for example, with max 15 and current 15, ++
                // gives 16, which is clamped back to 15.
                if (++mCurrentVolume >= mMaxVolume) {
                    mCurrentVolume = mMaxVolume;
                }
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, AudioManager.FLAG_PLAY_SOUND);
                // setProgress triggers onProgressChanged, which writes the same level again;
                // returning true keeps the system volume panel from handling the key.
                mSbVolume.setProgress(mCurrentVolume);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (--mCurrentVolume <= 0) {
                    mCurrentVolume = 0;
                }
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, AudioManager.FLAG_PLAY_SOUND);
                mSbVolume.setProgress(mCurrentVolume);
                return true;
            // The mute key is consumed and only logged, so the system mute does not happen while
            // the dialog has focus.
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                Logger.e("mCurrentVolume: Mute" + mCurrentVolume);
                return true;//返回true对系统修改音量无效
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {

        mSbVolume = mRootView.findViewById(R.id.sb_font_scale);
        mTvSpeedSlower = mRootView.findViewById(R.id.tv_simu_answer_media_speed_slower);
        mTvSpeedNormal = mRootView.findViewById(R.id.tv_simu_answer_media_speed_normal);
        mTvSpeedFaster = mRootView.findViewById(R.id.tv_simu_answer_media_speed_faster);
    }

    private void initDialog() {
        mRootView = View.inflate(getContext(), R.layout.dialog_font_scale_speed, null);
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
        // All three buttons are cleared before one is highlighted; an unmatched id leaves none
        // highlighted but still dismisses.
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

        // The delay lets the new highlight be seen before dismissing; the task is posted on the
        // application's shared Handler.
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

    /**
     * Restores the unselected background and the red text colour on every view passed in.
     */
    private void clearCheckedButton(TextView... viewArr) {
        for (int i = 0; i < viewArr.length; i++) {
            viewArr[i].setBackgroundResource(R.drawable.shape_simu_answer_media_speed_speech_normal);
            viewArr[i].setTextColor(getContext().getResources().getColor(R.color.color_ff3636));
        }
    }

    /**
     * The speed is saved first, under the same key that initSpeedCheckButton reads back on the
     * next show.
     */
    private void setMediaSpeed(float speed) {
        SpUtil.saveFloat("Speed", speed);
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setSpeed(speed);
    }

}
