/*
 * Runs a per-page read-aloud drill: the presenter fills the ViewPager2, plays the model audio,
 * records and scores the user, and reports back through mHandler1, saveSuccess and saveFailed. The
 * record button toggles between startRecord and stopRecord, and play taps are ignored while
 * recording. Turning the switch on locks swiping and chains play, record, save and page turn until
 * the last page, a scoring error, a failed save or onPause turns it off. Intent extras are read in
 * getLayoutId, so initPostion is set before onInitView fills the pager.
 */
package com.zenlador.es.student.activity.exercise;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.presenter.ReadWordPagerAcPresenter;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.MyPagerHelper;
import com.zenlador.es.student.view.TitleBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 练习读单词（/exercise/wordreadPager）：逐页播放原音、录音评分并保存；
 * 习题与详情来自 ExerciseBeanLiveData / ExerciseDetailLiveData，路由参数 position（起始页）、isFinish。
 * 自动模式（cs_switch）：播放完原音自动录音，保存成功后翻到下一页。
 */
public class ReadWordPagerActivity extends BaseWangActivity<ReadWordPagerAcPresenter> {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.vp_pager)
    public ViewPager2 vpPager;
    @BindView(R.id.cpiv_process)
    public ImageView cpivProcess;
    @BindView(R.id.action_2)
    public CircleProgressImageView cpivPlay;
    @BindView(R.id.animation_view)
    public ImageView animation_view;
    @BindView(R.id.cs_switch)
    public ToggleButton customSwitch;
    @BindView(R.id.tv_record_txt)
    public TextView tvRecordTxt;

    /**
     * Start page from the position extra, 0 if absent; initVPager in this class and in subclasses
     * passes it to the presenter.
     */
    public int initPostion;
    public boolean isFinish;

    /** 3：原音播放结束（自动模式下开始录音）；8：自动模式评分出错，obj 为提示 */
    private final Handler mHandler1 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Messages can still arrive once finishing has begun; they are dropped so the views of
            // a closing page are not touched.
            if (isFinishing()) return;
            switch (msg.what) {
                case 3:
                    // Message 3 starts recording only in auto mode; in manual mode the user
                    // presses the record button.
                    if (customSwitch.isChecked()) {
                        startRecord(vpPager.getCurrentItem());
                    }
                    break;
                case 8:
                    ToastUtil.showShort(String.valueOf(msg.obj));
                    // Turning the switch off runs its listener, which clears the stop timer,
                    // cancels recording, stops audio and re-enables swiping.
                    customSwitch.setChecked(false);
                    break;
            }
        }
    };

    /**
     * Gives other classes the handler, so they can post messages 3 and 8 to the main thread.
     */
    public Handler getmHandler1() {
        return mHandler1;
    }

    @Override
    protected ReadWordPagerAcPresenter getPresenter() {
        return new ReadWordPagerAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        initPostion = getIntent().getIntExtra("position", 0);
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        return R.layout.activity_read_word_pager;
    }

    @Override
    public void onInitView() {
        // The page is left uninitialised when either bean is missing; only the first check goes
        // through finishAcWithNUll.
        if (finishAcWithNUll(mPresenter.getExerciseBean()) || mPresenter.getExerciseDeatailBean() == null) return;
        mPresenter.initBar(titleBar);
        titleBar.setOnLeftBackListener(this::finish);
        tvRecordTxt.setVisibility(View.GONE);
        animation_view.setVisibility(View.GONE);
        initVPager();
        // throttleFirst keeps the first tap in each 500 ms, so a double tap does not start and
        // stop recording at once; bindUntilEvent ends the subscription on DESTROY.
        RxView.clicks(cpivProcess).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(unit -> {
            // The record button's selected state doubles as the is-recording flag.
            if (cpivProcess.isSelected()) {
                stopRecord();
            } else {
                // Model audio is stopped before recording starts, so the two do not overlap.
                AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                startRecord(vpPager.getCurrentItem());
            }
        }, PLog::e);
        RxView.clicks(cpivPlay).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(unit -> {
            if (cpivProcess.isSelected()) return;
            playVoice();
        }, PLog::e);
        customSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Switching on cancels any recording in progress, disables swiping because auto mode
            // turns the pages itself, and then plays the current page's audio.
            if (isChecked) {
                SkManager.getInstance().cancelRecord();
                vpPager.setUserInputEnabled(false);
                playVoice();
            } else {
                // Switching off clears the pending stop timer, cancels recording and playback, and
                // restores manual swiping.
                clearDisposable();
                SkManager.getInstance().cancelRecord();
                AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                resetRecordView();
                vpPager.setUserInputEnabled(true);
            }
        });
    }

    /**
     * ReadArticlePagerActivity overrides this to fill the pager with initArticle; it is called
     * once from onInitView.
     */
    public void initVPager() {
        mPresenter.init(vpPager, initPostion);
    }

    @Override
    public void onInitData() {

    }

    public void playVoice() {
        // Passes the current page, the play button and whether auto mode is on to the presenter.
        mPresenter.playVoice(vpPager.getCurrentItem(), cpivPlay, customSwitch.isChecked());
    }

    /**
     * Runs the task on the UI thread, or does nothing once the page is finishing.
     */
    public void post(Runnable runnable) {
        if (isFinishing()) return;
        runOnUiThread(runnable);
    }

    private void startRecord(int position) {
        // The view is put into recording state before the presenter call, so it already shows
        // recording when the callback arrives.
        cpivProcess.setSelected(true);
        tvRecordTxt.setVisibility(View.VISIBLE);
        tvRecordTxt.setText("录音中…");
        animation_view.setVisibility(View.VISIBLE);
        // A positive callback value schedules an automatic stop after that many seconds; zero or
        // less resets the view and disables the record button.
        mPresenter.startRecord(1, position, customSwitch.isChecked(), new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {
                if (call > 0) {
                    // 到达作答时长后自动停止录音
                    clearDisposable();
                    // Any earlier timer is cleared first so only one stop is pending; e.g. a value
                    // of 15 calls stopRecord on the main thread 15 s later unless the user stops
                    // sooner.
                    addDisposable(Observable.timer(call, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> stopRecord(), PLog::e));
                } else {
                    resetRecordView();
                    // The button stays disabled until saveSuccess, saveFailed or the cancel path
                    // in onPause calls setEnabled(true).
                    cpivProcess.setEnabled(false);
                }
            }
        });
    }

    public void stopRecord() {
        // Cancels the timer so a manual stop is not followed by a second, automatic one.
        clearDisposable();
        // Only an actual recording disables the button, which then waits for the save result.
        if (cpivProcess.isSelected()) {
            cpivProcess.setEnabled(false);
        }
        resetRecordView();
        // The view is reset before the presenter stops, so the screen no longer shows recording
        // while scoring runs.
        mPresenter.stopRecord();
    }

    private void resetRecordView() {
        cpivProcess.setSelected(false);
        tvRecordTxt.setVisibility(View.GONE);
        animation_view.setVisibility(View.GONE);
    }

    public void saveSuccess(int position, boolean isAuto) {
        cpivProcess.setEnabled(true);
        resetRecordView();
        // Manual saves end here; auto saves end too if the user has turned the switch off in the
        // meantime.
        if (!isAuto || !customSwitch.isChecked()) return;
        // On the last page, e.g. index 4 of 5 items, auto mode ends with a toast instead of moving
        // on.
        if (position >= vpPager.getAdapter().getItemCount() - 1) {
            customSwitch.setChecked(false);
            ToastUtil.showShort("已完成全部练习，退出自动模式");
            return;
        }
        // Moves to position + 1 through MyPagerHelper, then plays that page's audio so the chain
        // continues.
        MyPagerHelper.setCurrentItem(vpPager, position + 1, 300);
        playVoice();
    }

    public void saveFailed(int position, boolean isAuto) {
        cpivProcess.setEnabled(true);
        resetRecordView();
        // A failed auto save ends auto mode; a failed manual save only restores the buttons.
        if (isAuto) {
            customSwitch.setChecked(false);
        }
    }

    @Override
    protected void onPause() {
        // The null checks let onPause run even if the views were never bound; turning the switch
        // off runs its listener, so the timer and playback stop with it.
        if (customSwitch != null && customSwitch.isChecked()) {
            customSwitch.setChecked(false);
        }
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        // The record button is re-enabled and its views reset only when cancelRecord returns true.
        if (SkManager.getInstance().cancelRecord() && cpivProcess != null) {
            cpivProcess.setEnabled(true);
            resetRecordView();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages 3 and 8 so none runs after the page is gone.
        mHandler1.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
