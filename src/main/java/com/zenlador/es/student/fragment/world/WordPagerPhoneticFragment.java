/*
 * Runs a word-pronunciation practice screen made of a ViewPager2 of words, a record button, an
 * auto-mode switch, a popup list and a restart action. Page data loads through the presenter,
 * which then fills the pager. Recording starts and stops through the presenter, and the public
 * saveSuccess and saveFailed callbacks reset the buttons. In auto mode, autoRecord plays a chime
 * and records the current page after 400 ms, and a successful save moves one page on after a
 * second until the last page ends the mode. Every timer lives in one CompositeDisposable, so
 * clearDisposable cancels any pending stop or page advance, and isDestory makes late callbacks
 * return early.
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
import com.zenlador.es.student.presenter.WordPagerPhoneticFgPresenter;
import com.zenlador.es.student.view.MyPagerHelper;
import com.zenlador.es.student.view.ZhihuCommentPopup;
import com.zenlador.es.student.view.wlv.WaveLineView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class WordPagerPhoneticFragment extends BaseWangFragment {
    /**
     * Passed as the first argument of presenter.startRecord.
     */
    public int type = 3;
    public float speed = 1.0F;
    /**
     * These views are assigned by the matching _ViewBinding class and set back to null when it
     * unbinds.
     */
    @BindView(R.id.vp_pager)
    public ViewPager2 vpPager;
    @BindView(R.id.iv_gif)
    public WaveLineView animation_view;
    /**
     * Record button; its selected state means a recording is running.
     */
    @BindView(R.id.action_3)
    ImageView cpivProcess;
    @BindView(R.id.action_4)
    ImageView action4;
    @BindView(R.id.tv_action4)
    TextView tvAction4;
    /**
     * Auto-mode switch; its selected state is the only auto-mode flag that the methods below read.
     */
    @BindView(R.id.action_5)
    public ImageView customSwitch;
    @BindView(R.id.tv_action5)
    TextView tvAction5;
    @BindView(R.id.iv_action6)
    public ImageView action6;
    @BindView(R.id.tv_action6)
    TextView tvAction6;
    public WordPagerPhoneticFgPresenter presenter;
    /**
     * Set to true only in onDestroy; callbacks that can fire after destruction check it before
     * touching views.
     */
    public boolean isDestory;

    @Override
    public void updateFontScale(int scale) {
        super.updateFontScale(scale);
        // The presenter re-applies the scale after the base class has stored it.
        presenter.updateScale();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_word_phonetic_pager;
    }

    @Override
    protected void onInitView(View v) {
        // The stored scale defaults to 0 and is written back in onDestroy.
        fontScale= SpUtil.getInt("FontScale",0);
        isDestory = false;
        mCompositeDisposable = new CompositeDisposable();
        presenter = new WordPagerPhoneticFgPresenter(this);
        // The disposable container and presenter must exist before this check; if it stops setup
        // here, no data loads and no click handlers are attached.
        if (finishAcWithNUll(presenter.exerciseBean))
            return;
        loadAndInit();

        // Only the first click in each 500 ms counts, and the subscription ends at DESTROY.
        RxView.clicks(cpivProcess).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> {
                    // Stopping: clearDisposable cancels the auto-stop timer first, so it
                    // cannot call stopRecord a second time.
                    if (cpivProcess.isSelected()) {
                        clearDisposable();
                        if (isDestory) {
                            return;
                        }
                        animation_view.setVisibility(View.GONE);
                        animation_view.stopAnim();
                        ShowAction();
                        if (!customSwitch.isSelected())
                            customSwitch.setVisibility(View.VISIBLE);
                        presenter.stopRecord();
                        cpivProcess.setSelected(false);
                        // The button stays disabled until saveSuccess, saveFailed or stopAutoMode
                        // enables it again.
                        cpivProcess.setEnabled(false);
                    } else {
                        // Auto mode is left first, so startRecord reads an unselected switch and
                        // the presenter gets false for auto.
                        clearAction5();
                        int currentItem = vpPager.getCurrentItem();
                        dimissAction();
                        animation_view.setVisibility(View.VISIBLE);
                        animation_view.startAnim();
                        cpivProcess.setSelected(true);
                        startRecord(currentItem);
                    }
                });
        // The selection flips before the branch, so the switch state already shows the mode being
        // entered.
        RxView.clicks(customSwitch).throttleFirst(200, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> {
                    customSwitch.setSelected(!customSwitch.isSelected());
                    if (customSwitch.isSelected()) {
                        startAutoMode();
                    } else {
                        stopAutoMode();
                    }
                }, PLog::e);
        RxView.clicks(action4).throttleFirst(200, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> {
                    clearAction5();
                    // No popup opens until the presenter holds history data.
                    if (presenter.detailHistoryBean == null) {
                        return;
                    }
                    new XPopup.Builder(getContext())
                            .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘
                            .asCustom(new ZhihuCommentPopup(mContext, this, presenter.data,
                                    presenter.detailHistoryBean, presenter.currentPaperBean, presenter.mDataStatuses,
                                    vpPager.getCurrentItem(),
                                    new MyCallBack<Integer>() {
                                        @Override
                                        public void callback(Integer i) {
                                            // The index chosen in the popup moves the pager to
                                            // that page.
                                            MyPagerHelper.setCurrentItem(vpPager, i, 100);
                                        }
                                    }))
                            .show();
                }, PLog::e);

        RxView.clicks(action6).throttleFirst(200, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> {
                    // Any click here leaves auto mode, even when the user then cancels the dialog.
                    clearAction5();
                    DialogUtil.showDialog(mContext, "确认重新开始吗？", "确定", "取消", new DialogUtil.OnClickYesListener() {
                        @Override
                        public void yesListener() {
                            presenter.restartExcise();
                        }

                        @Override
                        public void noListener() {
                        }
                    });
                }, PLog::e);
    }


    @Override
    protected void onInitData() {
    }

    /**
     * On success the pager is built. On failure a dialog that back and outside touches cannot
     * dismiss offers a retry, which calls this method again, so each failure leads to another
     * attempt.
     */
    private void loadAndInit() {
        presenter.loadPageData(new MyCallBack<DetailHistoryBean>() {
            @Override
            public void callback(DetailHistoryBean call) {
                initViewPager();
            }

            @Override
            public void failed() {
                Dialog dialog = DialogUtil.showconfirmfDialog(mContext, "警告", "请求数据失败，请检查网络后重试！", "重试",
                        new DialogUtil.OnClickYesListener() {
                            @Override
                            public void yesListener() {

                                loadAndInit();
                            }

                            @Override
                            public void noListener() {

                            }
                        });
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });
    }

    private void initViewPager() {
        presenter.initPhoneticWord(vpPager);
    }

    /**
     * Returns true only when auto mode was on and has just been turned off with a toast. It
     * returns false, changing nothing, when auto mode was off.
     */
    public boolean clearAction5() {
        if (customSwitch.isSelected()) {
            customSwitch.setSelected(false);
            stopAutoMode();
            ToastUtil.showShort("已退出自动模式");
            return true;
        }
        return false;
    }

    //record
    private void startRecord(int postion) {
        // The third argument tells the presenter whether auto mode is on, and the callback gives
        // the seconds until recording stops by itself.
        presenter.startRecord(type, postion, customSwitch.isSelected(), new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {
                if (isDestory) {
                    return;
                }
                // Observable.timer emits once, so for any positive call the recording is stopped
                // once, call seconds later. The mapped value (for example call 3 gives 2) is never
                // read. A call of 0 or less stops at once.
                if (call > 0) {
                    // Posting to the button runs the timer setup on the UI thread. clearDisposable
                    // first drops any older stop timer or pending advance, so with call 5 only one
                    // stopRecord runs, about 5 s later, unless the user stops sooner.
                    cpivProcess.post(() -> {
                        clearDisposable();
                        addDisposable(Observable
                                .timer(call, TimeUnit.SECONDS)
                                .take(call)
                                .map(l -> (call - l - 1))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> stopRecord(), PLog::e, () -> {
                                }));
                    });
                } else {
                    stopRecord();
                }

            }
        });
    }

    /**
     * Re-enables the record button. With auto mode on and checkType true, it waits 1 s and then
     * either ends auto mode on the last page (index 9 of 10 items) or moves one page on and
     * restarts the presenter's auto flow.
     */
    public void saveSuccess(int postion, boolean checkType) {
        cpivProcess.setSelected(false);
        cpivProcess.setEnabled(true);
        if ((customSwitch == null || customSwitch.isSelected()) && checkType) {
            // The delay sits in the shared container, so a manual stop or leaving auto mode within
            // that second cancels the advance; the emitted 3 is never read.
            addDisposable(Observable
                    .just(3)
                    .delay(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(time -> {
                        int currentItem = vpPager.getCurrentItem();
                        if (currentItem == vpPager.getAdapter().getItemCount() - 1) {
                            customSwitch.setSelected(false);
                            stopAutoMode();
                        } else {
                            MyPagerHelper.setCurrentItem(vpPager, currentItem + 1, 300);
                            presenter.startAuto();
                        }
                    }, PLog::e));
        } else {
            cpivProcess.setEnabled(true);
        }
    }

    /**
     * A failed save always ends auto mode, so the pager never advances after a failure.
     */
    public void saveFailed(int postion, boolean checkType) {
        cpivProcess.setSelected(false);
        cpivProcess.setEnabled(true);
        if (customSwitch.isSelected()) {
            customSwitch.setSelected(false);
            stopAutoMode();
        }
    }

    // 自动模式
    private void startAutoMode() {
        // Pending timers, audio playback and any running recording are stopped, and swiping is
        // locked so that only the auto flow moves pages.
        clearDisposable();
        if (isDestory) {
            return;
        }
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        SkManager.getInstance().cancelRecord();
        vpPager.setUserInputEnabled(false);
        presenter.startAuto();
    }

    public void autoRecord() {
        if (!customSwitch.isSelected()) {
            return;
        }
        // The chime is followed by a 400 ms delay before recording starts.
        SoundUtil.playSound(R.raw.ding);
        if (!customSwitch.isSelected()){
            return;
        }
        addDisposable(Observable
                .just(customSwitch)
                .delay(400, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(imageView -> {
                    // Checked again because the user may have turned auto mode off during the
                    // delay.
                    if (imageView.isSelected()) {
                        int currentItem = vpPager.getCurrentItem();
                        dimissAction();
                        animation_view.setVisibility(View.VISIBLE);
                        animation_view.startAnim();
                        startRecord(currentItem);
                    }
                }, PLog::e));
    }

    /**
     * Cancelling the timer first keeps a manual stop and the auto-stop timer from both running.
     */
    public void stopRecord() {
        // Called by the timer in startRecord. Like the manual stop branch it restores the actions
        // and hands off to the presenter, but it neither checks isDestory nor disables the record
        // button.
        PLog.e("stopRecord");
        clearDisposable();
        animation_view.setVisibility(View.GONE);
        animation_view.stopAnim();
        ShowAction();
        if (!customSwitch.isSelected())
            customSwitch.setVisibility(View.VISIBLE);
        presenter.stopRecord();
    }

    /**
     * Audio and the recorder are stopped even after destruction, while view updates are skipped
     * then. Otherwise swiping and the record button are enabled again.
     */
    private void stopAutoMode() {
        clearDisposable();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        SkManager.getInstance().cancelRecord();
        if (isDestory) {
            return;
        }
        animation_view.setEnabled(true);
        animation_view.setVisibility(View.GONE);
        animation_view.stopAnim();
        ShowAction();
        if (!customSwitch.isSelected())
            customSwitch.setVisibility(View.VISIBLE);
        cpivProcess.setEnabled(true);
        vpPager.setUserInputEnabled(true);
    }

    /**
     * INVISIBLE rather than GONE keeps the layout from shifting while a recording runs.
     */
    private void dimissAction() {
        cpivProcess.setSelected(true);
        action4.setVisibility(View.INVISIBLE);
        tvAction4.setVisibility(View.INVISIBLE);
        customSwitch.setVisibility(View.INVISIBLE);
        tvAction5.setVisibility(View.INVISIBLE);
        action6.setVisibility(View.INVISIBLE);
        tvAction6.setVisibility(View.INVISIBLE);
    }

    /**
     * Reverses dimissAction, including clearing the record button's selected state.
     */
    private void ShowAction() {
        cpivProcess.setSelected(false);
        action4.setVisibility(View.VISIBLE);
        tvAction4.setVisibility(View.VISIBLE);
        customSwitch.setVisibility(View.VISIBLE);
        tvAction5.setVisibility(View.VISIBLE);
        action6.setVisibility(View.VISIBLE);
        tvAction6.setVisibility(View.VISIBLE);
    }

    public CompositeDisposable mCompositeDisposable;

    @Override
    public void addDisposable(Disposable mDisposable) {
        // The container is created on first use if onInitView has not made it yet.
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
            // clear disposes every held timer but leaves the container usable for later adds.
            mCompositeDisposable.clear();
        }
    }
    /**
     * The Handler binds to the Looper of the thread that constructs the fragment; post drops
     * runnables after destruction, and onDestroy removes any that are still queued.
     */
    Handler mHandler=new Handler();
    public void post(Runnable runnable){
        if (isDestory) {
            return;
        }
        mHandler.post(runnable);
    }

    @Override
    public void onPause() {
        // Leaves auto mode and cancels timers. If cancelRecord reports true, the wave view and
        // actions are reset as after a stop.
        clearAction5();
        if (customSwitch.isSelected()) {
            customSwitch.setSelected(false);
            stopAutoMode();
        }
        clearDisposable();
        if (SkManager.getInstance().cancelRecord()) {
            animation_view.setEnabled(true);
            animation_view.setVisibility(View.GONE);
            animation_view.stopAnim();
            ShowAction();

        }
        super.onPause();
        animation_view.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        animation_view.onResume();
    }

    @Override
    public void onDestroy() {
        SpUtil.saveInt("FontScale",fontScale);
        // The flag is set before super and before cleanup, so callbacks that arrive during
        // teardown return early.
        isDestory = true;
        super.onDestroy();
        clearDisposable();
        SkManager.getInstance().cancelRecord();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        // The wave view and the presenter are released before the base class destroys the view.
        animation_view.release();
        presenter.destroy();
        super.onDestroyView();
    }

    public String getQsType() {
        // Always returns the same fixed code.
        return "402";
    }
}
