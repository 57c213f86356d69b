/*
 * Runs a paged word-recitation screen: the presenter loads the exercise and fills the ViewPager2,
 * and this fragment wires four throttled buttons (record, comments popup, restart, auto mode) and
 * swaps the bottom action row for a wave animation while recording. A manual recording starts on
 * the current page and stops on a second tap or on a timer whose length comes from the presenter's
 * callback. The presenter then reports through saveSuccess or saveFailed. In auto mode,
 * saveSuccess schedules the next round and autoRecord starts one after a chime. All timers share
 * mCompositeDisposable, so clearDisposable cancels any pending stop or step, and isDestory makes
 * late callbacks return early.
 */
package com.zenlador.es.student.fragment.world;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lxj.xpopup.XPopup;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.DetailHistoryBean;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.SoundUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.presenter.WordPagerReciteFgPresenter;
import com.zenlador.es.student.view.MyPagerHelper;
import com.zenlador.es.student.view.ZhihuCommentPopup;
import com.zenlador.es.student.view.wlv.WaveLineView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class WordPagerReciteFragment extends BaseWangFragment {
    @BindView(R.id.vp_pager)
    public ViewPager2 vpPager;
    @BindView(R.id.iv_gif)
    public WaveLineView animation_view;
    @BindView(R.id.action_3)
    ImageView cpivProcess;
    @BindView(R.id.action_4)
    ImageView action4;
    @BindView(R.id.tv_action4)
    TextView tvAction4;
    @BindView(R.id.action_5)
    public ImageView customSwitch;
    @BindView(R.id.tv_action5)
    TextView tvAction5;
    @BindView(R.id.iv_action6)
    public ImageView action6;
    @BindView(R.id.tv_action6)
    TextView tvAction6;
    public CompositeDisposable mCompositeDisposable;


    /**
     * Set false in onInitView and true in onDestroy; asynchronous callbacks, post and stopAutoMode
     * check it so they do not touch views after teardown.
     */
    public boolean isDestory;
    public WordPagerReciteFgPresenter presenter;
    /**
     * Passed unchanged to presenter.startRecord; no code in this class reassigns it.
     */
    public int type = 1;
    public float speed = 1.0f;


    @Override
    public void updateFontScale(int scale) {
        super.updateFontScale(scale);
        // Runs after the base class has handled the new scale, so the presenter can re-apply it to
        // its pages.
        presenter.updateScale();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_word_recite_pager;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onInitView(View view) {
        // Defaults to 0 when nothing is stored; the value is written back under the same key in
        // onDestroy.
        fontScale = SpUtil.getInt("FontScale", 0);
        isDestory = false;
        mCompositeDisposable = new CompositeDisposable();
        presenter = new WordPagerReciteFgPresenter(this);
        // When finishAcWithNUll returns true for the exercise data, setup stops here, before any
        // data load or button wiring.
        if (finishAcWithNUll(presenter.exerciseBean)) return;

        loadAndInit();
        //录音
        RxView.clicks(cpivProcess).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).subscribe((unit) -> {
            if (cpivProcess.isSelected()) {
                // Cancels any pending timed stop from startRecord, so stopRecord is not triggered
                // a second time after this manual stop.
                clearDisposable();
                if (isDestory) return;
                //停止录音
                animation_view.setVisibility(View.GONE);
                animation_view.stopAnim();
                ShowAction();
                if (!customSwitch.isSelected()) {
                    customSwitch.setVisibility(View.VISIBLE);
                }
                presenter.stopRecord();
                cpivProcess.setSelected(false);
                // The button stays disabled until saveSuccess or saveFailed re-enables it, which
                // blocks a new recording while the presenter saves.
                cpivProcess.setEnabled(false);
                return;

            } else {


                // A manual recording first leaves auto mode, showing a toast if it was on, so the
                // two flows never record at once.
                clearAction5();
                // Read before the UI changes, so the recording belongs to the page shown at the
                // moment of the tap.
                int postion = vpPager.getCurrentItem();
                dimissAction();
                animation_view.setVisibility(View.VISIBLE);
                animation_view.startAnim();
                cpivProcess.setSelected(true);

                startRecord(postion);
            }
        });
        //评语
        RxView.clicks(action4).throttleFirst(200, TimeUnit.MILLISECONDS).compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).subscribe((unit) -> {
            clearAction5();
            // Without history data the popup has nothing to show, so the tap is ignored.
            if (presenter.detailHistoryBean == null) {
                return;
            }
            new XPopup.Builder(getContext()).moveUpToKeyboard(false)
                    .asCustom(new ZhihuCommentPopup(mContext,
                            this,
                            presenter.data,
                            presenter.detailHistoryBean,
                            presenter.currentPaperBean,
                            presenter.mDataStatuses,
                            vpPager.getCurrentItem(),
                            new MyCallBack<Integer>() {
                                @Override
                                public void callback(Integer call) {
                                    // The popup hands back a page index and the pager jumps there
                                    // through MyPagerHelper.
                                    MyPagerHelper.setCurrentItem(vpPager, call, 100);
                                }
                            }))
                    .show();
        }, PLog::e);
        //重新开始
        RxView.clicks(action6).throttleFirst(200, TimeUnit.MILLISECONDS).compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).subscribe((unit) -> {
            clearAction5();
            DialogUtil.showDialog(mContext, "确认重新开始吗？", "确定", "取消", new DialogUtil.OnClickYesListener() {
                @Override
                public void yesListener() {
                    // Restart happens only after confirmation; choosing cancel leaves everything
                    // as it is.
                    presenter.restartExcise();
                }

                @Override
                public void noListener() {

                }
            });


        }, PLog::e);
        //自动模式
        RxView.clicks(customSwitch).throttleFirst(200, TimeUnit.MILLISECONDS).compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY)).subscribe((unit) -> {
            // The state is flipped first, so the new state decides whether auto mode starts or
            // stops.
            customSwitch.setSelected(!customSwitch.isSelected());
            if (customSwitch.isSelected()) {
                startAutoMode();
            } else {
                stopAutoMode();
            }
        }, PLog::e);

    }

    private void startAutoMode() {
        // Cancels timers, playback and any recording before the presenter begins, and locks
        // swiping so only code moves the pager during auto mode; stopAutoMode unlocks it.
        clearDisposable();
        if (isDestory) return;
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        SkManager.getInstance().cancelRecord();
        vpPager.setUserInputEnabled(false);
        presenter.startAuto();
    }

    @Override
    public void onPause() {
        // Leaving the screen always ends auto mode and cancels timers and audio.
        clearAction5();
        if (customSwitch.isSelected()) {
            customSwitch.setSelected(false);
            stopAutoMode();
        }
        clearDisposable();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        // cancelRecord returns true only if a recording was active; only then is the UI reset from
        // its recording state.
        boolean isRecording = SkManager.getInstance().cancelRecord();
        if (isRecording) {
            animation_view.setEnabled(true);
            animation_view.setVisibility(View.GONE);
            animation_view.stopAnim();
            ShowAction();
        }
        super.onPause();
        animation_view.onPause();
    }

    /**
     * Re-enables recording and ends auto mode, so auto mode never carries on past a failed save.
     */
    public void saveFailed(int p, boolean networkFail) {
        cpivProcess.setSelected(false);
        cpivProcess.setEnabled(true);

        if (customSwitch.isSelected()) {
            customSwitch.setSelected(false);
            stopAutoMode();
        }
    }

    public void saveSuccess(int p, boolean hasVoice, boolean isMerge) {
        cpivProcess.setSelected(false);
        cpivProcess.setEnabled(true);
        // && binds tighter than ||, so the next auto round is skipped when auto mode is off or
        // when there was no voice; with auto on and hasVoice false, nothing is scheduled.
        if (customSwitch != null && !customSwitch.isSelected() || !hasVoice) {
            cpivProcess.setEnabled(true);
        } else {
            // Waits one second before the next auto step; the emitted 3 is not read, and the
            // subscription sits in the shared container so clearDisposable or stopAutoMode cancels
            // it.
            addDisposable(Observable.just(3).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<Integer>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) {


                    int postion = vpPager.getCurrentItem();
                    // Ends the run at the last page (for 5 pages, position 4) or when auto mode
                    // was turned off during the wait: isMerge true stops auto mode, otherwise
                    // presenter.startAuto runs again.
                    if (postion == vpPager.getAdapter().getItemCount() - 1 || !customSwitch.isSelected()) {
                        if (isMerge) {
                            customSwitch.setSelected(false);
                            stopAutoMode();
                        } else {
                            presenter.startAuto();
                        }
                        return;
                    }
                    // The pager advances only when isMerge is true; otherwise startAuto runs again
                    // on the same page.
                    if (isMerge) {
                        MyPagerHelper.setCurrentItem(vpPager, postion + 1, 300);
                    }

                    presenter.startAuto();

                }
            }, PLog::e));
        }


    }

    private void startRecord(int postion) {

        // The callback supplies a duration in seconds: above zero schedules a timed stop, zero or
        // below stops at once.
        presenter.startRecord(type, postion, customSwitch.isSelected(), new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {
                if (isDestory) return;
                if (call > 0) {
                    // Posting to the record view runs the timer setup on its message queue;
                    // clearing first leaves at most one timed stop pending.
                    cpivProcess.post(() -> {
                        clearDisposable();
                        // Observable.timer emits a single 0 after call seconds, so take(call) passes
                        // that one item for any call above 0 and stopRecord runs once, call seconds
                        // after this point. The mapped value is not used; for call = 3 it
                        // would be 3 - 0 - 1 = 2.
                        addDisposable(Observable.timer(call, TimeUnit.SECONDS).take(call).map(aLong -> call - aLong - 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                            stopRecord();
                        }, PLog::e, () -> {

                        }));
                    });

                } else {
                    stopRecord();
                }
            }
        });
    }

    /**
     * Resets the recording UI and asks the presenter to stop; unlike the tap path, it leaves the
     * record button's enabled state alone.
     */
    public void stopRecord() {
        PLog.e("stopRecord");
        clearDisposable();
        animation_view.setVisibility(View.GONE);
        animation_view.stopAnim();
        ShowAction();
        if (!customSwitch.isSelected()) {
            customSwitch.setVisibility(View.VISIBLE);
        }

        presenter.stopRecord();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The wave view gets the resume call after the fragment's own resume, mirroring the pause
        // order in onPause.
        animation_view.onResume();
    }


    /**
     * 显示底部
     */
    private void ShowAction() {
        // Marks the record button as not recording and shows the comment, auto and restart buttons
        // again; dimissAction is its exact reverse.
        cpivProcess.setSelected(false);
        action4.setVisibility(View.VISIBLE);
        tvAction4.setVisibility(View.VISIBLE);
        customSwitch.setVisibility(View.VISIBLE);
        tvAction5.setVisibility(View.VISIBLE);
        action6.setVisibility(View.VISIBLE);
        tvAction6.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏底部
     */
    private void dimissAction() {
        // INVISIBLE rather than GONE keeps each button's space, so the record button does not
        // shift while recording.
        cpivProcess.setSelected(true);
        action4.setVisibility(View.INVISIBLE);
        tvAction4.setVisibility(View.INVISIBLE);
        customSwitch.setVisibility(View.INVISIBLE);
        tvAction5.setVisibility(View.INVISIBLE);
        action6.setVisibility(View.INVISIBLE);
        tvAction6.setVisibility(View.INVISIBLE);
    }

    public void clearAction5() {
        // Does nothing if auto mode is already off; the toast appears only when auto mode was
        // actually left.
        if (customSwitch.isSelected()) {
            customSwitch.setSelected(false);
            stopAutoMode();
            ToastUtil.showShort("已退出自动模式");
        }
    }

    public void clearAction3() {
        // Stops auto mode only while the wave animation is showing, which is the recording state.
        if (animation_view.getVisibility() == View.VISIBLE) {
            stopAutoMode();
        }

    }

    private void stopAutoMode() {
        // Timers, playback and recording are stopped before the isDestory check, so they end even
        // after destroy; only the view updates are skipped.
        clearDisposable();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        SkManager.getInstance().cancelRecord();
        if (isDestory) return;
        animation_view.setEnabled(true);
        animation_view.setVisibility(View.GONE);
        animation_view.stopAnim();
        ShowAction();
        if (!customSwitch.isSelected()) {
            customSwitch.setVisibility(View.VISIBLE);
        }
        cpivProcess.setEnabled(true);


        // Undoes the swipe lock set in startAutoMode.
        vpPager.setUserInputEnabled(true);

    }


    /**
     * 加载数据并初始化
     */

    private void loadAndInit() {
        // On success the presenter's data fills the pager; on failure a retry dialog calls this
        // method again, repeating until a load succeeds.
        presenter.loadPageData(new MyCallBack<DetailHistoryBean>() {
            @Override
            public void callback(DetailHistoryBean detailHistoryBean) {
                initViewPager();
            }

            @Override
            public void failed() {
                Dialog dialog = DialogUtil.showconfirmfDialog(mContext, "警告", "请求数据失败，请检查网络后重试！", "重试", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        loadAndInit();
                    }

                    @Override
                    public void noListener() {

                    }
                });
                // The dialog cannot be dismissed by back or an outside touch, only through its
                // buttons.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }

        });

    }

    /**
     * 初始化诵读pager
     */


    public void initViewPager() {
        // The presenter builds the recitation pages into the given pager.
        presenter.initReciteWord(vpPager);
    }

    public String getQsType() {
        // Fixed question-type code for this fragment.
        return "401";
    }

    @Override
    public void addDisposable(Disposable mDisposable) {
        // Created lazily so timers can be added even if onInitView has not run.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(mDisposable);
    }

    @Override
    public void removeDisposable(Disposable mDisposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.remove(mDisposable);
    }

    @Override
    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            // clear() rather than dispose() keeps the container usable, so later addDisposable
            // calls still work after a clear.
            mCompositeDisposable.clear();
        }
    }

    /**
     * The no-argument constructor binds to the looper of the thread that creates the fragment.
     */
    Handler mHandler = new Handler();

    public void post(Runnable runnable) {
        // Runnables are dropped after destroy; onDestroy also removes any already queued.
        if (isDestory) return;
        mHandler.post(runnable);
    }


    @Override
    public void onDestroyView() {
        // The wave view releases its resources before the base class tears the view down.
        animation_view.release();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        SpUtil.saveInt("FontScale", fontScale);
        // Set before cleanup so callbacks that fire during teardown return early.
        isDestory = true;
        super.onDestroy();
        // Each cleanup group has its own try, so an exception from presenter.destory does not skip
        // cancelling timers, recording and audio.
        try {
            presenter.destory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            clearDisposable();
            SkManager.getInstance().cancelRecord();
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
            // A null token removes every pending callback and message on this handler.
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 自动录音
     */

    public void autoRecord() {
        //停顿400毫秒后开始录音
        SoundUtil.playSound(R.raw.ding);
        // Once the delay passes on the main thread, the recording starts only if auto mode is
        // still on; if it was turned off during the wait, nothing happens.
        addDisposable(Observable.just(customSwitch).delay(400, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<ImageView>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<ImageView>() {
            @Override
            public void accept(ImageView view) {
                if (view.isSelected()) {
                    int postion = vpPager.getCurrentItem();
                    dimissAction();
                    animation_view.setVisibility(View.VISIBLE);
                    animation_view.startAnim();
                    startRecord(postion);

                }
            }
        }, PLog::e));

    }
}
