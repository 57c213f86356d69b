/*
 * Drives a read-along practice screen built on a ViewPager2 of sentences. On it the learner can
 * play the source audio at a chosen speed, record an attempt, replay that recording and open a
 * history popup. An auto mode plays, records and advances page by page. The fragment owns the
 * buttons, animations and timers, and ArticlePagerFgPresenter does the playback, recording and
 * data work through calls such as playVoice, startRecord and stopRecord. customSwitch's selected
 * flag is the auto-mode state and cpivProcess's selected flag marks a running recording; most
 * handlers read both, and one CompositeDisposable holds every pending timer. setErrType turns a
 * score result into a highlighted mispronunciation hint, and showMisPopViewDiff opens a correction
 * popup that records again.
 */
package com.zenlador.es.student.fragment.article;

import android.app.Dialog;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.DetailHistoryBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.MisDataBean;
import com.zenlador.es.student.bean.MisDataList;
import com.zenlador.es.student.bean.MisPronBean;
import com.zenlador.es.student.bean.MisPronEntity;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SoundUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.entity.SpanableBean;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.presenter.ArticlePagerFgPresenter;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.MisPronArticleShadowPopupView;
import com.zenlador.es.student.view.MisPronShadowPopupView;
import com.zenlador.es.student.view.MyPagerHelper;
import com.zenlador.es.student.view.ZhihuCommentPopup;
import com.zenlador.es.student.view.wlv.WaveLineView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Screen whose bound controls map to actions: action_2 plays the source sentence, action_1 replays
 * the learner's recording, action_3 starts and stops a recording, action_4 opens the history
 * popup, action_5 toggles auto mode and layout_speed picks the playback speed.
 */
public class ArticlePagerFragment extends BaseWangFragment {

    @BindView(R.id.action_2)
    public CircleProgressImageView cpivPlay;

    @BindView(R.id.action_1)
    ImageView action1;

    @BindView(R.id.tv_action1)
    TextView tvAction1;

    @BindView(R.id.action_3)
    ImageView cpivProcess;

    @BindView(R.id.tv_action2)
    TextView tvAction2;

    @BindView(R.id.iv_gif)
    public WaveLineView animation_view;


    @BindView(R.id.action_4)
    ImageView action4;

    @BindView(R.id.tv_action4)
    TextView tvAction4;


    @BindView(R.id.action_5)
    public ImageView customSwitch;


    @BindView(R.id.tv_action5)
    TextView tvAction5;

    @BindView(R.id.layout_speed)
    public View layout_speed;

    @BindView(R.id.tv_speed)
    TextView tv_speed;

    /**
     * Shared by every timed step: record timeouts, delayed playback, auto-advance and the delayed
     * auto-record. Because clearDisposable clears this one container, starting most actions also
     * cancels whatever another action had scheduled.
     */
    public CompositeDisposable mCompositeDisposable;

    /**
     * Passed to the presenter when a recording starts, and it also picks the timeout: 10 seconds
     * when it is 1, otherwise 40 seconds for sentences and 20 for single words. Nothing in this
     * class assigns it after the initial 2.
     */
    public int type = 2;
    /**
     * Playback rate handed to both the source and recording playback calls; the speed popup sets
     * it to 0.8, 1, 1.5 or 2.
     */
    public float speed = 1f;
    /**
     * Set false in onInitView and true in onDestroy. Record callbacks, the manual stop branch,
     * startAutoMode, the view part of stopAutoMode and post check it, so work that finishes late
     * does not update views of a destroyed screen.
     */
    public boolean isDestory;
    @BindView(R.id.vp_pager)
    public ViewPager2 vpPager;
    @BindView(R.id.layout_err)
    public View layout_err;
    @BindView(R.id.layout_up)
    public View layout_up;
    @BindView(R.id.layout_pre)
    public View layout_pre;
    @BindView(R.id.tv_err_pho_info)
    public TextView tv_err_pho_info;
    @BindView(R.id.tv_score_up)
    public TextView tv_score_up;
    @BindView(R.id.tv_score_pre)
    public TextView tv_score_pre;

    @BindView(R.id.tv_jiu)
    public View tv_jiu;
    /**
     * Non-null only from the moment showMisPopViewDiff stores the shown popup until that popup's
     * onDismiss clears it. stopRecord reads it to choose between restoring the main controls and
     * only stopping the popup's animation.
     */
    public MisPronShadowPopupView misPronShadowPopupView;
    public ArticlePagerFgPresenter presenter;

    /**
     * Applies the scale through the base class, then has the presenter update its content. It
     * depends on presenter, which onInitView creates.
     */
    @Override
    public void updateFontScale(int fontScale) {
        super.updateFontScale(fontScale);
        presenter.updateScale();
    }

    @Override
    protected void onInitView(View rootView) {
        // Restores the stored font scale, with 0 when nothing was saved; onDestroy writes the
        // value back under the same key.
        fontScale = SpUtil.getInt("FontScale", 0);

        isDestory = false;
        mCompositeDisposable = new CompositeDisposable();
        presenter = new ArticlePagerFgPresenter(this);
        // The presenter is created before this guard because the guard reads its exerciseBean.
        // When finishAcWithNUll returns true, setup ends here: nothing is loaded and no click
        // listener is attached.
        if (finishAcWithNUll(presenter.exerciseBean)) return;
        // Starts the page load; the pager only gets its content when the load's success callback
        // runs initViewPager.
        loadAndInit();
        //播放原句
        RxView.clicks(cpivPlay).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(unit -> {
            // Every handler is throttled, so repeat taps within 200 or 500 ms are dropped, and
            // each ends at the DESTROY event. A setErrType call with a null score only hides the
            // hint rows, so each tap first clears any visible mispronunciation hint. This tap then
            // ends auto mode and recording playback and plays the source at once.
            setErrType(null, null, null, vpPager.getCurrentItem());
            clearAction5();
            clearAction1();
            if (customSwitch.isSelected()) {
                customSwitch.setSelected(false);
                stopAutoMode();
            }
            playVoice(true);
        });
        //播放录音
        RxView.clicks(action1).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    // action1's selected flag marks that the learner's recording is playing. A tap
                    // while it is set does nothing; clearAction1 releases the player and resets
                    // the flag.
                    setErrType(null, null, null, vpPager.getCurrentItem());
                    clearAction5();
                    if (!action1.isSelected()) {
                        action1.setSelected(true);
                        presenter.playVoice(vpPager.getCurrentItem(), action1, 3, speed);
                    }
                }, PLog::e);
        //检测暂停
        RxView.clicks(cpivProcess).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    setErrType(null, null, null, vpPager.getCurrentItem());
                    // A selected cpivProcess means a recording is running, so this tap stops it.
                    // The pending timeout is cleared first so it cannot trigger a second stop. The
                    // button is then disabled until saveSuccess, saveFailed or stopAutoMode
                    // enables it again.
                    if (cpivProcess.isSelected()) {
                        clearDisposable();
                        if (isDestory) {
                            return;
                        }

                        animation_view.setVisibility(View.GONE);
                        animation_view.stopAnim();
                        ShowAction();
                        if (!customSwitch.isSelected()) {
                            customSwitch.setVisibility(View.VISIBLE);
                        }
                        presenter.stopRecord();
                        cpivProcess.setSelected(false);
                        cpivProcess.setEnabled(false);
                    } else {
                        // No recording is running, so one starts. Playback and auto mode end
                        // first, dimissAction hides the other controls, the wave animation shows,
                        // and startRecord arms the timeout for the page that is current now.
                        clearAction1();
                        clearAction5();
                        int currentItem = vpPager.getCurrentItem();
                        dimissAction();
                        animation_view.setVisibility(View.VISIBLE);
                        animation_view.startAnim();
                        cpivProcess.setSelected(true);
                        startRecord(currentItem);
                    }

                });
        RxView.clicks(customSwitch).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    setErrType(null, null, null, vpPager.getCurrentItem());
                    // Flips auto mode. Turning it on stops recording playback and hands control to
                    // startAutoMode; turning it off goes through stopAutoMode, which restores the
                    // controls and swiping.
                    customSwitch.setSelected(!customSwitch.isSelected());
                    if (customSwitch.isSelected()) {
                        clearAction1();
                        startAutoMode();
                    } else {
                        stopAutoMode();
                    }
                }, PLog::e);

        RxView.clicks(layout_speed).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    // Maps the current speed to the row to preselect, using cut points between the
                    // options. Example: 1.5 is above 1.1 and at most 1.6, so i becomes 2 and
                    // "1.5x" is marked.
                    final String[] index = new String[]{"0.8x", "1.0x", "1.5x", "2.0x"};
                    int i = 0;
                    if (speed <= 0.9f) {
                        i = 0;
                    } else if (speed <= 1.1f) {
                        i = 1;
                    } else if (speed <= 1.6f) {
                        i = 2;
                    } else {
                        i = 3;
                    }
                    // The list is attached above tv_speed with no dimmed background or status-bar
                    // shadow.
                    XPopup.Builder builder = new XPopup.Builder(getContext())
                            .popupAnimation(PopupAnimation.ScrollAlphaFromBottom)
                            .isCenterHorizontal(true)
                            .hasStatusBarShadow(false)
                            .hasShadowBg(false)
                            .popupPosition(PopupPosition.Top)
                            .atView(tv_speed);
                    builder.asAttachList(index, null,
                            R.layout.pop_list,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // Row 1 sets the button back to its default caption instead of
                                    // "1.0x"; the other rows show their option text. Whichever row
                                    // is chosen, the rate is both kept in speed and set on the
                                    // shared AudioPlayerManager.
                                    switch (position) {
                                        case 0:
                                            tv_speed.setText(index[position]);
                                            speed = 0.8f;
                                            break;
                                        case 1:
                                            speed = 1f;
                                            tv_speed.setText("倍速");
                                            break;
                                        case 2:
                                            speed = 1.5f;
                                            tv_speed.setText(index[position]);
                                            break;
                                        case 3:
                                            speed = 2f;
                                            tv_speed.setText(index[position]);
                                            break;
                                    }
                                    AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setSpeed(speed);
                                }
                            }).setPos(i)
                            .bindItemLayout(R.layout._xpopup_item_select)
                            .show();
                }, PLog::e);


        //查看
        RxView.clicks(action4).throttleFirst(200, TimeUnit.MILLISECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    // Ends auto mode, then does nothing until the page data has produced
                    // detailHistoryBean. Picking an entry in the popup passes back its page index,
                    // and the pager scrolls there over 100 ms.
                    clearAction5();
                    if (presenter.detailHistoryBean == null) return;

                    new XPopup.Builder(getContext())
                            //如果不加这个，评论弹窗会移动到软键盘上面
                            .moveUpToKeyboard(false)
                            .asCustom(new ZhihuCommentPopup(mContext, this, presenter.data, presenter.detailHistoryBean, presenter.currentPaperBean, presenter.mDataStatuses, vpPager.getCurrentItem(), new MyCallBack<Integer>() {
                                @Override
                                public void callback(Integer call) {
                                    MyPagerHelper.setCurrentItem(vpPager, call, 100);
                                }
                            }))
                            .show();

                }, PLog::e);


    }


    /**
     * 加载数据，失败时弹窗提示重试
     */
    private void loadAndInit() {
        // On success the pager is built from the loaded data. On failure a dialog that neither the
        // back key nor an outside tap can close offers a retry, which calls this method again; its
        // no-callback does nothing.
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
                dialog.setCancelable(false);//按返回键不会取消
                dialog.setCanceledOnTouchOutside(false); // 外部点击不取消

            }
        });
    }

    /**
     * Hands the pager to the presenter, which fills it from the loaded data. Within this class it
     * is called only from the load success callback.
     */
    public void initViewPager() {

        presenter.initArticleFollow(vpPager);

    }


    /**
     * Recording layout: marks cpivProcess as recording and hides every other control with its
     * label, leaving the stop button and the wave view. INVISIBLE keeps the hidden views' space so
     * the layout does not shift; ShowAction reverses these same changes.
     */
    private void dimissAction() {
        cpivProcess.setSelected(true);
        tv_speed.setVisibility(View.INVISIBLE);
        action1.setVisibility(View.INVISIBLE);
        tvAction1.setVisibility(View.INVISIBLE);

        cpivPlay.setVisibility(View.INVISIBLE);
        tvAction2.setVisibility(View.INVISIBLE);

        action4.setVisibility(View.INVISIBLE);
        tvAction4.setVisibility(View.INVISIBLE);

        customSwitch.setVisibility(View.INVISIBLE);
        tvAction5.setVisibility(View.INVISIBLE);
    }

    /**
     * Undoes dimissAction, including clearing cpivProcess's recording flag. Callers that also need
     * the button enabled do that separately.
     */
    private void ShowAction() {
        cpivProcess.setSelected(false);
        tv_speed.setVisibility(View.VISIBLE);
        action1.setVisibility(View.VISIBLE);
        tvAction1.setVisibility(View.VISIBLE);

        cpivPlay.setVisibility(View.VISIBLE);
        tvAction2.setVisibility(View.VISIBLE);

        action4.setVisibility(View.VISIBLE);
        tvAction4.setVisibility(View.VISIBLE);

        customSwitch.setVisibility(View.VISIBLE);
        tvAction5.setVisibility(View.VISIBLE);
    }


    /**
     * Leaving the screen ends auto mode, recording playback, source playback and any running
     * recording. The controls and wave view are restored only when SkManager's cancelRecord
     * returns true. The wave view's own pause runs after the base class.
     */
    @Override
    public void onPause() {
        clearAction5();
        clearAction1();
        if (customSwitch.isSelected()) {
            customSwitch.setSelected(false);
            stopAutoMode();
        }

        if (cpivPlay.isPlay()) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
            cpivPlay.stop();
        }
        if (SkManager.getInstance().cancelRecord()) {
            animation_view.setEnabled(true);
            animation_view.setVisibility(View.GONE);
            animation_view.stopAnim();
            ShowAction();
        }
        super.onPause();
        animation_view.onPause();
    }

    /**
     * Releases the wave view and the presenter's resources before the base class tears down the
     * views.
     */
    @Override
    public void onDestroyView() {
        animation_view.release();
        presenter.destory();
        super.onDestroyView();
    }

    @Override
    protected void onInitData() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_pager;
    }

    /**
     * 开始录音检测，超时后自动停止
     */
    private void startRecord(int postion) {
        // The presenter's callback value decides how the recording ends. For a positive value the
        // work moves to the UI thread and a one-shot timer on the shared composite calls
        // stopRecord when the timeout expires; take and map only pass that single tick through.
        // Example: type 2 and a value of 3 gives a 40 s timer that emits 0, maps it to 2 and calls
        // stopRecord once. Zero or less stops at once.
        presenter.startRecord(type, postion, customSwitch.isSelected(), new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {
                if (isDestory) return;
                if (call > 0) {
                    cpivProcess.post(() -> {
                        clearDisposable();
                        addDisposable(Observable.timer(type == 1 ? 10 : 40, TimeUnit.SECONDS)
                                .take(call)
                                .map(responseData -> call - responseData - 1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(i -> {
                                    stopRecord();
                                },
                                        PLog::e,//错误
                                        () -> {
                                        }));//完成
                    });
                } else {
                    stopRecord();
                }
            }
        });
    }

    /**
     * 开始单词录音检测，超时后自动停止
     */
    private void startRecordWord(int postion, String word) {
        // Same flow as startRecord for the single word chosen in the correction popup, with a 20 s
        // timeout unless type is 1. Unlike startRecord it does not pass the auto-mode flag to the
        // presenter.
        presenter.startRecordWord(type, postion, word, new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {
                if (isDestory) return;
                if (call > 0) {
                    cpivProcess.post(() -> {
                        clearDisposable();
                        addDisposable(Observable.timer(type == 1 ? 10 : 20, TimeUnit.SECONDS)
                                .take(call)
                                .map(responseData -> call - responseData - 1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(i -> {
                                    stopRecord();
                                },
                                        PLog::e,//错误
                                        () -> {
                                        }));//完成
                    });
                } else {
                    stopRecord();
                }
            }
        });
    }

    /**
     * Releases the player only when action1 is marked as playing the learner's recording, then
     * clears that mark.
     */
    public void clearAction1() {
        if (action1.isSelected()) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
            action1.setSelected(false);
        }
    }

    /**
     * Leaves auto mode, with a short toast saying it was exited, only if it is on. A call while
     * auto mode is off does nothing, so every action can call this first.
     */
    public void clearAction5() {
        if (customSwitch.isSelected()) {
            customSwitch.setSelected(false);
            stopAutoMode();
            ToastUtil.showShort("已退出自动模式");
        }
    }

    /**
     * Runs stopAutoMode only while the wave view is visible, which is the state dimissAction and
     * autoRecord set up for a recording.
     */
    public void clearAction3() {
        if (animation_view.getVisibility() == View.VISIBLE) {
            stopAutoMode();
        }
    }


    /**
     * Stops the source audio when cpivPlay reports playback; otherwise it plays the current page.
     * With clearOthers true, which is a user tap, auto mode and recording playback end first and
     * play starts at once. With false, which is the auto-advance from saveSuccess, it waits one
     * second, longer than the 300 ms page scroll that saveSuccess starts. clearDisposable also
     * cancels a pending record timeout.
     */
    public void playVoice(boolean clearOthers) {
        if (isDetached()) return;
        if (clearOthers) {
            clearAction5();
            clearAction1();
        }

        clearDisposable();
        if (cpivPlay.isPlay()) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        } else {
            if (!clearOthers) {
                addDisposable(Observable.just(cpivPlay)
                        .delay(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(view -> {
                            presenter.playVoice(vpPager.getCurrentItem(), speed, cpivPlay, customSwitch.isSelected());
                        }, PLog::e));
            } else {
                // Observable.just with no scheduler delivers synchronously on the calling thread,
                // so this branch starts playback during the tap itself.
                addDisposable(Observable.just(cpivPlay)
                        .subscribe(view -> {
                            presenter.playVoice(vpPager.getCurrentItem(), speed, cpivPlay, customSwitch.isSelected());
                        }, PLog::e));
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes the wave view after the base class, mirroring onPause.
        animation_view.onResume();
    }


    /**
     * Ends a recording after a timeout or a popup request. With no correction popup open, the wave
     * view is hidden and the main controls come back; with one open, only the popup's animation
     * stops and the main controls stay hidden. Unlike the manual stop, it leaves cpivProcess
     * enabled.
     */
    public void stopRecord() {
        PLog.e("stopRecord");
        clearDisposable();
        if (misPronShadowPopupView == null) {
            animation_view.setVisibility(View.GONE);
            animation_view.stopAnim();
            ShowAction();
        } else {
            misPronShadowPopupView.stopAnim();
        }
        if (!customSwitch.isSelected()) {
            customSwitch.setVisibility(View.VISIBLE);
        }
        presenter.stopRecord();
    }

    /**
     * Enters auto mode. It cancels pending timers and stops any audio or recording, then blocks
     * user swipes so only code moves the pager. Finally it hands control to the presenter's
     * startAuto. The timers are cleared even when the screen is already destroyed.
     */
    private void startAutoMode() {
        clearDisposable();
        if (isDestory) return;
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        if (cpivPlay.isPlay()) {
            cpivPlay.stop();
        }
        SkManager.getInstance().cancelRecord();
        vpPager.setUserInputEnabled(false);
        presenter.startAuto();
    }

    /**
     * Audio and recording are stopped even after destruction, but the view updates are skipped
     * once isDestory is set. It re-enables cpivProcess and swiping, which undoes both
     * startAutoMode and the manual stop's disable.
     */
    public void stopAutoMode() {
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
        vpPager.setUserInputEnabled(true);
    }

    /**
     * Recreates the composite when the field is null so that adding cannot fail; removeDisposable
     * uses the same guard.
     */
    @Override
    public void addDisposable(Disposable mDisposable) {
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


    /**
     * clear disposes every pending timer but keeps the composite open for new additions, unlike
     * dispose.
     */
    @Override
    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * 检测保存成功
     * 自动模式下延时切到下一题并播放，已是最后一题则退出自动模式
     */
    public void saveSuccess(int position, boolean checked) {
        // Re-enables cpivProcess after a save. Auto-advance runs only when checked is true and
        // auto mode is on, or when customSwitch is null. After one second it ends auto mode on the
        // last page; on any other page it scrolls to the next item over 300 ms and plays it
        // through playVoice(false). Example: with 5 pages and item 4 showing, 4 equals
        // getItemCount() - 1 and auto mode ends.
        cpivProcess.setSelected(false);
        cpivProcess.setEnabled(true);
        if ((customSwitch == null || customSwitch.isSelected()) && checked) {
            addDisposable(Observable.just(3)
                    .delay(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(integer -> {
                                int currentItem = vpPager.getCurrentItem();
                                if (currentItem == vpPager.getAdapter().getItemCount() - 1) {
                                    customSwitch.setSelected(false);
                                    stopAutoMode();
                                } else {
                                    MyPagerHelper.setCurrentItem(vpPager, currentItem + 1, 300L);
                                    playVoice(false);
                                }


                            }
                            , PLog::e));
        } else {
            cpivProcess.setEnabled(true);

        }
    }

    /**
     * 检测保存失败
     */
    public void saveFailed(int position, boolean checked) {
        // A failed save re-enables recording and, if auto mode is on, turns it off. That stops the
        // play, record and advance chain on the current page.
        cpivProcess.setSelected(false);
        cpivProcess.setEnabled(true);
        if (customSwitch.isSelected()) {
            customSwitch.setSelected(false);
            stopAutoMode();

        }
    }


    /**
     * Plays a short cue sound, then after 400 ms starts recording the current page in the
     * recording layout. It does so only if auto mode is still on at that moment; stopAutoMode
     * during the wait also cancels the delay through clearDisposable.
     */
    public void autoRecord() {
        SoundUtil.playSound(R.raw.ding);
        addDisposable(Observable.just(customSwitch)
                .delay(400, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(view -> {
                    if (view.isSelected()) {
                        int currentItem = vpPager.getCurrentItem();
                        dimissAction();
                        animation_view.setVisibility(View.VISIBLE);
                        animation_view.startAnim();
                        startRecord(currentItem);
                    }
                }, PLog::e));
    }


    /**
     * 显示评测前的提示文案
     */
    public void showErrType() {
        // Shows the pre-scoring hint row unless auto mode is on. "405" gets the word hint and
        // "415" the article hint. For any other code, including the "41" that getQsType returns in
        // this class, the row keeps its earlier text.
        if (customSwitch.isSelected()) return;
        layout_err.setVisibility(View.GONE);
        layout_up.setVisibility(View.GONE);
        layout_pre.setVisibility(View.VISIBLE);
        switch (getQsType()) {
            case "405":
                tv_score_pre.setText(R.string.word_pron_pre);
                break;
            case "415":
                tv_score_pre.setText(R.string.article_pron_pre);
                break;
        }
    }

    /**
     * Hides all three hint rows first, so a call with a null score, as every tap handler makes,
     * only clears them. The analysis runs only outside auto mode, for question types "405" or
     * "415", and only while postion is still the visible page, so a result for a page the user has
     * left is dropped. With getQsType returning "41" in this class, the method stops at the type
     * check.
     */
    public void setErrType(ScoreBean scoreBean, String jsonArray, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, int postion) {
        layout_pre.setVisibility(View.GONE);
        layout_err.setVisibility(View.GONE);
        layout_up.setVisibility(View.GONE);

        if (customSwitch.isSelected()) return;
        if (!"405".equals(getQsType()) && !"415".equals(getQsType())) return;
        if (scoreBean == null || postion != vpPager.getCurrentItem()) return;
        // Parsing and matching run on an io thread, and the result is shown on the main thread. A
        // null jsonArray is treated as an empty JSON array. The map returns the first hint it can
        // build and otherwise an empty MisPronBean.
        Observable.just(jsonArray==null?"[]":jsonArray)
                .map((s) -> {
                    // Core type 1: jsonArray holds mispronunciation entries. Sorting by confidence
                    // from high to low makes the most confident matching entry the one shown.
                    if (scoreBean.getCore_type() == 1) {
                        List<MisPronEntity> misPronEntities = GsonUtil.parseListJson(s, MisPronEntity.class);
                        Collections.sort(misPronEntities, (o1, o2) -> o2.confidence - o1.confidence);
                        MisDataList misArray = EsStudentApp.getInstance().getMisPron();
                        for (MisPronEntity pronBean :
                                misPronEntities) {

                            // Only type 3 entries count. Each is matched against the first
                            // reference row that has content type 1, a threshold the confidence
                            // reaches, and target and original phonetics equal to the entry's
                            // standard and mistaken.
                            if (pronBean.type != 3) continue;
                            MisDataBean b = null;
                            for (MisDataBean b1 :
                                    misArray) {
                                if (b1.getContent_type() == 1
                                        && pronBean.confidence >= b1.getThreshold()
                                        && b1.getTarget_phonetic().equals(pronBean.standard)
                                        && b1.getOriginal_phonetic().equals(pronBean.mistaken)) {
                                    b = b1;
                                    break;
                                }
                            }
                            // When no entry finds a row, this branch returns nothing and control
                            // reaches the lowest-phoneme search below, which also handles core
                            // type 1.
                            if (b != null) {
                                MisPronBean bean = new MisPronBean();

                                //对应单词的分数
                                double item_score = scoreBean.getItem_score();
                                //总分数
                                double exam_score = StringUtil.parseDouble(scoreBean.getExam_score());
                                bean.item_score = item_score;
                                bean.exam_score = exam_score;
                                bean.mistaken = pronBean.mistaken;
                                bean.standard = pronBean.standard;
                                bean.type = pronBean.type;
                                // local_path holds the first item's source content; tokenId and
                                // user_path come from the parsed user answer.
                                bean.local_path = infoBean.getItems().get(0).getSource_content();

                                WordResult wordResult = GsonUtil.parseJson(scoreBean.getUser_answer(), WordResult.class);
                                bean.tokenId = wordResult.getTokenId();
                                bean.user_path = wordResult.getAudioUrl();
                                StringBuffer word = new StringBuffer();
                                // phone starts with "/", so every phonetic span index is shifted
                                // by one, while word has no prefix. Each phonics segment adds one
                                // span to each list, with its start and end in the finished text.
                                StringBuffer phone = new StringBuffer("/");
                                int phoneStartIndex = 0;
                                int wordStartIndex = 0;
                                List<SpanableBean> wordSpanList = new ArrayList<>();
                                List<SpanableBean> phoneSpanList = new ArrayList<>();
                                // Segments come from the first word of the user answer.
                                // phonemeIndex counts phonemes across all segments, so the entry's
                                // offset and span, which are in phonemes, can be compared with
                                // each segment's phoneme range.
                                List<WordResult.ResultBean.WordsBean.PhonicsBean> phonics = wordResult.getResult().getWords().get(0).getPhonics();
                                int phonemeIndex = 0;
                                for (int i = 0; i < phonics.size(); i++) {
                                    WordResult.ResultBean.WordsBean.PhonicsBean phonicsBean = phonics.get(i);
                                    phoneStartIndex = phone.length();
                                    StringBuffer phonemeStrBuffer = new StringBuffer();
                                    //本段音素在整个音素序列中的起始下标
                                    int phonemeStart = phonemeIndex;
                                    for (String s1 : phonicsBean.getPhoneme()) {
                                        phonemeStrBuffer.append(s1);
                                        phonemeIndex++;
                                    }
                                    int phoneEndIndex = phoneStartIndex + phonemeStrBuffer.length();
                                    SpanableBean phoneSpanableBean = new SpanableBean();
                                    phoneSpanableBean.setStart(phoneStartIndex);
                                    phoneSpanableBean.setEnd(phoneEndIndex);

                                    SpanableBean wordSpanableBean = new SpanableBean();
                                    wordStartIndex = word.length();
                                    wordSpanableBean.setStart(wordStartIndex);
                                    //与错误音素区间有交叠的部分高亮
                                    if (phonemeStart < pronBean.offset + pronBean.span && pronBean.offset < phonemeIndex) {
                                        wordSpanableBean.setColor(Constants.SCORE_MISPRON);
                                        phoneSpanableBean.setColor(Constants.SCORE_MISPRON);
                                    }

                                    word.append(phonicsBean.getSpell());
                                    phone.append(phonemeStrBuffer);
                                    // The end is read after the spelling is appended, so the span
                                    // covers exactly this segment's letters.
                                    wordSpanableBean.setEnd(word.length());
                                    wordSpanList.add(wordSpanableBean);
                                    phoneSpanList.add(phoneSpanableBean);
                                }
                                phone.append("/");

                                bean.phone_ss = new SpannableString(phone);
                                bean.word_ss = new SpannableString(word);
                                //wordSpan
                                for (SpanableBean spanableBean : wordSpanList) {
                                    // Only coloured spans are applied; a colour of 0 marks a
                                    // segment left plain.
                                    if (spanableBean.getColor() != 0) {
                                        bean.word_ss.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                //phoneSpan
                                for (SpanableBean spanableBean : phoneSpanList) {
                                    if (spanableBean.getColor() != 0) {
                                        bean.phone_ss.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                bean.jiuTxt = b.getGuide_text();
                                bean.jiuVoice = b.getGuide_audio();
                                // The word is padded with a space on each side; the later messages
                                // and the word recording trim it before use.
                                bean.word = " " + word.toString() + " ";

                                return bean;
                            }

                        }

                    } else if (scoreBean.getCore_type() == 2) {
                        // Core type 2: jsonArray holds one word result. A copy of its phonics is
                        // sorted by overall score from high to low. The comparator truncates the
                        // difference to int, so scores less than 1 apart, such as 84.7 and 84.2,
                        // count as equal and keep their order.
                        WordResult.ResultBean.WordsBean preword = GsonUtil.parseJson(s, WordResult.ResultBean.WordsBean.class);
                        List<WordResult.ResultBean.WordsBean.PhonicsBean> processphonics = new LinkedList<WordResult.ResultBean.WordsBean.PhonicsBean>(preword.getPhonics());
                        Collections.sort(processphonics, (o1, o2) -> {
                            return new Double(o2.getOverall() - o1.getOverall()).intValue();
                        });
                        WordResult.ResultBean.WordsBean.PhonicsBean currentPhonicsBean = null;
                        MisDataBean currentMisBean = null;
                        for (WordResult.ResultBean.WordsBean.PhonicsBean phonicsBean :
                                processphonics) {
                            // The first segment in sorted order that scores below 85 and whose
                            // joined phonemes equal the target phonetic of a content type 2 row is
                            // chosen. The break at the top ends the outer loop once one is found.
                            // Example: with scores 95, 80 and 60, the 80 segment is tried first,
                            // and if it matches, 60 is never looked at.
                            if (currentPhonicsBean != null) break;
                            if (phonicsBean.getOverall() < 85) {
                                //查找匹配database中的音素
                                for (MisDataBean b :
                                        EsStudentApp.getInstance().getMisPron()) {
                                    if (b.getContent_type() == 2 && b.getTarget_phonetic().equals(StringUtil.addArryStrNo(phonicsBean.getPhoneme()))) {
                                        currentPhonicsBean = phonicsBean;
                                        currentMisBean = b;
                                        break;
                                    }
                                }
                            }
                        }


                        // Type -1 selects the word-level message and the article popup in
                        // showMisPopView and showMisPopViewDiff. Here exam_score is the word's
                        // overall score, not the parsed exam score.
                        if (currentPhonicsBean != null) {
                            MisPronBean bean = new MisPronBean();

                            //对应单词的分数
                            bean.item_score = scoreBean.getItem_score();
                            //总分数
                            bean.exam_score = preword.getScores().getOverall();
                            bean.mistaken = currentMisBean.getOriginal_phonetic();
                            bean.standard = currentMisBean.getTarget_phonetic();
                            bean.type = -1;
                            bean.local_path = infoBean.getItems().get(0).getSource_content();
                            WordResult wordResult = GsonUtil.parseJson(scoreBean.getUser_answer(), WordResult.class);
                            bean.tokenId = wordResult.getTokenId();
                            bean.user_path = wordResult.getAudioUrl();

                            List<SpanableBean> wordSpanList = new ArrayList<>();
                            List<SpanableBean> phoneSpanList = new ArrayList<>();
                            List<WordResult.ResultBean.WordsBean.PhonicsBean> phonics = preword.getPhonics();
                            StringBuffer word = new StringBuffer();
                            StringBuffer phone = new StringBuffer("/");

                            int phoneStartIndex = 0;
                            int wordStartIndex = 0;
                            for (int i = 0; i < phonics.size(); i++) {
                                WordResult.ResultBean.WordsBean.PhonicsBean phonicsBean = phonics.get(i);
                                phoneStartIndex = phone.length();
                                StringBuffer phonemeStrBuffer = new StringBuffer();
                                for (String s1 : phonicsBean.getPhoneme()) {
                                    phonemeStrBuffer.append(s1);
                                }
                                int phoneEndIndex = phoneStartIndex + phonemeStrBuffer.length();
                                SpanableBean phoneSpanableBean = new SpanableBean();
                                phoneSpanableBean.setStart(phoneStartIndex);
                                phoneSpanableBean.setEnd(phoneEndIndex);

                                SpanableBean wordSpanableBean = new SpanableBean();
                                wordStartIndex = word.length();
                                wordSpanableBean.setStart(wordStartIndex);

                                // Only the chosen segment is coloured, matched by reference; the
                                // sorted copy holds the same objects as preword's list.
                                if (currentPhonicsBean == phonicsBean) {
                                    wordSpanableBean.setColor(Constants.SCORE_MISPRON);
                                    phoneSpanableBean.setColor(Constants.SCORE_MISPRON);
                                }
                                word.append(phonicsBean.getSpell());
                                phone.append(phonemeStrBuffer);
                                wordSpanableBean.setEnd(word.length());

                                wordSpanList.add(wordSpanableBean);
                                phoneSpanList.add(phoneSpanableBean);

                            }
                            phone.append("/");

                            bean.phone_ss = new SpannableString(phone);
                            bean.word_ss = new SpannableString(word);
                            //wordSpan
                            for (SpanableBean spanableBean : wordSpanList) {
                                if (spanableBean.getColor() != 0) {
                                    bean.word_ss.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                            }
                            //phoneSpan
                            for (SpanableBean spanableBean : phoneSpanList) {
                                if (spanableBean.getColor() != 0) {
                                    bean.phone_ss.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                            }
                            bean.jiuTxt = currentMisBean.getGuide_text();
                            bean.jiuVoice = currentMisBean.getGuide_audio();
                            bean.word = " " + word.toString() + " ";
                            return bean;
                        }
                    }


                    // Reached for core type 3, and for core type 1 when no entry matched. It finds
                    // the phoneme with the lowest pronunciation score and builds a hint only when
                    // that score lies strictly between 20 and 90.
                    if (scoreBean.getCore_type() == 3 || scoreBean.getCore_type() == 1) {
                        WordResult.ResultBean.WordsBean.PhonemesBean currentPmemesBean = null;
                        WordResult.ResultBean.WordsBean currentfeature = null;
                        // For core type 1 the phonemes come from the first word of the user
                        // answer; for core type 3 they come from jsonArray.
                        if (scoreBean.getCore_type() == 1) {
                            WordResult wordResult = GsonUtil.parseJson(scoreBean.getUser_answer(), WordResult.class);
                             currentfeature = wordResult.getResult().getWords().get(0);
                        } else {
                             currentfeature = GsonUtil.parseJson(s, WordResult.ResultBean.WordsBean.class);
                        }
                        for (WordResult.ResultBean.WordsBean.PhonemesBean phonemesBean : currentfeature.getPhonemes()) {
                            // The strict comparison keeps the first of equal lowest scores.
                            // Example: scores 70, 55 and 55 pick the phoneme at index 1.
                            if (currentPmemesBean == null || currentPmemesBean.getPronunciation() > phonemesBean.getPronunciation()) {
                                currentPmemesBean = phonemesBean;
                            }
                        }
                        if (currentPmemesBean != null && currentPmemesBean.getPronunciation()<90 && currentPmemesBean.getPronunciation()>20) {
                            MisPronEntity pronBean = new MisPronEntity();
                            for (MisDataBean b :
                                    EsStudentApp.getInstance().getMisPron()) {
                                // mistaken and standard are both set to the weak phoneme, so
                                // showMisPopView shows the single-phoneme message. offset comes
                                // from indexOf on the phoneme list, and span is the phoneme
                                // string's length.
                                if (b.getContent_type() == 2 && b.getTarget_phonetic().equals(currentPmemesBean.getPhoneme())) {
                                    pronBean.mistaken = currentPmemesBean.getPhoneme();
                                    pronBean.standard = currentPmemesBean.getPhoneme();
                                    pronBean.span = currentPmemesBean.getPhoneme().length();
                                    pronBean.offset = currentfeature.getPhonemes().indexOf(currentPmemesBean);

                                    MisPronBean bean = new MisPronBean();
                                    //对应单词的分数
                                    double item_score = scoreBean.getItem_score();
                                    //总分数
                                    double exam_score = StringUtil.parseDouble(scoreBean.getExam_score());
                                    bean.item_score = item_score;
                                    bean.exam_score = exam_score;
                                    bean.mistaken = pronBean.mistaken;
                                    bean.standard = pronBean.standard;
                                    bean.type = 3;
                                    bean.local_path = infoBean.getItems().get(0).getSource_content();

                                    WordResult wordResult = GsonUtil.parseJson(scoreBean.getUser_answer(), WordResult.class);
                                    bean.tokenId = wordResult.getTokenId();
                                    bean.user_path = wordResult.getAudioUrl();
                                    StringBuffer word = new StringBuffer();
                                    StringBuffer phone = new StringBuffer("/");
                                    int phoneStartIndex = 0;
                                    int wordStartIndex = 0;
                                    List<SpanableBean> wordSpanList = new ArrayList<>();
                                    List<SpanableBean> phoneSpanList = new ArrayList<>();
                                    List<WordResult.ResultBean.WordsBean.PhonicsBean> phonics = wordResult.getResult().getWords().get(0).getPhonics();
                                    int phonemeIndex = 0;
                                    for (int i = 0; i < phonics.size(); i++) {
                                        WordResult.ResultBean.WordsBean.PhonicsBean phonicsBean = phonics.get(i);
                                        phoneStartIndex = phone.length();
                                        StringBuffer phonemeStrBuffer = new StringBuffer();
                                        //本段音素在整个音素序列中的起始下标
                                        int phonemeStart = phonemeIndex;
                                        for (String s1 : phonicsBean.getPhoneme()) {
                                            phonemeStrBuffer.append(s1);
                                            phonemeIndex++;
                                        }
                                        int phoneEndIndex = phoneStartIndex + phonemeStrBuffer.length();
                                        SpanableBean phoneSpanableBean = new SpanableBean();
                                        phoneSpanableBean.setStart(phoneStartIndex);
                                        phoneSpanableBean.setEnd(phoneEndIndex);

                                        SpanableBean wordSpanableBean = new SpanableBean();
                                        wordStartIndex = word.length();
                                        wordSpanableBean.setStart(wordStartIndex);
                                        //包含错误音素的部分高亮
                                        if (phonemeStart <= pronBean.offset && pronBean.offset < phonemeIndex) {
                                            wordSpanableBean.setColor(Constants.SCORE_MISPRON);
                                            phoneSpanableBean.setColor(Constants.SCORE_MISPRON);
                                        }

                                        word.append(phonicsBean.getSpell());
                                        phone.append(phonemeStrBuffer);
                                        wordSpanableBean.setEnd(word.length());
                                        wordSpanList.add(wordSpanableBean);
                                        phoneSpanList.add(phoneSpanableBean);
                                    }
                                    phone.append("/");

                                    bean.phone_ss = new SpannableString(phone);
                                    bean.word_ss = new SpannableString(word);
                                    //wordSpan
                                    for (SpanableBean spanableBean : wordSpanList) {
                                        if (spanableBean.getColor() != 0) {
                                            bean.word_ss.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }
                                    }
                                    //phoneSpan
                                    for (SpanableBean spanableBean : phoneSpanList) {
                                        if (spanableBean.getColor() != 0) {
                                            bean.phone_ss.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }
                                    }
                                    bean.jiuTxt = b.getGuide_text();
                                    bean.jiuVoice = b.getGuide_audio();
                                    bean.word = " " + word.toString() + " ";

                                    return bean;
                                }
                            }

                        }
                    }

                    // No branch matched, so an empty bean is returned; showMisPopView hides the
                    // error row for it unless its type is 3 or -1.
                    return new MisPronBean();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(t -> {
                    // This subscription ends at DESTROY and is not added to the shared composite,
                    // so clearDisposable does not cancel an analysis in progress.
                    PLog.e(t.type + " stan= " + t.standard + " mis= " + t.mistaken);
                    showMisPopView(t);
                }, PLog::e);

    }

    private void showMisPopView(MisPronBean s) {
        // Type 3 shows a phoneme-level message. When mistaken equals standard it says the phoneme
        // needs work; otherwise it says which phoneme was said instead and colours that part red.
        // Example: for standard "x" and mistaken "y", begin and end bracket "/y/" at the end of
        // the text. Display and tap are reported through MisPronShadowPopupView.insertShow and
        // insertClick.
        if (s.type == 3) {
            MisPronShadowPopupView.insertShow(1, s);
            layout_err.setVisibility(View.VISIBLE);
            if (TextUtils.equals(s.mistaken, s.standard)) {
                //无需区分
                StringBuffer sb = new StringBuffer().append("你 /").append(s.standard.trim()).append("/ 发音有待加强 ");
                tv_err_pho_info.setText(sb);
            } else {
                StringBuffer sb = new StringBuffer();
                sb.append("你 /");
                sb.append(s.standard.trim());
                sb.append("/ 发成了 ");
                int begin = sb.length();
                sb.append("/" + s.mistaken + "/");
                int end = sb.length();
                SpannableString sp = new SpannableString(sb.toString());
                sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff3636)), begin, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_err_pho_info.setText(sp);

            }

            tv_jiu.setOnClickListener(v -> {
                MisPronShadowPopupView.insertClick(1, s);

                showMisPopViewDiff(s);
            });
        } else if (s.type == -1) {
            // Type -1 names the word and colours the target phoneme and its trailing space red.
            // Before the popup opens, a tap asks the presenter for the word's audio. On success
            // the returned path replaces local_path; on failure the popup opens with the previous
            // path.
            MisPronShadowPopupView.insertShow(1, s);
            layout_err.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            sb.append(s.word.trim()).append(" 中 ");
            int begin = sb.length();
            sb.append("/");
            sb.append(s.standard);
            sb.append("/ ");
            int end = sb.length();
            sb.append("发音有偏误");
            SpannableString sp = new SpannableString(sb.toString());
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff3636)), begin, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_err_pho_info.setText(sp);
            tv_jiu.setOnClickListener(v -> {
                        presenter.loadWordVoices(s.word, new MyCallBack<String>() {
                            @Override
                            public void callback(String path) {
                                s.local_path = path;
                                showMisPopViewDiff(s);
                            }

                            @Override
                            public void failed() {
                                showMisPopViewDiff(s);
                            }
                        });
                    }
            );
        } else {
            // Any other type hides the error row, which covers the empty fallback bean.
            layout_err.setVisibility(View.GONE);
        }

    }

    private void showMisPopViewDiff(MisPronBean s) {
        // Hides the hint row and dismisses any open correction popup before creating a new one, so
        // only the newest popup stays open. The callback handles the popup's requests: 1 sets
        // status to 7 and records again, as a sentence for type 3 and as the word otherwise. 2
        // stops the recording. Any value above 100 carries a gain, so 105 shows 5 through
        // showStepView.
        layout_err.setVisibility(View.GONE);
        if (misPronShadowPopupView != null) {
            misPronShadowPopupView.dismiss();
        }
        MyCallBack myCallBack = new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {
                if (call == 1) {
                    int currentItem = vpPager.getCurrentItem();
                    s.status.set(7);
                    misPronShadowPopupView.startAnim();
                    if (s.type == 3) {
                        startRecord(currentItem);
                    } else {
                        startRecordWord(currentItem, s.word.trim());
                    }
                } else if (call == 2) {
                    clearDisposable();
                    stopRecord();
                } else if (call > 100) {
                    int step = call - 100;
                    if (step > 0) {
                        showStepView(step, s);
                    }
                }
            }

            @Override
            public void failed() {
                super.failed();
            }
        };
        // Type 3 uses the base popup and other types the article subclass, and setType(1) runs on
        // either before it is shown. Dismissing it clears the field, releases audio and cancels
        // recording.
        MisPronShadowPopupView view = (s.type == 3) ? new MisPronShadowPopupView(mContext, s, myCallBack) : new MisPronArticleShadowPopupView(mContext, s, myCallBack);
        misPronShadowPopupView = (MisPronShadowPopupView) new XPopup.Builder(mContext)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {
                        misPronShadowPopupView = null;
                        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
                        SkManager.getInstance().cancelRecord();

                    }
                }).asCustom(view.setType(1)).show();

    }

    private void showStepView(int step, MisPronBean s) {
        // Type 3 shows the gain in points with the number in red; for example, step 5 puts "5" in
        // red. Other types name the trimmed word instead of a number.
        if (s.type == 3) {
            StringBuffer sb = new StringBuffer();
            sb.append("AI 老师帮你提升 ");
            int begin = sb.length();
            sb.append(String.valueOf(step));
            int end = sb.length();
            sb.append(" 分");
            SpannableString sp = new SpannableString(sb.toString());
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff3636)), begin, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_score_up.setText(sp);
            layout_up.setVisibility(View.VISIBLE);
        } else {
            StringBuffer sb = new StringBuffer().append(String.format("AI 老师已帮你提升 %s 的发音", s.word.trim()));
            layout_up.setVisibility(View.VISIBLE);
            tv_score_up.setText(sb);
        }

    }

    /**
     * Question type code read by showErrType and setErrType. The "41" returned here matches
     * neither "405" nor "415".
     */
    public String getQsType() {

        return "41";
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment.
     */
    Handler mHandler = new Handler();

    public void post(Runnable runnable) {
        // Drops new work once the screen is destroyed; onDestroy also removes anything already
        // queued.
        if (isDestory) return;
        mHandler.post(runnable);
    }

    @Override
    public void onDestroy() {
        // Saves the font scale, then sets isDestory before dismissing the popup and clearing
        // timers. Record callbacks and the view part of stopAutoMode that run afterwards therefore
        // skip their view work. Recording and playback are stopped after the base class's
        // onDestroy.
        SpUtil.saveInt("FontScale", fontScale);

        isDestory = true;

        if( misPronShadowPopupView != null )
        {
            misPronShadowPopupView.dismiss();
        }
        clearDisposable();
        super.onDestroy();

        //释放检测音频
        SkManager.getInstance().cancelRecord();
        //释放语音播放
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        mHandler.removeCallbacksAndMessages(null);
    }


}
