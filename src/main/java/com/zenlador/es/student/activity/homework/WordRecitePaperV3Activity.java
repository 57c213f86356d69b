/*
 * Drives the word recitation screen. WordRecitePaperV3AcPresenter builds the pager and starts and
 * stops recording, while this activity handles the buttons, the recording animation and the exit
 * flow. A record tap stops any playing audio, hides the paging buttons and records the current
 * page. Recording ends on a second tap or on the timed stop, or it is cancelled by clearAction3 or
 * onPause. initVPager and goToFinish are the hooks that subclasses override to reuse this screen.
 */
package com.zenlador.es.student.activity.homework;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityWordReciteV3PagerBinding;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.presenter.WordRecitePaperV3AcPresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 背诵单词作业
 */
public class WordRecitePaperV3Activity extends BaseWangActivity<WordRecitePaperV3AcPresenter> {

    @Autowired
    public String from;
    @Autowired
    public int position = -1;
    /**
     * Passed as the first argument to mPresenter.startRecord; it stays 1 in this class.
     */
    public int type = 1;

    /**
     * Null until setCusContentView runs. Every view access below goes through it, so it must be
     * set before onInitView.
     */
    public ActivityWordReciteV3PagerBinding binding;

    /**
     * Injection fills from and position. setCusContentView calls getLayoutId, so this runs as the
     * content view is set.
     */
    @Override
    public int getLayoutId() {
        // 这句话一定要加
        ARouter.getInstance().inject(this);
        return R.layout.activity_word_recite_v3_pager;
    }

    @Override
    public View setCusContentView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.rootCus;
    }

    @Override
    protected WordRecitePaperV3AcPresenter getPresenter() {
        return new WordRecitePaperV3AcPresenter(this);
    }

    @Override
    public void onInitData() {
        // fontScale is inherited. It is read from SpUtil (default 0) here and in onInitView, and
        // written back in onDestroy.
        fontScale = SpUtil.getInt("FontScale", 0);
    }

    @Override
    public void onInitView() {
        fontScale = SpUtil.getInt("FontScale", 0);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.titleBar.hindRight();
        // tvBefore starts selected, and ShowAction shows a paging button only while it is
        // selected, so the previous button returns after each recording while tvNext waits for
        // saveSuccess.
        binding.tvBefore.setSelected(true);
        RxView.clicks(binding.tvBefore)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    if ((binding.vpPager.getCurrentItem() - 1) >= 0) {
                        binding.vpPager.setCurrentItem(binding.vpPager.getCurrentItem() - 1);
                    }
                });
        RxView.clicks(binding.tvNext)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    RecyclerView.Adapter adapter = binding.vpPager.getAdapter();
                    if (adapter != null) {
                        // 最后一页提交作业
                        if (binding.vpPager.getCurrentItem() == adapter.getItemCount() - 1) {
                            mPresenter.goToFinish(true);
                        } else {
                            // Any page but the last advances by one; for example, index 3 of 10
                            // moves to 4.
                            binding.vpPager.setCurrentItem(binding.vpPager.getCurrentItem() + 1);
                        }
                    }
                });
        // Taps within one second are dropped, so a quick double press cannot start and immediately
        // stop a recording.
        RxView.clicks(binding.cpivProcess).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                    // 选中状态表示正在录音
                    if (binding.cpivProcess.isSelected()) {
                        stopRecord();
                    } else {
                        // Start path: show the animation, mark the button selected as the
                        // recording flag, and hide both paging buttons so the page cannot change
                        // mid-recording.
                        binding.animationView.setVisibility(View.VISIBLE);
                        binding.animationView.startAnim();
                        binding.cpivProcess.setSelected(true);
                        binding.tvNext.setVisibility(View.INVISIBLE);
                        binding.tvBefore.setVisibility(View.INVISIBLE);
                        startRecord(binding.vpPager.getCurrentItem());
                    }
                });
        // Subclasses override initVPager to load other content into the same pager.
        initVPager();
        initTitleLeft();
        // 只能通过按钮翻页
        binding.vpPager.setUserInputEnabled(false);
        setHomeworkCountById(mContext, mPresenter.getAttendId());
    }

    public void initVPager() {
        mPresenter.initRecite(binding.vpPager, position);
    }

    public void initTitleLeft() {
        binding.titleBar.setOnLeftBackListener(() -> {
            // Asks for confirmation only when the screen was not entered from "/END", the pager
            // has an adapter and the current page is not the last. For example, with 10 pages,
            // index 9 exits at once while index 4 asks first; confirming just finishes.
            if (!"/END".equals(from) && binding.vpPager.getAdapter() != null
                    && binding.vpPager.getCurrentItem() != binding.vpPager.getAdapter().getItemCount() - 1) {
                DialogUtil.showDialog(this, "退出作业将保存进度,确定退出？", "确定", "取消", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        finish();
                    }

                    @Override
                    public void noListener() {

                    }
                });
            } else {
                finish();
            }
        });
    }

    /**
     * Hands type, the page index and false to the presenter, with recordCallBack() receiving the
     * result.
     */
    protected void startRecord(int postion) {
        mPresenter.startRecord(type, postion, false, recordCallBack());
    }

    /** 录音开始后的回调：有录音时长则到时自动停止，否则收起动画 */
    protected MyCallBack<Integer> recordCallBack() {
        return new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {
                // Returns early once the activity is destroyed, so no UI is touched after
                // teardown.
                if (isDestroyed()) {
                    return;
                }
                // A positive value is the timer length in seconds; for example, 5 schedules
                // stopRecord 5 s later on the main thread. clearDisposable first drops any earlier
                // timer, so only one is pending, and zero or less resets the UI through the
                // guarded post.
                if (call > 0) {
                    // 录音时长到后自动停止
                    binding.cpivProcess.post(() -> {
                        clearDisposable();
                        addDisposable(Observable.timer(call, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> stopRecord(), PLog::e));
                    });
                } else {
                    post(() -> {
                        clearDisposable();
                        binding.animationView.setVisibility(View.GONE);
                        binding.animationView.stopAnim();
                        ShowAction();
                    });
                }
            }
        };
    }

    /**
     * Clears the timer and resets the buttons before asking the presenter to stop, so a timed stop
     * and a manual tap share one path.
     */
    public void stopRecord() {
        clearDisposable();
        binding.animationView.setVisibility(View.GONE);
        binding.animationView.stopAnim();
        ShowAction();
        mPresenter.stopRecord();
    }

    /**
     * Returns the record button to idle and shows each paging button only if it is selected:
     * tvNext after saveSuccess, and tvBefore because onInitView selects it.
     */
    public void ShowAction() {
        binding.cpivProcess.setSelected(false);
        binding.tvNext.setVisibility(binding.tvNext.isSelected() ? View.VISIBLE : View.INVISIBLE);
        binding.tvBefore.setVisibility(!binding.tvBefore.isSelected() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 播放提示音或自己的录音前，结束正在进行的录音
     */
    public void clearAction3() {
        // Does nothing unless the button is selected, meaning a recording is running. Otherwise it
        // cancels through SkManager instead of calling mPresenter.stopRecord.
        if (binding.cpivProcess.isSelected()) {
            clearDisposable();
            SkManager.getInstance().cancelRecord();
            binding.animationView.setVisibility(View.GONE);
            binding.animationView.stopAnim();
            ShowAction();
        }
    }

    /**
     * 达到此得分率的结果才上传（作业设置的得分率，未设置时为60）
     */
    public double getTopScore() {
        // Any exception while reading the ratio, such as a null link in the chain, falls back to
        // 60; a null ratio or one of 0 also gives 60, while 80 gives 80.
        try {
            Number ratio = mPresenter.getExerciseDeatailBean().getExam_attend().getRatio_setting();
            if (ratio != null && ratio.doubleValue() > 0) {
                return ratio.doubleValue();
            }
        } catch (Exception e) {
            PLog.e(e);
        }
        return 60;
    }

    /**
     * Reveals tvNext and marks it selected, so ShowAction keeps it visible after later recordings.
     */
    public void saveSuccess(int position, boolean checked, boolean upload) {
        binding.tvNext.setVisibility(View.VISIBLE);
        binding.tvNext.setSelected(true);
    }

    public void saveFailed(int position, boolean checked) {
        ToastUtil.showShort("上传答案失败请重新答题");
    }

    /**
     * 未达标的结果：进入下一级提示
     */
    public void setStatusErr(int position, WordStatusEntity status) {
        mPresenter.setStatus(position, status);
    }

    /**
     * 上传成功：单词页从答题状态（WordStatusEntity 的历史）读出本次成绩，由页面开关显示，无需重绑
     */
    public void uploadSuccess(int position, boolean checked, ScoreBean bean) {
    }

    /**
     * Default finish: opens "/homework/wordreciteend" unless from is "/END", then closes;
     * subclasses swap the route.
     */
    public void goToFinish() {
        if (!"/END".equals(from)) {
            ARouter.getInstance()
                    .build("/homework/wordreciteend")
                    .navigation();
        }
        finish();
    }

    /**
     * Skipped once destroyed; onDestroy also empties the handler queue, so posted UI work cannot
     * run on released views.
     */
    public void post(Runnable runnable) {
        if (isDestroyed()) {
            return;
        }
        mHandler.post(runnable);
    }

    Handler mHandler = new Handler();

    @Override
    protected void onPause() {
        // Pausing always releases audio. If cancelRecord reports that a recording was cancelled,
        // the recording UI is reset as well, so the button is not left selected.
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        if (SkManager.getInstance().cancelRecord()) {
            clearDisposable();
            binding.animationView.setVisibility(View.GONE);
            binding.animationView.stopAnim();
            ShowAction();
        }
        super.onPause();
        binding.animationView.onPause();
    }

    @Override
    protected void onDestroy() {
        // fontScale is saved first; timers and queued runnables are cleared before the animation
        // view is released, so no pending callback touches it afterwards.
        SpUtil.saveInt("FontScale", fontScale);
        clearDisposable();
        mHandler.removeCallbacksAndMessages(null);
        SkManager.getInstance().stopCancel();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        binding.animationView.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the title bar's left-back action, so it gets the same
        // exit confirmation, and returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            binding.titleBar.preformLeftBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
