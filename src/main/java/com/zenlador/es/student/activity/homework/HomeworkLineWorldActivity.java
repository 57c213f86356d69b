/*
 * Runs the sentence-building exercise screen. HomeworkLineWorldPresenter fills the ViewPager2 and
 * holds the per-question list mDataStatuses, and this activity wires the play, submit and reset
 * buttons to presenter calls. The submit button either grades or advances, depending on the
 * current entry's status. On destroy, queued handler work, audio and the presenter are released in
 * turn.
 */
package com.zenlador.es.student.activity.homework;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.entity.WordLineAtWEntity;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.presenter.HomeworkLineWorldPresenter;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

/**
 * 字词纠正作业（416）：每页一句，点下方打乱的词填入上方空格，提交后进入下一题。
 * 作业数据取自 ExerciseDetailLiveData；from 为 "/END" 时从结果页进入，position 为要打开的题。
 */
public class HomeworkLineWorldActivity extends BaseWangActivity<HomeworkLineWorldPresenter> {

    @BindView(R.id.vp_pager)
    ViewPager2 viewPager2;
    @BindView(R.id.action_2)
    public CircleProgressImageView cpivPlay;
    @BindView(R.id.textView129)
    public TextView submit;
    @BindView(R.id.imageView58)
    public View vReset;
    @BindView(R.id.tv_again)
    public TextView tv_again;

    @Autowired
    public String from;
    /**
     * Stays -1 when the intent has no "position" extra, because injection passes the current value
     * as the default.
     */
    @Autowired
    public int position = -1;

    /**
     * 播放速度
     */
    public float speed = 1;

    @Override
    protected HomeworkLineWorldPresenter getPresenter() {
        return new HomeworkLineWorldPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // Injection runs here, so from and position are set whenever the layout id is requested.
        ARouter.getInstance().inject(this);
        return R.layout.activity_homework_line_world;
    }

    @Override
    public void onInitView() {
        mPresenter.initArticleDate(viewPager2);
        mPresenter.initData(viewPager2);

        // throttleFirst drops repeat taps within 200 ms, bindUntilEvent ends the stream on
        // DESTROY, and errors are logged through PLog.
        RxView.clicks(cpivPlay).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(unit -> {
            playVoice();
        }, PLog::e);
        RxView.clicks(submit).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(unit -> {
            // 未提交的题先提交，已判分的题进入下一题
            if (mPresenter.mDataStatuses.size() > 0) {
                WordLineAtWEntity entity = mPresenter.mDataStatuses.get(viewPager2.getCurrentItem());
                if (entity.status.get() == 0) {
                    mPresenter.clickSub(entity);
                } else {
                    mPresenter.clickNext();
                }
            }
        }, PLog::e);
        RxView.clicks(vReset).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(unit -> {
            // 已判分的题再提交即重做
            mPresenter.clickSub(mPresenter.mDataStatuses.get(mPresenter.current_position));
        }, PLog::e);
    }

    @Override
    public void onInitData() {

    }

    /**
     * Toggles playback: if cpivPlay reports it is playing, the shared audio manager stops;
     * otherwise the presenter plays the current page at the speed field, with cpivPlay passed
     * along.
     */
    public void playVoice() {
        if (cpivPlay.isPlay()) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        } else {
            mPresenter.playVoice(viewPager2.getCurrentItem(), speed, cpivPlay);
        }
    }

    Handler mHandler = new Handler();

    /**
     * Drops the runnable once the activity is destroyed, so late callbacks cannot reach torn-down
     * views.
     */
    public void post(Runnable runnable) {
        if (isDestroyed()) {
            return;
        }
        mHandler.post(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message queued through post.
        mHandler.removeCallbacksAndMessages(null);
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        mPresenter.destroy();
    }
}
