/*
 * Drives an article-reading exercise shown page by page in a ViewPager2: it loads the page data
 * through its presenter and then lets the user play a page's audio, listen through the listen
 * button, record their own reading, change the playback speed and run an auto mode. In auto mode
 * the presenter is started, autoRecord plays a ding and starts recording, and saveSuccess moves to
 * the next page and calls playVoice(false). Button state lives in the views' selected flags:
 * action1 marks the listen action, cpivProcess marks recording and customSwitch marks auto mode.
 * Every timed step (delayed playback, the record delay, the recording timeout and the page
 * advance) sits in one CompositeDisposable, so a single clearDisposable call cancels whatever is
 * pending. isDestroy makes late callbacks return once onDestroy has run.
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
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.opensource.svgaplayer.SVGAImageView;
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
import com.zenlador.es.student.presenter.ArticleReadPagerFgPresenter;
import com.zenlador.es.student.view.CircleProgressImageView;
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

import kotlin.Unit;

public class ArticleReadPagerFragment extends BaseWangFragment {


    @BindView(R.id.vp_pager)
    public ViewPager2 vpPager;
    @BindView(R.id.iv_gif)
    public WaveLineView animation_view;
    @BindView(R.id.action_1)
    ImageView action1;
    @BindView(R.id.tv_action1)
    TextView tvAction1;
    @BindView(R.id.action_2)
    public CircleProgressImageView cpivPlay;
    @BindView(R.id.tv_action2)
    TextView tvAction2;
    @BindView(R.id.action_3)
    public ImageView cpivProcess;
    @BindView(R.id.svg_wait)
    public SVGAImageView svg_wait;
    @BindView(R.id.svg_txt)
    public TextView svg_txt;
    @BindView(R.id.action_4)
    ImageView action4;
    @BindView(R.id.tv_action4)
    TextView tvAction4;
    @BindView(R.id.action_5)
    public ImageView customSwitch;
    @BindView(R.id.tv_action5)
    TextView tvAction5;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.layout_speed)
    public View layout_speed;


    /**
     * Created in onInitView and shared with the popups; it holds the exercise, page and history
     * data and does the actual playing, recording and saving.
     */
    public ArticleReadPagerFgPresenter presenter;
    /**
     * Set to true at the start of onDestroy; startAutoMode, stopAutoMode, post, the record
     * callback and the stop branch of the record button check it before touching views.
     */
    public boolean isDestroy;
    /**
     * Passed unchanged as the first argument of presenter.startRecord.
     */
    public int type =4;
    /**
     * Playback rate handed to the presenter and the audio player; after a pick in the speed popup
     * it is 0.8, 1.0, 1.5 or 2.0.
     */
    public float speed =1f;
    /**
     * clear() cancels every pending delay but keeps the composite usable for later add calls,
     * which is why it is used here instead of dispose().
     */
    public CompositeDisposable mCompositeDisposable;



    @Override
    public void updateFontScale(int fontScale) {
        super.updateFontScale(fontScale);
        presenter.updateScale();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_pager;
    }

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; onDestroy drops its queued messages.
     */
    Handler mHandler = new Handler();

    @Override
    protected void onInitView(View rootView) {
        fontScale = SpUtil.getInt("FontScale",0);
        isDestroy = false;
        mCompositeDisposable = new CompositeDisposable();
        presenter = new ArticleReadPagerFgPresenter(this);
        if (finishAcWithNUll(presenter.exerciseBean)) return;

        // The intro popup appears only the first time, because the flag is saved as false right
        // after it is shown.
        if (SpUtil.getBoolean("article_read", true)) {
            new XPopup.Builder(getContext()).dismissOnBackPressed(false).asArticleInfo().show();

            SpUtil.saveBoolean("article_read",false);
        }

        loadAndInit();


        // Before playing, the play button ends listen mode and auto mode so that only one audio
        // source runs.
        RxView.clicks(cpivPlay)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> {
                    clearAction5();
                    clearAction1();
                    if (customSwitch.isSelected()){
                        customSwitch.setSelected(false);
                        stopAutoMode();
                    }

                    playVoice(true);
                });

        RxView.clicks(action1)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> {
                    clearAction5();

                    // A second tap while the listen button is selected does nothing; the flag is
                    // reset only through clearAction1.
                    if (action1.isSelected()) return;

                    action1.setSelected(true);

                    presenter.playVoice(vpPager.getCurrentItem(),action1,3,speed);

                },PLog::e);

        RxView.clicks(cpivProcess)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> {

                    // The record button works as a toggle. When it is selected, a tap cancels the
                    // timeout, hides the wave, stops any playback, restores the action bar and
                    // stops the recorder. It then leaves the button disabled until saveSuccess,
                    // saveFailed or stopAutoMode enables it again.
                    if (cpivProcess.isSelected()){
                        clearDisposable();
                        if (isDestroy) return;
                        animation_view.setVisibility(View.GONE);
                        animation_view.stopAnim();

                        if (cpivPlay.isPlay()){
                            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
                            cpivPlay.stop();
                        }
                        ShowAction();

                        if (!customSwitch.isSelected()){
                            customSwitch.setVisibility(View.VISIBLE);
                        }

                        presenter.stopRecord();
                        cpivProcess.setSelected(false);
                        cpivProcess.setEnabled(false);
                        return;
                    }

                    clearAction1();
                    clearAction5();
                    // The recording is tied to the page that is current when the button is tapped.
                    int item = vpPager.getCurrentItem();
                    dimissAction();
                    animation_view.setVisibility(View.VISIBLE);
                    animation_view.startAnim();
                    cpivProcess.setSelected(true);

                    startRecord(item);

                },PLog::e);

        // Selecting the switch ends listen mode and starts auto mode; deselecting it stops auto
        // mode.
        RxView.clicks(customSwitch)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> {
                    customSwitch.setSelected(!customSwitch.isSelected());
                    if (customSwitch.isSelected()) {
                        clearAction1();
                        startAutoMode();
                    } else {
                        stopAutoMode();
                    }
                },PLog::e);

        RxView.clicks(layout_speed)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> {
                    String[] index = new String[]{"0.8x", "1.0x", "1.5x", "2.0x"};
                    // Picks the list entry to preselect from the current speed, using cut points
                    // between the options. For example, speed 1.5 is not <= 0.9 or <= 1.1 but is
                    // <= 1.6, so pos is 2 and "1.5x" is preselected.
                    int pos;
                    if (speed <= 0.9f){
                        pos = 0;
                    }else if (speed <= 1.1f){
                        pos = 1;
                    }else if (speed <= 1.6f){
                        pos = 2;
                    }else {
                        pos = 3;
                    }

                    new XPopup.Builder(getContext())
                            .popupAnimation(PopupAnimation.ScrollAlphaFromBottom)
                            .isCenterHorizontal(true)
                            .hasStatusBarShadow(false)
                            .hasShadowBg(false)
                            .popupPosition(PopupPosition.Top)
                            .atView(tv_speed)
                            .asAttachList(index, null,
                                    R.layout.pop_list, new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            // Position 1 shows the plain speed label instead of
                                            // "1.0x", and every other position shows its list
                                            // text; the player gets the new rate at once.
                                            switch (position) {
                                                case 0:
                                                    tv_speed.setText(index[position]);
                                                    speed = 0.8f;
                                                    break;
                                                case 1:
                                                    speed = 1.0f;
                                                    tv_speed.setText("倍速");
                                                    break;
                                                case 2:
                                                    speed = 1.5f;
                                                    tv_speed.setText(index[position]);
                                                    break;
                                                default:
                                                    speed = 2.0f;
                                                    tv_speed.setText(index[position]);
                                            }
                                            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setSpeed(speed);
                                        }
                                    })
                            .setPos(pos)
                            .bindItemLayout(R.layout._xpopup_item_select)
                            .show();

                },PLog::e);

        RxView.clicks(action4)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> {
                    clearAction1();
                    clearAction5();

                    // The comment popup opens only after the presenter has a detail history bean.
                    // Its callback jumps the pager to the index it returns.
                    if (presenter.detailHistoryBean == null){
                        return;
                    }

                    new XPopup.Builder(getContext())
                            .moveUpToKeyboard(false)
                            .asCustom(new ZhihuCommentPopup(mContext, this, presenter.data
                                    , presenter.detailHistoryBean, presenter.currentPaperBean
                                    , presenter.mDataStatuses, vpPager.getCurrentItem(), new MyCallBack<Integer>() {
                                @Override
                                public void callback(Integer call) {
                                    MyPagerHelper.setCurrentItem(vpPager, call, 100L);
                                }
                            }))
                            .show();

                },PLog::e);

        RxView.clicks(customSwitch)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .compose(this.<Unit>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> {
                    customSwitch.setSelected(!customSwitch.isSelected());
                    if (customSwitch.isSelected()) {
                        clearAction1();
                        startAutoMode();
                    } else {
                        stopAutoMode();
                    }
                },PLog::e);



    }


    /**
     * On success the pager is built. On failure a retry dialog appears that cannot be cancelled by
     * back or an outside touch; choosing retry calls this method again, so loading can repeat any
     * number of times.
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


    public void initViewPager() {

        presenter.initArticleRead(vpPager);

    }


    @Override
    public void onPause() {

        clearAction5();
        clearAction1();

        if (customSwitch.isSelected()){
            customSwitch.setSelected(false);
            stopAutoMode();
        }

        if (cpivPlay.isPlay()){
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
            cpivPlay.stop();
        }

        if (cancelRecord()){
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
        animation_view.release();

        presenter.destory();

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        SpUtil.saveInt("FontScale",fontScale);

        isDestroy = true;
        super.onDestroy();
        clearDisposable();
        SkManager.getInstance().cancelRecord();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        mHandler.removeCallbacksAndMessages(null);
    }





    @Override
    public void onResume() {
        super.onResume();

        animation_view.onResume();
    }

    /**
     * Releases the audio only when listen mode is on, so calling it when the mode is off does
     * nothing.
     */
    public void clearAction1(){
        if (action1.isSelected()){
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
            action1.setSelected(false);
        }
    }
    /**
     * The other buttons call this, so any manual action leaves auto mode and shows a toast.
     */
    public void clearAction5(){
        if (customSwitch.isSelected()){
            customSwitch.setSelected(false);
            stopAutoMode();

            ToastUtil.showShort("已退出自动模式");
        }
    }
    /**
     * Stops auto mode only while the recording wave is on screen.
     */
    public void clearAction3(){
        if (animation_view.getVisibility()==View.VISIBLE)
            stopAutoMode();
    }

    /**
     * Clears pending timers, audio and any recording before the presenter starts, and locks
     * swiping so that only the auto flow changes pages until stopAutoMode unlocks it.
     */
    private void startAutoMode() {
        clearDisposable();
        if (isDestroy) return;
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        if (cpivPlay.isPlay()){
            cpivPlay.stop();
        }
        cancelRecord();
        vpPager.setUserInputEnabled(false);

        presenter.startAuto();
    }

    /**
     * Resets the record area, showing the record button and hiding the waiting animation and its
     * text, and returns whatever presenter.stopRecord returns, which onPause uses to decide
     * whether to restore the action bar.
     */
    public boolean cancelRecord(){

        if (cpivProcess != null) {
            PLog.e("Gone");
            cpivProcess.setVisibility(View.VISIBLE);
            svg_wait.setVisibility(View.INVISIBLE);
            svg_txt.setVisibility(View.INVISIBLE);
        }

        return presenter.stopRecord();
    }

    public void stopAutoMode() {
        // Audio and recording are stopped even after destroy; only the view updates that follow
        // are skipped. The record button is enabled again and swiping is unlocked.
        clearDisposable();

        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        cancelRecord();
        if (isDestroy) return;

        animation_view.setEnabled(true);
        animation_view.setVisibility(View.GONE);
        animation_view.stopAnim();
        ShowAction();
        if (!customSwitch.isSelected()){
            customSwitch.setVisibility(View.VISIBLE);
        }
        cpivProcess.setEnabled(true);

        vpPager.setUserInputEnabled(true);

    }

    public void playVoice(boolean justPlay) {
        // A detached fragment is ignored. When the play button is already playing, a call stops
        // the audio, so the play button toggles; otherwise playback starts either at once or after
        // a delay.
        if (isDetached()) return;
        if (justPlay) {
            clearAction5();
            clearAction1();
        }
        clearDisposable();
        if (cpivPlay.isPlay()) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        } else {
            if (!justPlay) {

                // With justPlay false, as called from saveSuccess after a page change, playback of the
                // current page starts one second later on the main thread. The pending delay lives
                // in the composite, so clearDisposable cancels it.
                addDisposable(Observable.just(cpivPlay)
                        .delay(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(view -> presenter.playVoice(vpPager.getCurrentItem(),speed,cpivPlay, customSwitch.isSelected()), PLog::e)
                );
            } else {
                // With justPlay true, playback starts synchronously but is still added to the composite
                // like the delayed path.
                addDisposable(Observable.just(cpivPlay)
                        .subscribe(view -> presenter.playVoice(vpPager.getCurrentItem(),speed,cpivPlay, customSwitch.isSelected()), PLog::e)
                );
            }
        }
    }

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

    @Override
    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public void post(Runnable runnable) {

        if (isDestroy) return;

        mHandler.post(runnable);
    }

    public String getQsType(){
        // Returns a fixed type code.
        return "411";
    }

    @Override
    protected void onInitData() {

    }

    public void autoRecord() {
        // Plays the ding, then starts recording 400 ms later, but only if auto mode is still
        // selected by then. Because the delay is in the composite, stopping auto mode during those
        // 400 ms cancels the recording.
        SoundUtil.playSound(R.raw.ding);
        addDisposable(Observable.just(customSwitch)
                .delay(400, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(view -> {
                    if (view.isSelected()) {
                        int item = vpPager.getCurrentItem();
                        dimissAction();
                        animation_view.setVisibility(View.VISIBLE);
                        animation_view.startAnim();
                        startRecord(item);
                    }
                }, PLog::e)
        );
    }

    private void startRecord(int postion) {

        presenter.startRecord(type,postion, customSwitch.isSelected(), new MyCallBack<Integer>() {
            @Override

            public void callback(Integer call) {
                if (isDestroy) return;
                if (call>0){
                    cpivProcess.post(() -> {
                        clearDisposable();
                        addDisposable(Observable.timer(280, TimeUnit.SECONDS)
                                .take(call)
                                .map(aLong -> call - aLong - 1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> stopRecord(), PLog::e, () -> {})
                        );

                    });
                }else {
                    stopRecord();
                }

            }
        });

    }

    public void stopRecord() {
        // Cancels the timeout and restores the action bar before the presenter stops the recorder.
        PLog.e("stopRecord");
        clearDisposable();
        animation_view.setVisibility(View.GONE);
        animation_view.stopAnim();
        ShowAction();
        if (!customSwitch.isSelected()){
            customSwitch.setVisibility(View.VISIBLE);
        }
        presenter.stopRecord();

    }


    private void dimissAction() {
        // Hides every other action while recording and marks the record button selected;
        // ShowAction reverses each of these changes.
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

    public void saveFailed(int postion, boolean checked) {
        // Enables the record button again and leaves auto mode, so the auto flow does not move on
        // after a failed save.
        cpivProcess.setSelected(false);
        cpivProcess.setEnabled(true);
        if (customSwitch.isSelected()){
            customSwitch.setSelected(false);
            stopAutoMode();
        }
    }

    public void saveSuccess(int position, boolean checked) {
        // The record button is always enabled again. Only when auto mode is on (or the switch is
        // null) and checked is true does the pager advance one second later. For example, with 10
        // pages and page 9 current, auto mode ends. With page 3 current, the pager moves to page 4
        // and playVoice(false) starts playback one more second later.
        cpivProcess.setSelected(false);
        cpivProcess.setEnabled(true);
        if ((customSwitch == null || customSwitch.isSelected()) && checked) {
            addDisposable(Observable.just(3)
                    .delay(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(integer -> {

                        int item = vpPager.getCurrentItem();
                        if (item == (vpPager.getAdapter().getItemCount() - 1)) {
                            customSwitch.setSelected(false);
                            stopAutoMode();
                        } else {
                            MyPagerHelper.setCurrentItem(vpPager, item + 1,300L);

                            playVoice(false);
                        }


                    }, PLog::e)
            );
        }else {
            cpivProcess.setEnabled(true);
        }

    }


}
