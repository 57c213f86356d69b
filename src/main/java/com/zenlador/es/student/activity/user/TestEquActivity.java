/*
 * Runs a device check that plays a bundled sample clip, records a five-second clip into the
 * "answer"/"test" directory, then replays that recording. One shared countdownListener is handed
 * to both the RecordUtil and the AudioPlayer, and it decides what a tick or completion means from
 * UI state: playBtn.isPlay() marks sample playback and recordBtn.isSelected() marks an active
 * recording. The play, record and replay buttons are disabled while a recording or replay is
 * running and re-enabled in onCompletion or after the error dialog. countdownListener is only
 * assigned in onInitData, so goRecord and goRePlay rely on that having run first.
 */
package com.zenlador.es.student.activity.user;

import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.ralrato.STRecorder;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.AudioPlayer;
import com.zenlador.es.student.common.utils.CountdownUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.RecordUtil;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * The presenter type is BasePresenter, but getPresenter returns null, so this screen's logic lives
 * in the activity itself.
 */
public class TestEquActivity extends BaseWangActivity<BasePresenter> {

    @BindView(R.id.tv_replay)
    TextView tvReplay;
    @BindView(R.id.playBtn)
    CircleProgressImageView playBtn;
    @BindView(R.id.tv_record_btn)
    ImageView recordBtn;
    @BindView(R.id.imageViewAnimation)
    ImageView imageViewAnimation;
    @BindView(R.id.tv_action_bar_title)
    TextView barTitle;
    @BindView(R.id.notice_left_btn)
    TextView leftBtn;
    @BindView(R.id.notice_right_btn)
    TextView rightBtn;
    @BindView(R.id.iv_action_bar_back)
    ImageView barBackBtn;


    /**
     * This listener is shared by recording and replay, so its callbacks must check button state to
     * tell the two apart.
     */
    private CountdownUtil.CountdownListener countdownListener;
    private AudioPlayer audioPlayer;
    private RecordUtil recordUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_equ;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onInitView() {
        // For each click stream, throttleFirst drops repeat taps within 500 ms, and bindUntilEvent
        // disposes the subscription when the activity is destroyed.
        RxView.clicks(playBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aVoid -> {
                    goPlay();
                }, PLog::e);
        RxView.clicks(recordBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aVoid -> {
                    //开始录音
                    showProgressDialog("录音中...剩余5s");
                    goRecord();
                    recordBtn.setSelected(true);
                    setAllBtnEnabled(false);
                }, PLog::e);
        RxView.clicks(tvReplay).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aVoid -> {
                    onReplayClick();
                }, PLog::e);

        RxView.clicks(leftBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aVoid -> {
                    // Confirming the success dialog closes the screen. Dismissing it does nothing.
                    DialogUtil.showconfirmfDialog(mContext, "", "检测成功", "确定", new DialogUtil.OnClickYesListener() {
                        @Override
                        public void yesListener() {
                            finish();
                        }

                        @Override
                        public void noListener() {

                        }
                    });
                }, PLog::e);
        RxView.clicks(rightBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aVoid -> {
                    // This dialog only shows troubleshooting tips, and both of its callbacks are
                    // empty.
                    DialogUtil.showconfirmfDialog(mContext, "", "如回听录音出现问题，请尝试如下操作:\n" +
                            "1.关闭其他含有录音功能的 APP\n" +
                            "2.检查设备是否已正确开启声音设置\n" +
                            "3.若使用蓝牙耳机，请确认是否已正确连接\n" +
                            "4.重启手机或关闭 APP后重新登入", "确定", new DialogUtil.OnClickYesListener() {
                        @Override
                        public void yesListener() {

                        }

                        @Override
                        public void noListener() {

                        }
                    });
                }, PLog::e);
        barTitle.setText("设备调试");
        barBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Points the player at the last recording, starts the voice frame animation and locks the
     * buttons. They are re-enabled when the shared listener completes.
     */
    private void onReplayClick() {
        goRePlay();
        imageViewAnimation.setImageResource(R.drawable.animation_voices);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageViewAnimation.getDrawable();
        animationDrawable.start();
        setAllBtnEnabled(false);
    }


    @Override
    public void onInitData() {
        countdownListener = new CountdownUtil.CountdownListener() {
            @Override
            public void onProgressUpdated(String currentTime, int NeedDisableCount) {
                // currentTime must contain a colon, and the part after the first colon is read as
                // whole seconds. For example, "00:03" gives 3.
                Integer integer = Integer.parseInt(currentTime.split(":")[1]);
                if (playBtn.isPlay()) {
                    // During sample playback, a reading of 0 sets progress to 50 and any other
                    // reading sets it to 100.
                    if (integer == 0) {
                        playBtn.setProcessValue(50);
                    } else {
                        playBtn.setProcessValue(100);
                    }
                } else if (recordBtn.isSelected()) {
                    // While recording, the dialog title follows the countdown. For example,
                    // "00:03" shows the remaining 3 seconds.
                    changeProgressDialogTitle("录音中...剩余" + integer + "s");
                }
            }

            @Override
            public void onCompletion() {
                // Runs for both recording and replay. After a recording, it reveals the replay and
                // result buttons and starts a replay straight away. That replay's own completion
                // comes back here with recordBtn unselected, so it only resets the icon and
                // buttons.
                imageViewAnimation.setImageResource(R.drawable.icsvg_voice);
                playBtn.stop();
                if (recordBtn.isSelected()) {
                    dismissProgressDialog();
                    recordBtn.setSelected(false);
                    imageViewAnimation.setVisibility(View.VISIBLE);
                    tvReplay.setVisibility(View.VISIBLE);
                    leftBtn.setVisibility(View.VISIBLE);
                    rightBtn.setVisibility(View.VISIBLE);
                    onReplayClick();
                }
                // This runs after onReplayClick has disabled the buttons, so they end up enabled.
                setAllBtnEnabled(true);
            }

            @Override
            public void onError(String msg) {
                //无论哪里出现异常，插入日志
                AppUtil.insertLog("OffLine_Exam", "", "", "检测到您的录音因其他App中断（设备测试", "引擎错误" + msg);

                // Both dialog choices run the same reset as onCompletion, so a failed recording
                // still moves on to a replay.
                DialogUtil.showDialog(mContext, "温馨提示", "检测到录音设备出现问题，请重新测试", "确定", "取消", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        imageViewAnimation.setImageResource(R.drawable.icsvg_voice);
                        playBtn.stop();
                        if (recordBtn.isSelected()) {
                            dismissProgressDialog();
                            recordBtn.setSelected(false);
                            imageViewAnimation.setVisibility(View.VISIBLE);
                            tvReplay.setVisibility(View.VISIBLE);
                            leftBtn.setVisibility(View.VISIBLE);
                            rightBtn.setVisibility(View.VISIBLE);
                            onReplayClick();
                        }
                        setAllBtnEnabled(true);
                    }

                    @Override
                    public void noListener() {
                        imageViewAnimation.setImageResource(R.drawable.icsvg_voice);
                        playBtn.stop();
                        if (recordBtn.isSelected()) {
                            dismissProgressDialog();
                            recordBtn.setSelected(false);
                            imageViewAnimation.setVisibility(View.VISIBLE);
                            tvReplay.setVisibility(View.VISIBLE);
                            leftBtn.setVisibility(View.VISIBLE);
                            rightBtn.setVisibility(View.VISIBLE);
                            onReplayClick();
                        }
                        setAllBtnEnabled(true);
                    }
                });
            }
        };
        // Copies the sample at init so it is ready for the first play. Later calls find the file
        // already present and return it.
        copyAssetToInternalStorage("TestHello.mp3");
    }

    /**
     * Only the three action buttons are toggled. The result buttons and the back arrow stay
     * usable.
     */
    private void setAllBtnEnabled(boolean enabled) {
        playBtn.setEnabled(enabled);
        recordBtn.setEnabled(enabled);
        tvReplay.setEnabled(enabled);
    }

    /**
     * Creates one player lazily and reuses it for every replay. onDestroy releases it.
     */
    private AudioPlayer getAudioplayer() {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer();
        }
        return audioPlayer;
    }

    private void goPlay() {
        playVoice(playBtn);
    }

    private void goRePlay() {
        audioPlayer = getAudioplayer();
        // This is the same path goRecord writes to, so the replay always plays the most recent
        // recording.
        File file = new File(FileUtil.getDir("answer","test"), "test.mp3");
        String path = file.getPath();
        audioPlayer.setDataSource(path);
        audioPlayer.setListener(countdownListener);
    }

    private void goRecord() {
        // getInstance is called before the occupancy check. If the recorder is busy, the failure
        // goes through the shared onError path and no recording starts.
        STRecorder.getInstance(this);
        if (STRecorder.getRecorderOccupied(TestEquActivity.this)) {
            countdownListener.onError("录音设备不可用");
            return;
        }
        recordUtil = getRecordUtil();
        //录音
        File file = new File(FileUtil.getDir("answer","test"), "test.mp3");
        String path = file.getPath();
        recordUtil.setListener(countdownListener);
        // The duration of 5 matches the five-second countdown shown in the dialog.
        recordUtil.startRecord(5, path);

    }

    /**
     * Created lazily with the base context and reused across recordings. onDestroy releases it.
     */
    private RecordUtil getRecordUtil() {
        if (recordUtil == null) {
            recordUtil = new RecordUtil(getBaseContext());
        }
        return recordUtil;
    }

    private File copyAssetToInternalStorage(String fileName) {
        AssetManager assetManager = getAssets();
        File file = new File(getFilesDir(), fileName);

        // 检查文件是否已经复制过
        if (file.exists()) {
            return file;
        }

        // 将 assets 文件复制到内部存储
        try (InputStream inputStream = assetManager.open(fileName);
             FileOutputStream outputStream = new FileOutputStream(file)) {

            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }

        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partially written copy so the next call tries again instead of reusing a
            // truncated file. The null return tells callers to skip playback.
            file.delete();
            return null;
        }

        return file;
    }

    //加入单音频播放
    public void playVoice(CircleProgressImageView cpivPlay) {
        File file = copyAssetToInternalStorage("TestHello.mp3");
        if (file == null) {
            return;
        }
        final String recordUrl = file.getPath();
        // The manager is shared app-wide and obtained from the application instance, so each call
        // replaces its listener with one bound to this button.
        final AudioPlayerManager audioPlayerManager = AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance());
        audioPlayerManager.setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void onProcessChange(String curUrl, long all, long current) {

            }

            @Override
            public void complete() {
                PLog.e("complete");
                cpivPlay.stop();
            }

            @Override
            public void start() {
                PLog.e("start");
                cpivPlay.play();
            }

            @Override
            public void error() {
                PLog.e("error");
                cpivPlay.stop();
            }

            @Override
            public void onProcessChange(String curPath, long position) {
                // The position is narrowed to int before it is given to the progress view.
                cpivPlay.setProcessValue((int) position);
            }
        });
        audioPlayerManager.playMusic(recordUrl, 1.0F);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only objects that were actually created are released. If the user never recorded or
        // replayed, both fields stay null.
        if (audioPlayer != null){
            audioPlayer.release();
        }
        if (recordUtil != null){
            recordUtil.release();
        }

    }
}
