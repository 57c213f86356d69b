/*
 * Runs a writing exercise page by page, where each item is answered with an on-screen keyboard or
 * a microphone recording, with audio playback and an auto mode. Click handlers wired in onInitView
 * switch layouts and hand the work to WordWriteFgPresenter, which holds the data and does the
 * loading, playback and recording. Timed steps (delayed play, auto stop of recording, auto
 * advance) are kept in mCompositeDisposable, and clearDisposable cancels them whenever a new step
 * begins. The selected state of action5 is the auto-mode flag read by most methods. isDestory
 * stops posted and timed callbacks from touching views once onDestroy has run.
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
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.presenter.WordWriteFgPresenter;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.MyPagerHelper;
import com.zenlador.es.student.view.ZhihuCommentPopupWrite;
import com.zenlador.es.student.view.keyboard.SafeKeyBoard;
import com.zenlador.es.student.view.wlv.WaveLineView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class WordWriteFragment extends BaseWangFragment {
    @BindView(R.id.vp_pager)
    public ViewPager2 vpPager;
    @BindView(R.id.action_1)
    ImageView action1;
    @BindView(R.id.action_2)
    public ImageView action2;
    @BindView(R.id.action_4)
    ImageView action4;
    @BindView(R.id.action_5)
    public ImageView action5;
    @BindView(R.id.action_3)
    public CircleProgressImageView action3;
    @BindView(R.id.textView56)
    public View tvAction3;
    @BindView(R.id.skb)
    SafeKeyBoard skb;
    @BindView(R.id.layout_tab)
    public View layout_tab;
    @BindView(R.id.v_tab_act)
    public TextView v_tab_act;
    @BindView(R.id.v_tab_symbol)
    public TextView v_tab_symbol;
    @BindView(R.id.layout_action)
    public View layout_action;
    @BindView(R.id.tv_record_txt)
    public TextView tv_record_txt;
    @BindView(R.id.iv_gif)
    public WaveLineView animation_view;
    @BindView(R.id.action_stop)
    public View action_stop;
    @BindView(R.id.iv_keyboard_show)
    public ImageView iv_keyboard_show;
    WordWriteFgPresenter presenter;
    /**
     * Playback rate passed to presenter.playVoice; nothing in this class changes it from 1.
     */
    public float speed = 1;

    /**
     * Returns the same code as getQsTypeInt, in string form, so the two must be changed together.
     */
    public String getQsType() {
        return "403";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_word_write;
    }

    @Override
    protected void onInitData() {

    }

    public int getQsTypeInt() {
        return 403;
    }

    @Override
    protected void onInitView(View rootView) {
        // Resets the destroy flag and creates a new disposable container, so a recreated view
        // starts with no pending timers and its callbacks are not rejected.
        isDestory = false;
        mCompositeDisposable = new CompositeDisposable();
        presenter = new WordWriteFgPresenter(this);
        // When finishAcWithNUll returns true for the presenter's exercise data, setup stops here
        // and none of the click handlers below are registered.
        if (finishAcWithNUll(presenter.exerciseBean)) return;
        loadAndInit();
        presenter.initSkb(skb);
        // Each handler ignores repeat taps within the throttle window and is disposed when the
        // fragment is destroyed; a manual play first leaves auto mode.
        RxView.clicks(action3).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(unit ->
        {
            clearAction5();
            if (action5.isSelected()) {
                action5.setSelected(false);
                stopAutoMode();
            }
            playVoice(true);
        });
        RxView.clicks(action1).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(unit ->
        {
            clearAction5();
            // The exercise restarts only on the positive button; the negative button does nothing.
            DialogUtil.showDialog(mContext, "确认重新开始吗？", "确定", "取消", new DialogUtil.OnClickYesListener() {
                public void yesListener() {
                    presenter.restartExcise();
                }

                public void noListener() {
                }
            });

        }, e -> PLog.e(e));
        RxView.clicks(action4).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(unit ->
        {
            clearAction5();
            // The popup needs the loaded detail history; an item picked in it moves the pager
            // through MyPagerHelper.
            if (presenter.detailHistoryBean == null) return;
            new XPopup.Builder(getContext()).moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘之上
                    .asCustom(new ZhihuCommentPopupWrite(mContext, this, presenter.data, presenter.detailHistoryBean, presenter.currentPaperBean, presenter.mDataStatuses
                            , vpPager.getCurrentItem(), new MyCallBack<Integer>() {
                        public void callback(Integer call) {
                            MyPagerHelper.setCurrentItem(vpPager, call, 100);
                        }
                    }))
                    .show();
        }, e -> PLog.e(e));
        RxView.clicks(action5).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(unit ->
        {
            // Toggles auto mode; the new selected state decides whether auto mode starts or stops.
            action5.setSelected(!action5.isSelected());
            if (action5.isSelected()) {
                startAutoMode();
            } else {
                stopAutoMode();
            }
        }, e -> PLog.e(e));

        RxView.clicks(action2).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(unit ->
        {
            // Selecting action2 while action3 is playing stops that playback and starts it again
            // through playVoice(true), so the presenter plays the current item once more.
            action2.setSelected(!action2.isSelected());
            if (action2.isSelected()) {
                if (action3.isPlay()) {
                    action3.stop();
                    playVoice(true);
                }
            }
        }, e -> PLog.e(e));

        RxView.clicks(v_tab_act).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(unit ->
        {
            presenter.addSpace();
        }, e -> PLog.e(e));
        RxView.clicks(v_tab_symbol).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(unit ->
        {
            // isSymbol tracks the visible keyboard layout, and the tab label names the layout a
            // tap will switch to.
            if (isSymbol == false) {
                skb.showSymbolView();
                isSymbol = true;
                v_tab_symbol.setText("ABC");
            } else {
                isSymbol = false;
                skb.showLetterView2();
                v_tab_symbol.setText("符号");
            }
        });
        RxView.clicks(action_stop).throttleFirst(100, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(v ->
        {
            // A selected action_stop means a recording is running, so a tap stops it; otherwise a
            // tap starts one.
            if (action_stop.isSelected()) {
                action_stop.setSelected(false);
                stopRecord();
            } else {
                action_stop.setSelected(true);
                startRecord();
            }
        }, e -> PLog.e(e));

        RxView.clicks(iv_keyboard_show).throttleFirst(100, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(v ->
        {
            showKeyboard();
        }, e -> PLog.e(e));
    }

    /**
     * Switches from the recording layout to the keyboard layout; presenter.status is set to 1 here
     * and to 2 in hideKeyboard.
     */
    private void showKeyboard() {
        layout_tab.setVisibility(View.VISIBLE);
        skb.setVisibility(View.VISIBLE);
        layout_action.setVisibility(View.VISIBLE);
        tv_record_txt.setVisibility(View.INVISIBLE);
        action_stop.setVisibility(View.INVISIBLE);
        iv_keyboard_show.setVisibility(View.INVISIBLE);
        presenter.status.set(1);
    }

    private void startRecord() {//打开麦克风录音
        // Paging is locked while recording so the item cannot change mid-recording; stopRecord
        // unlocks it.
        vpPager.setUserInputEnabled(false);
        if (action_stop.getVisibility() == View.VISIBLE) {
            iv_keyboard_show.setVisibility(View.INVISIBLE);
        }
        tv_record_txt.setText(R.string.click_to_stop);
        animation_view.setVisibility(View.VISIBLE);
        animation_view.startAnim();
        int currentItem = vpPager.getCurrentItem();
        boolean autoType = action5.isSelected();
        // A positive callback value is the number of seconds after which recording stops by
        // itself, e.g. 5 stops it five seconds later; zero or less stops it at once.
        presenter.startRecord(currentItem, autoType, new MyCallBack<Integer>() {
            public void callback(Integer call) {//自动模式下 设置录音时间
                // A callback that arrives after onDestroy is ignored, so views are not touched
                // during teardown.
                if (isDestory) return;
                if (call > 0) {
                    post(() ->
                    {
                        // Cancels any earlier timer so that only one automatic stop is pending.
                        clearDisposable();
                        int callTemp = call;
                        // Observable.timer emits a single 0 after call seconds and then completes,
                        // so take(call) passes that one item through for any positive call.
                        // stopRecord therefore runs once, call seconds after this point. The mapped
                        // value (call 5 gives 5 - 0 - 1 = 4) is not used.
                        addDisposable(Observable.timer(call, TimeUnit.SECONDS)
                                .take(call)
                                .map(aLong -> callTemp - aLong - 1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                            stopRecord();
                                        },
                                        e -> PLog.e(e)
                                        , () -> {
                                        }));
                    });
                } else {
                    stopRecord();
                }
            }
        });
    }

    /**
     * Clearing timers first keeps a pending automatic stop from calling stopRecord a second time;
     * the UI is reset before the presenter stops and paging is unlocked.
     */
    public void stopRecord() {//停止麦克风录音
        clearDisposable();
        ShowAction();
        presenter.stopRecord();
        vpPager.setUserInputEnabled(true);
    }

    private void hideKeyboard() {
        clearAction5();
        layout_tab.setVisibility(View.INVISIBLE);
        skb.setVisibility(View.INVISIBLE);
        layout_action.setVisibility(View.INVISIBLE);
        tv_record_txt.setVisibility(View.VISIBLE);
        action_stop.setVisibility(View.VISIBLE);
        iv_keyboard_show.setVisibility(View.VISIBLE);
        presenter.status.set(2);
    }

    /**
     * False while the letter layout is shown, true while the symbol layout is shown.
     */
    private boolean isSymbol;

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the wave animation view; onPause pauses it after super.onPause.
        animation_view.onResume();
    }

    /**
     * Stops playback and any recording, locks paging, then calls saveSuccess for the current item,
     * which moves on to the next unfinished item after one second.
     */
    private void startAutoMode() {//进入自动模式
        clearDisposable();
        if (isDestory) return;
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        if (action3.isPlay()) {
            action3.stop();
        }
        SkManager.getInstance().cancelRecord();
        vpPager.setUserInputEnabled(false);
        saveSuccess(vpPager.getCurrentItem(), true);
    }

    /**
     * justPlay true means a user tap: auto mode is left and playback starts at once; false waits
     * one second first. When action3 is already playing, the call stops the audio instead.
     */
    public void playVoice(boolean justPlay) {
        // Skips all work once the fragment is detached.
        if (isDetached()) return;
        if (justPlay) clearAction5();
        // Cancels any delayed play or timer still pending, so two plays are never queued.
        clearDisposable();
        if (action3.isPlay()) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        } else {
            if (justPlay == false) {
                addDisposable(Observable.just(action3).delay(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(view ->
                        {
                            presenter.playVoice(vpPager.getCurrentItem(), speed, action3, action5.isSelected());
                        }, (e) -> PLog.e(e)));
            } else {
                // Observable.just with no scheduler emits synchronously, so presenter.playVoice
                // runs at once on the calling thread.
                addDisposable(Observable.just(action3)
                        .subscribe(view ->
                        {
                            presenter.playVoice(vpPager.getCurrentItem(), speed, action3, action5.isSelected());
                        }, (e) -> PLog.e(e)));
            }
        }
    }

    /**
     * Audio and recording are stopped even after destroy; isDestory only blocks re-enabling the
     * pager.
     */
    private void stopAutoMode() {//退出自动模式
        clearDisposable();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        SkManager.getInstance().cancelRecord();
        if (isDestory) return;
        vpPager.setUserInputEnabled(true);
    }

    /**
     * Does nothing unless auto mode is on; otherwise it turns auto mode off and tells the user.
     * Manual actions call it first so they do not run alongside auto mode.
     */
    public void clearAction5() {
        if (action5.isSelected()) {
            action5.setSelected(false);
            stopAutoMode();
            ToastUtil.showShort("已退出自动模式");
        }
    }

    private void loadAndInit() {
        // The pager is built only after data loads; on failure a dialog offers a retry that calls
        // this method again, with no limit on attempts.
        presenter.loadPageData(new MyCallBack<DetailHistoryBean>() {
            public void callback(DetailHistoryBean call) {
                initViewPager();
            }

            public void failed() {
                Dialog myDialog = DialogUtil.showconfirmfDialog(mContext, "警告", "请求数据失败，请检查网络后重试！", "重试", new DialogUtil.OnClickYesListener() {
                    public void yesListener() {
                        loadAndInit();
                    }

                    public void noListener() {
                    }
                });
                // The failure dialog cannot be dismissed with the back key or by tapping outside
                // it.
                myDialog.setCancelable(false);
                myDialog.setCanceledOnTouchOutside(false);
            }
        });
    }

    private void initViewPager() {
        presenter.initWriteWord(vpPager);
    }

    @Override
    public void onPause() {
        // Leaves auto mode and stops playback before the fragment pauses.
        clearAction5();
        if (action5.isSelected()) {
            action5.setSelected(false);
            stopAutoMode();
        }
        if (action3.isPlay()) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
            action3.stop();
        }
        // The recording UI is reset only when cancelRecord returns true.
        if (SkManager.getInstance().cancelRecord()) {
            animation_view.setEnabled(true);
            animation_view.setVisibility(View.INVISIBLE);
            animation_view.stopAnim();
            ShowAction();
        }
        super.onPause();
        animation_view.onPause();
    }

    /**
     * Resets the recording controls to idle; the keyboard button reappears only when the recording
     * layout is shown, i.e. when action_stop is visible.
     */
    private void ShowAction() {
        tv_record_txt.setText(R.string.click_to_record);
        action_stop.setSelected(false);
        if (action_stop.getVisibility() == View.VISIBLE) {
            iv_keyboard_show.setVisibility(View.VISIBLE);
        }
        animation_view.setVisibility(View.INVISIBLE);
        animation_view.stopAnim();
    }

    /**
     * Set to true in onDestroy and to false in onInitView; checked by post, startAutoMode,
     * stopAutoMode and the recording callback.
     */
    public boolean isDestory;
    /**
     * Holds the pending timed steps; clear() disposes them but leaves the container usable.
     */
    public CompositeDisposable mCompositeDisposable;
    /**
     * A no-argument Handler is bound to the looper of the thread that creates the fragment, which
     * is where post runs its tasks.
     */
    Handler mHandler = new Handler();

    @Override
    public void addDisposable(Disposable mDisposable) {
        // Creates the container on first use, in case this is called before onInitView.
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
            mCompositeDisposable.clear();
        }
    }

    /**
     * Drops tasks once the fragment is destroyed; onDestroy also removes tasks already queued.
     */
    public void post(Runnable runnable) {
        if (isDestory) return;
        mHandler.post(runnable);
    }

    @Override
    public void onDestroyView() {
        animation_view.release();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The flag is set first so that callbacks racing with teardown return early; errors in the
        // cleanup are printed so that super.onDestroy still runs.
        try {
            isDestory = true;
            mHandler.removeCallbacksAndMessages(null);
            presenter.destory();
            clearDisposable();
            SkManager.getInstance().cancelRecord();
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public void autoRecord() {
    }

    /**
     * A failed save ends auto mode.
     */
    public void saveFailed(int position, boolean autoRecord) {
        if (action5.isSelected()) {
            action5.setSelected(false);
            stopAutoMode();
        }
    }

    /**
     * Runs only in auto mode; after one second the next position is looked up and the pager moves
     * there before the presenter continues.
     */
    public void saveSuccess(int position, boolean autoRecord) {
        if (action5.isSelected()) {
            addDisposable(Observable.just(3)
                    .delay(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(integer -> {
                        // Auto mode may have been turned off during the one-second delay, so it is
                        // checked again.
                        if (action5.isSelected() == false) return;
                        int nextPosition = presenter.hasNextUnDoneOrErr(position);
                        // -1 means no later item is still undone or wrong, so auto mode ends;
                        // otherwise, e.g. with position 2 and result 5, the pager moves to item 5
                        // and presenter.startAuto runs.
                        if (nextPosition == -1) {
                            ToastUtil.showShort("之后的单词已经全部正确，退出自动模式！");
                            action5.setSelected(false);
                            stopAutoMode();
                        } else {
                            MyPagerHelper.setCurrentItem(vpPager, nextPosition, 300);
                            presenter.startAuto();
                        }
                    }, (e) -> PLog.e(e)));
        }
    }
}
