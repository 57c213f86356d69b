/*
 * Runs a screen for reciting an article page by page. It has a ViewPager2 of pages, a record
 * button, an auto-mode toggle, a page-list popup and a restart action. onInitView creates the
 * ArticleReciteFgPresenter, which loads the data and fills the pager, and then wires throttled
 * click streams that end on DESTROY. startRecord passes the current page to the presenter and may
 * schedule a stop timer in mCompositeDisposable; stopRecord and stopAutoMode restore the toolbar.
 * In auto mode, saveSuccess waits one second before continuing, and autoRecord starts the next
 * recording after 400 ms. The isDestory flag, set in onDestroy, makes late callbacks return
 * without touching views.
 */
package com.zenlador.es.student.fragment.article;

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
import com.zenlador.es.student.presenter.ArticleReciteFgPresenter;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.MyPagerHelper;
import com.zenlador.es.student.view.ZhihuCommentPopupWrite;
import com.zenlador.es.student.view.wlv.WaveLineView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ArticleReciteFragment extends BaseWangFragment {

    /**
     * Page list; stopAutoMode turns user swiping back on after startAutoMode turns it off.
     */
    @BindView(R.id.vp_pager)
    public ViewPager2 vpPager;

    @BindView(R.id.iv_action6)
    ImageView action6;
    @BindView(R.id.tv_action6)
    TextView tvAction6;
    @BindView(R.id.action_2)
    CircleProgressImageView action2;
    @BindView(R.id.tv_action2)
    TextView tvAction2;
    @BindView(R.id.action_4)
    ImageView action4;
    @BindView(R.id.tv_action4)
    TextView tvAction4;
    /**
     * Its selected state is the auto-mode flag, read by startRecord, saveSuccess, autoRecord and
     * clearAction5.
     */
    @BindView(R.id.action_5)
    public ImageView customSwitch;
    @BindView(R.id.tv_action5)
    TextView tvAction5;
    /**
     * Visible only while a recording is running; clearAction3 uses that visibility to test for an
     * active recording.
     */
    @BindView(R.id.iv_gif)
    public WaveLineView animation_view;
    /**
     * Record button: selected means recording. After a manual stop it stays disabled until
     * saveSuccess, saveFailed or stopAutoMode enables it again.
     */
    @BindView(R.id.action_3)
    ImageView cpivProcess;
    public int type = 2;
    public float speed = 1f;
    /**
     * Holds the recording stop timer and the delayed auto-mode steps. clearDisposable clears it
     * rather than disposing it, so the same container can be reused.
     */
    public CompositeDisposable mCompositeDisposable;
    /**
     * Set to true only in onDestroy.
     */
    public boolean isDestory;

    /**
     * Handler used by post(); onDestroy removes every callback still pending on it.
     */
    Handler mHandler = new Handler();
    ArticleReciteFgPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_recite;
    }

    @Override
    public void updateFontScale(int fontScale) {
        super.updateFontScale(fontScale);
        presenter.updateScale();
    }

    @Override
    protected void onInitView(View rootView) {
        // Restores the font scale that onDestroy saved; when nothing was saved it starts at 0.
        fontScale = SpUtil.getInt("FontScale", 0);
        isDestory = false;
        mCompositeDisposable = new CompositeDisposable();
        presenter = new ArticleReciteFgPresenter(this);
        // Stops setup before loading and before any click wiring when the check on the presenter's
        // exercise bean returns true.
        if (finishAcWithNUll(presenter.exerciseBean)) return;
        loadAndInit();

        // throttleFirst drops any further taps within 200 ms, and bindUntilEvent ends the stream
        // when the fragment is destroyed.
        RxView.clicks(action4).throttleFirst(200, TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    clearAction5();
                    // The popup needs the loaded history, so taps before loading finishes do
                    // nothing beyond leaving auto mode.
                    if (presenter.detailHistoryBean == null)
                        return;

                    new XPopup.Builder(getContext())
                            .moveUpToKeyboard(false)
                            .asCustom(new ZhihuCommentPopupWrite(mContext, this, presenter.data, presenter.detailHistoryBean,
                                    presenter.currentPaperBean, presenter.mDataStatuses,vpPager.getCurrentItem(), new MyCallBack<Integer>() {
                                @Override
                                public void callback(Integer call) {
                                    // The popup reports a chosen page index, and the pager jumps
                                    // to it.
                                    MyPagerHelper.setCurrentItem(vpPager, call, 100);
                                }
                            }))
                            .show();
                }, PLog::e);

        RxView.clicks(action6).throttleFirst(200, TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    clearAction5();
                    // Only the confirm button restarts the exercise through the presenter; cancel
                    // does nothing.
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

        RxView.clicks(cpivProcess).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    // Selected means a recording is in progress, so this branch is the manual
                    // stop. The pending stop timer is cleared first so it cannot fire a second
                    // stop.
                    if (cpivProcess.isSelected()) {
                        clearDisposable();
                        if (isDestory)
                            return;
                        animation_view.setVisibility(View.GONE);
                        animation_view.stopAnim();
                        ShowAction();
                        if (!customSwitch.isSelected()) customSwitch.setVisibility(View.VISIBLE);

                        presenter.stopRecord();

                        // 此时不可录音
                        cpivProcess.setSelected(false);
                        // Enabled again by saveSuccess, saveFailed or stopAutoMode.
                        cpivProcess.setEnabled(false);
                    } else {
                        clearAction5(); // 自由跟读，点击录音退出自动模式

                        // The page index is read before the toolbar is hidden and is then passed
                        // to the presenter.
                        int currentItem = vpPager.getCurrentItem();
                        dimissAction();
                        animation_view.setVisibility(View.VISIBLE);
                        animation_view.startAnim();
                        cpivProcess.setSelected(true);

                        startRecord(currentItem);
                    }
                });

        RxView.clicks(customSwitch).throttleFirst(200, TimeUnit.MILLISECONDS)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    // Toggles the mode flag first, so startAutoMode, and the saveSuccess call it
                    // makes, see the switch as selected.
                    customSwitch.setSelected(!customSwitch.isSelected());
                    if (customSwitch.isSelected()) {
                        startAutoMode();
                    } else {
                        stopAutoMode();
                    }
                }, PLog::e);
    }

    /**
     * Clears pending timers, stops and releases playback, cancels any recording and locks swiping.
     * It then calls saveSuccess(current, true, false): because the switch is selected and
     * isWanSend is true, presenter.startAuto runs one second later on the same page, since ispass
     * is false.
     */
    private void startAutoMode() {
        clearDisposable();
        if (isDestory)
            return;
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        SkManager.getInstance().cancelRecord();
        vpPager.setUserInputEnabled(false);

        saveSuccess(vpPager.getCurrentItem(), true, false);
    }

    @Override
    protected void onInitData() {

    }

    public String getQsType() {
        return "413";
    }

    @Override
    public void onResume() {
        super.onResume();
        animation_view.onResume();
    }

    /**
     * Leaves auto mode so no recording or delayed step continues while the fragment is paused.
     */
    @Override
    public void onPause() {
        clearAction5();
        if (customSwitch.isSelected()) {
            customSwitch.setSelected(false);
            stopAutoMode();
        }
        // When cancelRecord reports true, the recording UI is reset to the idle toolbar.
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
    public void onDestroyView() {

        // Releases the wave view and the presenter before the base class tears down the view.
        animation_view.release();
        presenter.destory();
        super.onDestroyView();
    }


    /**
     * Restores the idle toolbar and is the counterpart of dimissAction.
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


    /**
     * The presenter gets the type, the page and the auto flag, and its callback returns a count.
     * For any positive count, the one-shot 40 s timer emits once and then calls stopRecord. For
     * example, with count 3, the timer emits 0, map turns it into 2, and the value is ignored. A
     * count of zero or less stops at once.
     */
    private void startRecord(int postion) {
        presenter.startRecord(type, postion, customSwitch.isSelected(), new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {
                if (isDestory)
                    return;
                if (call > 0) {
                    // Posting to the view runs the timer setup on the UI thread; clearing first
                    // leaves at most one stop timer pending.
                    cpivProcess.post(() -> {
                        clearDisposable();
                        addDisposable(Observable.timer(40, TimeUnit.SECONDS)
                                .take(call)
                                .map(aLong -> call - aLong - 1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(count -> {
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
     * Public stop path. Unlike the manual stop in the click handler, it leaves the record button
     * enabled and does not check isDestory.
     */
    public void stopRecord() {
        PLog.e("stopRecord");
        clearDisposable();
        animation_view.setVisibility(View.GONE);
        animation_view.stopAnim();
        ShowAction();
        if (!customSwitch.isSelected()) customSwitch.setVisibility(View.VISIBLE);
        presenter.stopRecord();
    }


    /**
     * INVISIBLE rather than GONE, so the hidden buttons keep their layout space while recording.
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
     * On success the pager is filled. On failure a dialog appears that cannot be dismissed by back
     * or by touching outside it, and its retry button calls loadAndInit again, for as many
     * attempts as it takes.
     */
    private void loadAndInit() {
        presenter.loadPageData(new MyCallBack<DetailHistoryBean>() {
            @Override
            public void callback(DetailHistoryBean call) {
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

                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });
    }

    private void initViewPager() {
        presenter.initArticleDate(vpPager);
    }

    /**
     * Recreates the container if it is missing, so adding never fails on null.
     */
    @Override
    public void addDisposable(Disposable mDisposable) {
        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(mDisposable);
    }

    @Override
    public void removeDisposable(Disposable mDisposable) {
        if (mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.remove(mDisposable);
    }

    @Override
    public void clearDisposable() {
        if (mCompositeDisposable != null)
            mCompositeDisposable.clear();
    }

    /**
     * Runnables posted after destruction are dropped.
     */
    public void post(Runnable runnable) {
        if (isDestory)
            return;
        mHandler.post(runnable);
    }

    /**
     * Saves the font scale, then sets isDestory before the teardown so callbacks that arrive
     * during or after it return early.
     */
    @Override
    public void onDestroy() {
        SpUtil.saveInt("FontScale", fontScale);

        isDestory = true;
        super.onDestroy();
        clearDisposable();
        SkManager.getInstance().cancelRecord();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Does nothing unless auto mode is on; otherwise it turns the mode off and shows a toast.
     */
    public void clearAction5() {
        if (customSwitch.isSelected()) {
            customSwitch.setSelected(false);
            stopAutoMode();
            ToastUtil.showShort("已退出自动模式");
        }
    }

    /**
     * Unlike clearAction5, this leaves the switch selected and only stops the running auto-mode
     * work.
     */
    public void clearAction3() {
        if (animation_view.getVisibility() == View.VISIBLE) {
            //处于录音中
            stopAutoMode();
        }
    }

    /**
     * Re-enables the record button, then continues only when auto mode is on and isWanSend is
     * true. With 5 pages: on page 2 with ispass true, the pager moves to page 3 and startAuto
     * runs. On page 4 with ispass true, auto mode ends. With ispass false, the same page is tried
     * again.
     */
    public void saveSuccess(int position, boolean isWanSend, boolean ispass) {
        cpivProcess.setSelected(false);
        cpivProcess.setEnabled(true);
        if ((customSwitch != null && !customSwitch.isSelected()) || !isWanSend) {
            cpivProcess.setEnabled(true);
            return;
        }
        addDisposable(Observable.just(3).delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(integer -> {
                    int curIndex = vpPager.getCurrentItem();
                    // Assumes the pager adapter is already set; the last index is itemCount − 1.
                    if (curIndex != vpPager.getAdapter().getItemCount() - 1 && customSwitch.isSelected()) {
                        if (ispass)
                            MyPagerHelper.setCurrentItem(vpPager, curIndex + 1, 300);
                        presenter.startAuto();
                    } else {
                        // 走完整个流程才能停止自动模式，否则重新录音
                        if (!ispass) {
                            presenter.startAuto();
                        } else {
                            customSwitch.setSelected(false);
                            stopAutoMode();
                        }
                    }
                }, PLog::e));
    }

    /**
     * 保存失败后恢复录音按钮，并退出自动模式
     */
    public void saveFailed(int position, boolean isWanSend) {
        cpivProcess.setSelected(false);
        cpivProcess.setEnabled(true);
        if (customSwitch.isSelected()) {
            customSwitch.setSelected(false);
            stopAutoMode();
        }
    }

    /**
     * The sound plays first, and recording starts 400 ms later only if auto mode is still selected
     * at that moment.
     */
    public void autoRecord() {
        //播放音效
        SoundUtil.playSound(R.raw.ding);
        addDisposable(Observable.just(customSwitch)
                .delay(400, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(view -> {
                    if (view.isSelected()) {
                        //开始录音
                        int currentItem = vpPager.getCurrentItem();
                        dimissAction();
                        animation_view.setVisibility(View.VISIBLE);
                        animation_view.startAnim();
                        startRecord(currentItem);
                    }
                }, PLog::e));
    }

    /**
     * Playback and recording are stopped even after destruction; only the view updates are
     * skipped. The switch's selected state is not changed here, so callers unselect it first when
     * they leave the mode.
     */
    public void stopAutoMode() {
        clearDisposable();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        SkManager.getInstance().cancelRecord();
        if(isDestory)
            return;
        animation_view.setEnabled(true);
        animation_view.setVisibility(View.GONE);
        animation_view.stopAnim();
        ShowAction();
        if (!customSwitch.isSelected()) customSwitch.setVisibility(View.VISIBLE);
        cpivProcess.setEnabled(true);
        vpPager.setUserInputEnabled(true);
    }
}
