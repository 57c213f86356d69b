/*
 * Runs one phonogram practice session on a ViewPager2. PhonogramPagerAcPresenter builds the pages
 * and handles playback, recording and saving, while this activity owns the buttons and reacts to
 * the presenter's callbacks. Swiping is disabled, so pages change only through the before and next
 * buttons, and next on the last page asks the presenter to finish. A record tap hides playback and
 * navigation and starts a presenter recording, whose callback arms an auto-stop timer. Stopping,
 * by tap or timer, hands off to the presenter, and saveSuccess or saveFailed restore the controls.
 * onPause and onDestroy stop playback and cancel recording.
 */
package com.zenlador.es.student.activity.phonegram;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.presenter.PhonogramPagerAcPresenter;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.TitleBar;

import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 音标练习：逐个音标/单词播放原音、录音评分并保存；上一个/下一个，最后一个“提交”进入结果页
 */
public class PhonogramPagerActivity extends BaseWangActivity<PhonogramPagerAcPresenter> {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.vp_pager)
    public ViewPager2 vpPager;
    @BindView(R.id.tv_before)
    public TextView tvBefore;
    @BindView(R.id.action_2)
    public CircleProgressImageView cpivPlay;
    @BindView(R.id.cpiv_process)
    public ImageView cpivProcess;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.animation_view)
    public ImageView animation_view;
    @BindView(R.id.textView7)
    public TextView tvMainTishiTxt;

    /**
     * Route marker read from the intent and checked only by goToFinish.
     */
    public String from;
    /**
     * Start page handed to the presenter's init. It is -1 when the intent has no position extra.
     */
    public int position = -1;
    public boolean isFinish;

    /**
     * Created with the activity on the main thread. post uses it to run recorder callbacks there.
     */
    Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_phonogram_pager;
    }

    @Override
    public void onInitView() {
        from = getIntent().getStringExtra("from");
        position = getIntent().getIntExtra("position", -1);
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        // Set-up stops when the presenter has no exercise or no exercise detail.
        if (finishAcWithNUll(mPresenter.getExerciseBean()) || mPresenter.getExerciseDeatailBean() == null) {
            return;
        }
        tvBefore.setOnClickListener(v -> {
            // Does nothing on the first page.
            if (vpPager.getCurrentItem() - 1 >= 0) {
                vpPager.setCurrentItem(vpPager.getCurrentItem() - 1);
            }
        });
        tvNext.setOnClickListener(v -> {
            RecyclerView.Adapter adapter = vpPager.getAdapter();
            if (adapter == null) return;
            // On the last page, next acts as submit and hands off to the presenter's goToFinish.
            if (vpPager.getCurrentItem() == adapter.getItemCount() - 1) {
                mPresenter.goToFinish();
            } else {
                vpPager.setCurrentItem(vpPager.getCurrentItem() + 1);
            }
        });
        cpivPlay.setOnClickListener(v -> {
            // One button toggles: while audio plays it stops it. Otherwise the presenter plays the
            // current page's audio and is given cpivPlay to update.
            if (cpivPlay.isPlay()) {
                AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
            } else {
                mPresenter.playVoice(vpPager.getCurrentItem(), cpivPlay, false);
            }
        });
        cpivProcess.setOnClickListener(v -> {
            // Playback stops on either tap, before recording starts or stops.
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
            // 选中状态表示正在录音
            if (cpivProcess.isSelected()) {
                stopRecord();
            } else {
                // Selected is set before startRecord, so the next tap or the timer takes the stop
                // branch. Play and navigation stay hidden until showAction brings them back.
                cpivProcess.setSelected(true);
                animation_view.setVisibility(View.VISIBLE);
                tvMainTishiTxt.setVisibility(View.VISIBLE);
                cpivPlay.setVisibility(View.GONE);
                tvNext.setVisibility(View.INVISIBLE);
                tvBefore.setVisibility(View.INVISIBLE);
                startRecord(vpPager.getCurrentItem());
            }
        });
        // The presenter builds the pages and moves to position. Swipes are then turned off, so
        // only the buttons change pages.
        mPresenter.init(vpPager, position);
        mPresenter.initTitleLeft();
        vpPager.setUserInputEnabled(false);
    }

    private void startRecord(int postion) {
        // All UI changes in the callback go through post, which also drops them once the activity
        // is destroyed.
        mPresenter.startRecord(3, postion, false, new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {
                if (isDestroyed()) return;
                // A positive value is the number of seconds to record, after which a timer calls
                // stopRecord. For example, 5 stops the recording five seconds after the callback.
                // Zero or less resets the record button and restores the controls without a stop
                // call to the presenter.
                if (call > 0) {
                    // 到答题时间自动结束录音
                    post(() -> {
                        // Earlier subscriptions are cleared before the new timer is added, so only
                        // one auto-stop is pending.
                        clearDisposable();
                        addDisposable(Observable.timer(call, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> stopRecord(), PLog::e));
                    });
                } else {
                    post(() -> {
                        clearDisposable();
                        cpivProcess.setSelected(false);
                        animation_view.setVisibility(View.GONE);
                        showAction();
                    });
                }
            }
        });
    }

    private void stopRecord() {
        // Drops any pending auto-stop timer. The selected check then turns a second stop, from a
        // tap and the timer both, into a no-op.
        clearDisposable();
        if (!cpivProcess.isSelected()) return;
        cpivProcess.setSelected(false);
        // Disabled so the button cannot be tapped again while the presenter handles the stop.
        cpivProcess.setEnabled(false);
        animation_view.setVisibility(View.GONE);
        mPresenter.stopRecord();
    }

    /**
     * Restores the controls hidden for recording. before stays hidden on page 0, and next returns
     * only if tvNext is selected, which saveSuccess sets.
     */
    private void showAction() {
        cpivPlay.setVisibility(View.VISIBLE);
        RecyclerView.Adapter adapter = vpPager.getAdapter();
        tvBefore.setVisibility(vpPager.getCurrentItem() == 0 ? View.INVISIBLE : View.VISIBLE);
        if (tvNext.isSelected()) {
            tvNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInitData() {

    }

    /**
     * Called after a recording's answer is saved. Selecting tvNext marks the page answered, so
     * showAction keeps next visible.
     */
    public void saveSuccess(int position, boolean checked) {
        tvNext.setSelected(true);
        showAction();
        tvNext.setVisibility(View.VISIBLE);
    }

    /**
     * Only restores the controls. next stays hidden unless an earlier save selected it, so the
     * learner has to record again to move on.
     */
    public void saveFailed(int position, boolean checked) {
        showAction();
        ToastUtil.showShort("上传答案失败请重新答题");
    }

    public void goToFinish() {
        // When from is "/END", the page only closes and does not open the end list again.
        if (!"/END".equals(from)) {
            ARouter.getInstance().build("/exercise/phonogramendlist").navigation();
        }
        finish();
    }

    /**
     * Drops the task once the activity is destroyed; otherwise queues it on the main-thread
     * handler.
     */
    public void post(Runnable runnable) {
        if (isDestroyed()) return;
        mHandler.post(runnable);
    }

    @Override
    public void onBackPressed() {
        // System back runs the same action as the title bar's back button.
        titleBar.preformLeftBack();
    }

    @Override
    protected void onPause() {
        // Leaving the page releases the player and resets the play button. If the manager reports
        // a recording cancelled, the record button is deselected and re-enabled and the controls
        // are restored, so a returning learner starts clean.
        if (cpivPlay.isPlay()) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
            cpivPlay.stop();
        }
        if (SkManager.getInstance().cancelRecord()) {
            cpivProcess.setSelected(false);
            cpivProcess.setEnabled(true);
            animation_view.setVisibility(View.GONE);
            showAction();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Timers, queued posts, the recorder and the player are all stopped before the base
        // teardown, so no callback reaches destroyed views.
        clearDisposable();
        mHandler.removeCallbacksAndMessages(null);
        SkManager.getInstance().stopCancel();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        super.onDestroy();
    }

    @Override
    protected PhonogramPagerAcPresenter getPresenter() {
        return new PhonogramPagerAcPresenter(this);
    }
}
