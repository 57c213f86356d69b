/*
 * Second step of the device test: it plays a bundled test.mp3 through the shared
 * AudioPlayerManager, shows progress on the circular play view, then shows a yes/no panel. Tapping
 * the circle either stops playback or calls playVoice. playVoice copies the asset to the cache
 * directory on an IO thread if it is missing, then starts playback on the main thread. Player
 * callbacks send progress messages to mHandler, which updates the view and reveals the panel at
 * 100. Yes opens the recording route and closes this screen. No shows a dialog asking to check the
 * device and headphones.
 */
package com.zenlador.es.student.activity.test;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AssetCopier;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.presenter.NoCardSettingAcPresenter;
import com.zenlador.es.student.view.CircleProgressImageView1;
import com.zenlador.es.student.view.TitleBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class TestDevicePlayActivity extends BaseWangActivity<NoCardSettingAcPresenter> {

    @BindView(R.id.main_title)
    TitleBar mainTitle;

    @BindView(R.id.action_2)
    CircleProgressImageView1 cpivPlay;

    @BindView(R.id.tv_yes)
    AppCompatButton tvYes;
    @BindView(R.id.tv_no)
    AppCompatButton tvNo;
    @BindView(R.id.layout_play)
    LinearLayout layoutPlay;
    @BindView(R.id.layout_play_end)
    ConstraintLayout layoutPlayEnd;


    /**
     * Created in onInitView on that thread's looper. Player callbacks route view updates through
     * it, and onDestroy clears its queue.
     */
    Handler mHandler;

    @Override
    protected NoCardSettingAcPresenter getPresenter() {
        return new NoCardSettingAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_device_play;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView() {


        cpivPlay.setDuration(100);
        // throttleFirst ignores further taps for 200 ms after the first one. bindUntilEvent
        // disposes the subscription when the activity is destroyed.
        RxView.clicks(cpivPlay).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    if (isDestroyed()) {
                        return;
                    }
                    clearDisposable();
                    // While the view reports that it is playing, a tap stops the player. Otherwise
                    // playVoice runs synchronously when Observable.just is subscribed.
                    if (cpivPlay.isPlay()) {
                        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                    } else {
                        addDisposable(Observable.just(cpivPlay).subscribe(view -> {
                            playVoice();
                        }, PLog::e));
                    }
                });

        mHandler = new Handler() {

            @Override
            public void dispatchMessage(Message msg) {
                // super runs first, so Runnables posted from start() and complete() still execute.
                // Those arrive with what 0 and fall into the default branch.
                super.dispatchMessage(msg);

                if (isDestroyed()){
                    return;
                }
                // what 1 carries a progress value in arg1. At 100 or more, the result panel is
                // shown.
                switch (msg.what) {
                    case 1:
                        cpivPlay.setProcessValue(msg.arg1);
                        if (msg.arg1 >= 100) {
                            layoutPlayEnd.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        };


    }

    /**
     * One method serves both buttons, and the view id tells them apart.
     */
    @OnClick({R.id.tv_no, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no:
                // Both dialog callbacks are empty, so the screen stays as it is after either
                // choice.
                DialogUtil.showconfirmfDialog(mContext, "测试设备", "请检查设备以及耳机是否完好！", "确定", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {

                    }

                    @Override
                    public void noListener() {

                    }
                });
                break;
            case R.id.tv_yes:
                // finish() closes this screen after the recording route starts, so it is removed
                // from the back stack.
                ARouter.getInstance().build("/test/recordvideo").navigation();
                finish();
                break;
            default:
                break;
        }
    }

    private void playVoice() {
        // If the view is not selected, a fresh playback starts. If it is selected, the player
        // stops and the result panel appears at once.
        if (!cpivPlay.isSelected()) {
            layoutPlayEnd.setVisibility(View.GONE);
            // The copy runs on Schedulers.io() and the result is observed on the main thread. If
            // the cached file already exists, the copy is skipped and the result is true.
            Observable.just("test.mp3").map(s -> {
                File file = new File(getApplicationContext().getCacheDir(), "test.mp3");
                if (file.exists()) {
                    return true;
                }
                AssetCopier assetCopier = new AssetCopier(mContext, "test.mp3");
                try {
                    // The boolean from copy() decides whether playback goes ahead. An IOException
                    // becomes false, so onNext shows the error toast instead of reaching onError.
                    return assetCopier.copy();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (!aBoolean) {
                                ToastUtil.showShort("播放出错！");
                                return;
                            }
                            // The listener is set on the shared manager before playMusic, so the
                            // first callbacks already reach this screen.
                            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
                                // Last progress seen. It starts at 0 for each new listener, so a
                                // replay accepts progress again.
                                long lastProcess;

                                @Override
                                public void start() {
                                    mHandler.post(() -> {
                                        cpivPlay.play();
                                    });
                                }

                                @Override
                                public void onProcessChange(String path, long all, long current) {

                                }

                                @Override
                                public void onProcessChange(String path, long process) {
                                    // Only stops after a value of 100 has been stored. The 100
                                    // itself is still forwarded, because the check looks at the
                                    // previous value.
                                    if (lastProcess == 100){
                                        //播放完成后不再接收信息
                                        return;
                                    }
                                    lastProcess = process;
                                    // Sent as a message instead of touching the view here, so the
                                    // update runs on mHandler's thread.
                                    Message message = new Message();
                                    message.what = 1;
                                    message.arg1 = (int) process;
                                    PLog.e("process=" + process);
                                    mHandler.sendMessage(message);
                                }

                                @Override
                                public void error() {

                                }

                                @Override
                                public void complete() {
                                    // Stops the view's play state and forces a final value of 100,
                                    // which shows the result panel even if the last progress
                                    // callback was below 100.
                                    mHandler.post(() -> {
                                        cpivPlay.stop();
                                    });
                                    Message message = new Message();
                                    message.what = 1;
                                    message.arg1 = 100;
                                    mHandler.sendMessage(message);
                                }
                            });
                            // Plays from the same cache path that the copy step checks.
                            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).playMusic(new File(getApplicationContext().getCacheDir(), "test.mp3").getPath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors from the copy step or its scheduling end in the same toast as
                            // a failed copy.
                            ToastUtil.showShort("播放出错！");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
            layoutPlayEnd.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player. removeCallbacksAndMessages with a null token drops every
        // pending message and posted Runnable on mHandler.
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        mHandler.removeCallbacksAndMessages(null);
    }
}
