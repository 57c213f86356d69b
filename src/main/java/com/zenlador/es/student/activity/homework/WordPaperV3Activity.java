/*
 * Runs a word-reading homework screen: a pager the user can only move with the previous and next
 * buttons, a play button for the reference audio, and a record button. The work is shared with
 * WordV3PagerAcPresenter. The activity passes it the current page index and the type value, and
 * the presenter calls back into stopRecord, saveSuccess, saveFailed, goToFinish and setErrType.
 * setErrType turns a scored answer into a MisPronBean on an IO thread, building coloured spelling
 * and phonetic strings. showMisPopView then shows a feedback bar, and its button opens a practice
 * popup that records again through the same start and stop paths. The fields
 * misPronShadowPopupView, type and the disposables are shared across all of these paths.
 */
package com.zenlador.es.student.activity.homework;

import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.MisDataBean;
import com.zenlador.es.student.bean.MisDataList;
import com.zenlador.es.student.bean.MisPronBean;
import com.zenlador.es.student.bean.MisPronEntity;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.databinding.ActivityWordV3PagerBinding;
import com.zenlador.es.student.entity.SpanableBean;
import com.zenlador.es.student.main.homepage.view.custom.FontScaleDialog;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.presenter.WordV3PagerAcPresenter;
import com.zenlador.es.student.view.MisPronArticleShadowPopupView;
import com.zenlador.es.student.view.MisPronShadowPopupView;
import com.zenlador.es.student.view.TitleBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Presenter-backed activity; the base class supplies mPresenter, mContext, the disposable helpers
 * and the fontScale value used below.
 */
public class WordPaperV3Activity extends BaseWangActivity<WordV3PagerAcPresenter> {

    /**
     * Filled by the ARouter injection in getLayoutId. The value "/END" makes back and finish close
     * the screen directly, with no exit prompt and no navigation to the end route.
     */
    @Autowired
    public String from;
    /**
     * Page index handed to the presenter's initWord. It is also passed to setErrType when clearing
     * the bars, where the null score makes its value irrelevant.
     */
    public int position = -1;
    /**
     * Exercise kind that selects the playback method (411 or not), the audio-permission check (2
     * or 411) and the auto-stop delays. onInitData overwrites the default 3 with 1.
     */
    public int type = 3;

    /**
     * Installs the title bar back handler, which onKeyDown also routes the hardware back key
     * through.
     */
    public void initTitleLeft() {
        binding.titleBar.setOnLeftBackListener(() -> {
            // Anything other than "/END" asks before leaving, unless the user is already on the
            // last page.
            if (!"/END".equals(from)) {
                // On the last page there is no progress left to save, so the screen closes without
                // the dialog. The adapter is assumed non-null here, unlike in the next-button
                // handler.
                if (binding.vpPager.getCurrentItem() == binding.vpPager.getAdapter().getItemCount() - 1) {
                    finish();
                } else {
                    DialogUtil.showDialog(this, "退出作业将保存进度,确定退出？", "确定", "取消", new DialogUtil.OnClickYesListener() {
                        @Override
                        public void yesListener() {
                            finish();
                        }

                        @Override
                        public void noListener() {

                        }
                    });
                }
            } else {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // 这句话一定要加
        ARouter.getInstance().inject(this);
        // setCusContentView calls this method, so the injection runs before any view or click
        // handler reads from.
        return R.layout.activity_word_v3_pager;
    }

    /**
     * Data-binding holder created in setCusContentView; every view access in this class goes
     * through it.
     */
    public ActivityWordV3PagerBinding binding;

    /**
     * Inflates the layout through DataBindingUtil so the binding and the content view are set in a
     * single step, and hands the custom root to the base class.
     */
    @Override
    public View setCusContentView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.rootCus;
    }

    /**
     * Wires the font dialog, the play, previous, next and record buttons, then builds the pager.
     * Each RxView stream is bound to DESTROY so no click handler outlives the activity.
     */
    @Override
    public void onInitView() {
        // Font scale is persisted under "FontScale" with 0 as the default; onDestroy writes it
        // back.
        fontScale = SpUtil.getInt("FontScale", 0);
        // Each seek-bar movement updates fontScale at once and asks the presenter to re-apply it,
        // so the text resizes while the user drags.
        mFontScaleDialog = new FontScaleDialog(this, R.style.SimuMediaSpeedStyle, new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                fontScale = progress;
                mPresenter.updateScale();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The settings icon opens the font dialog at the current scale, and only when the dialog
        // is not already showing.
        binding.titleBar.setRight2WithImg(new TitleBar.RightSettingCilickListener() {
            @Override
            public void onSettingClick() {
                if (mFontScaleDialog != null && !mFontScaleDialog.isShowing()) {
                    mFontScaleDialog.show(fontScale);
                }
            }
        });
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // tvBefore starts selected; ShowAction reads that flag to decide whether the previous
        // button reappears after recording.
        binding.titleBar.hindRight();
        binding.tvBefore.setSelected(true);
        binding.action2.setDuration(100);
        // Play button handler. It clears any feedback bar, checks for blocked audio on types 2 and
        // 411, then toggles between stopping and playing the current page's reference audio.
        RxView.clicks(binding.action2)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    if (isDestroyed()) {
                        return;
                    }
                    // Passing a null score only hides layoutErr and layoutUp, because the null
                    // check stops before any parsing.
                    setErrType(null, null, null, position);
                    // For types 2 and 411, AppUtil.isShieldedAudio checks the user info with codes
                    // 5 and 411 respectively. A blocked result shows a toast and returns without
                    // playing.
                    if (type == 2) {
                        if (AppUtil.isShieldedAudio(EsStudentApp.getInstance().getInfoV3Bean(), 5)) {
                            ToastUtil.showShort("\u53ef\u4f7f\u7528\u5f55\u97f3\u6a21\u5f0f\u5b8c\u6210\u6b64\u7ec3\u4e60\uff0c\u9700\u4e86\u89e3AI\u8ddf\u8bfb\u6a21\u5f0f\u53ef\u67e5\u770b\u6743\u76ca");
                            return;
                        }
                    } else if (type == 411) {
                        if (AppUtil.isShieldedAudio(EsStudentApp.getInstance().getInfoV3Bean(), 411)) {
                            ToastUtil.showShort("\u53ef\u4f7f\u7528\u5f55\u97f3\u6a21\u5f0f\u5b8c\u6210\u6b64\u7ec3\u4e60\uff0c\u9700\u4e86\u89e3AI\u8ddf\u8bfb\u6a21\u5f0f\u53ef\u67e5\u770b\u6743\u76ca");
                            return;
                        }
                    }
                    // The button's own playing state decides the action, so a second tap stops
                    // playback instead of starting it again.
                    if (binding.action2.isPlay()) {
                        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                    } else {
                        if (type == 411) {
                            mPresenter.playVoice411(binding.vpPager.getCurrentItem(), binding.action2, false);
                        } else {
                            mPresenter.playVoice(binding.vpPager.getCurrentItem(), binding.action2, false);
                        }
                    }
                });
        // The previous button steps back one page and does nothing on page 0. Swiping is disabled,
        // so this and the next button are the only ways to move.
        RxView.clicks(binding.tvBefore)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    if ((binding.vpPager.getCurrentItem() - 1) >= 0) {
                        binding.vpPager.setCurrentItem(binding.vpPager.getCurrentItem() - 1);
                    }
                });
        // The next button advances one page, or on the last page asks the presenter to finish. A
        // missing adapter makes the tap a no-op.
        RxView.clicks(binding.tvNext)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    RecyclerView.Adapter adapter = binding.vpPager.getAdapter();
                    if (adapter != null) {
                        if (binding.vpPager.getCurrentItem() == adapter.getItemCount() - 1) {
                            mPresenter.goToFinish(true);
                        } else {
                            binding.vpPager.setCurrentItem(binding.vpPager.getCurrentItem() + 1);
                        }
                    }
                });
        // The record button is throttled to one tap per second, so a double tap cannot start and
        // stop in the same moment. Its selected state is the "recording" flag.
        RxView.clicks(binding.cpivProcess).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                    setErrType(null, null, null, position);
                    // A selected button means a recording is running. The handler drops the
                    // auto-stop timer, hides the animation, restores the buttons and tells the
                    // presenter to stop.
                    if (binding.cpivProcess.isSelected()) {
                        clearDisposable();
                        if (isDestroyed()) {
                            return;
                        }
                        binding.animationView.setVisibility(View.GONE);
                        binding.animationView.stopAnim();
                        // 显示
                        ShowAction();
                        mPresenter.stopRecord();
                        binding.cpivProcess.setSelected(false);
                    } else {
                        // The page index is read before startRecord so the recording belongs to
                        // the page shown at tap time. Play, previous and next are hidden so the
                        // page cannot change mid-recording.
                        int currentItem = binding.vpPager.getCurrentItem();
                        binding.animationView.setVisibility(View.VISIBLE);
                        binding.animationView.startAnim();
                        binding.cpivProcess.setSelected(true);
                        binding.action2.setVisibility(View.GONE);
                        binding.tvNext.setVisibility(View.INVISIBLE);
                        binding.tvBefore.setVisibility(View.INVISIBLE);
                        startRecord(currentItem);
                    }
                });
        // The pager is built only after the handlers exist. User swiping is then turned off so
        // page changes only come from the buttons.
        initVPager();
        initTitleLeft();
        binding.vpPager.setUserInputEnabled(false);
        setHomeworkCountById(mContext, mPresenter.getAttendId());
    }

    /**
     * Starts a recording for the given page through the presenter. The callback's positive count
     * means a limit applies: a timer then forces stopRecord. Zero or less stops at once.
     */
    protected void startRecord(int postion) {
        mPresenter.startRecord(type, postion, false, new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {
                if (isDestroyed()) {
                    return;
                }
                // Checked after the destroyed guard so no view is touched once the activity is
                // gone.
                if (call > 0) {
                    binding.cpivProcess.post(() -> {
                        clearDisposable();
                        // Old timers are cleared first so a stale one cannot stop this new
                        // recording. Observable.timer emits once, so stopRecord runs a single time
                        // after 40 seconds when type is 2, and after 10 seconds otherwise.
                        addDisposable(Observable.timer(type == 2 ? 40 : 10, TimeUnit.SECONDS)
                                .take(call)
                                .map(aLong -> {
                                    return call - aLong - 1;
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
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

    @Override
    public void onInitData() {
        fontScale = SpUtil.getInt("FontScale", 0);
        // From here on type is 1, so the 2 and 411 branches of the play handler are skipped and
        // both auto-stop timers use 10 seconds.
        type = 1;
    }

    /**
     * The presenter fills the pager adapter; position (-1 unless changed) is passed along as the
     * start index.
     */
    public void initVPager() {
        mPresenter.initWord(binding.vpPager, position);
    }

    /**
     * Called by the presenter when the work is done. It opens the end route unless the screen was
     * opened from "/END", and closes in both cases.
     */
    public void goToFinish() {
        if (!"/END".equals(from)) {
            ARouter.getInstance()
                    .build("/homeworWORDk/wordend")
                    .navigation();
        }
        finish();
    }

    /**
     * Non-null only while the practice popup is showing; its onDismiss callback sets it back to
     * null. stopRecord uses it to decide which animation to stop.
     */
    public MisPronShadowPopupView misPronShadowPopupView;

    /**
     * Audio and recording are cut before super.onPause so nothing keeps playing or capturing in
     * the background.
     */
    @Override
    protected void onPause() {
        onPasueEvent();
        super.onPause();
        binding.animationView.onPause();
    }

    /**
     * Releases the player and resets the play button if it was playing. The record UI is restored
     * only when SkManager reports it had a recording to cancel.
     */
    public void onPasueEvent() {
        if (binding.action2.isPlay()) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
            binding.action2.stop();
        }
        if (SkManager.getInstance().cancelRecord()) {
            binding.animationView.setEnabled(true);
            binding.animationView.setVisibility(View.GONE);
            binding.animationView.stopAnim();
            // 显示
            ShowAction();
        }
    }

    @Override
    protected WordV3PagerAcPresenter getPresenter() {
        return new WordV3PagerAcPresenter(this);
    }

    /**
     * Called by the presenter once an answer uploads. Selecting tvNext makes ShowAction keep it
     * visible after later recordings, so the user can move on only after a save.
     */
    public void saveSuccess(int position, boolean checked) {
        binding.tvNext.setVisibility(View.VISIBLE);
        binding.tvNext.setSelected(true);
    }

    /**
     * Upload failure leaves tvNext unchanged, so the user has to record the page again.
     */
    public void saveFailed(int position, boolean checked) {
        ToastUtil.showShort("上传答案失败请重新答题");
    }

    /**
     * Lets the presenter queue UI work. It is dropped once the activity is destroyed, and
     * onDestroy also clears anything still queued.
     */
    public void post(Runnable runnable) {
        if (isDestroyed()) {
            return;
        }
        mHandler.post(runnable);
    }

    /**
     * Created when the activity is constructed, so it is bound to the main thread's looper.
     */
    Handler mHandler = new Handler();

    /**
     * Tear-down order: save the font scale, drop timers and queued runnables, stop recorder and
     * player, release the animation, then dismiss any popup before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        SpUtil.saveInt("FontScale", fontScale);
        clearDisposable();
        mHandler.removeCallbacksAndMessages(null);
        SkManager.getInstance().stopCancel();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        binding.animationView.release();
        if (misPronShadowPopupView != null) {
            misPronShadowPopupView.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the title bar's back handler so the hardware key shows the
        // same exit prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            binding.titleBar.preformLeftBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared stop path for the record button timer, presenter callbacks and popup code 2. It
     * always cancels the timer and tells the presenter to stop.
     */
    public void stopRecord() {
        PLog.e("stopRecord");
        clearDisposable();
        // With no popup open, the main record animation is hidden and the buttons come back. With
        // the popup open, only the popup's animation stops, so the main screen keeps its current
        // state.
        if (misPronShadowPopupView == null) {
            binding.animationView.setVisibility(View.GONE);
            binding.animationView.stopAnim();
            // 显示
            ShowAction();
        } else {
            misPronShadowPopupView.stopAnim();
        }
        mPresenter.stopRecord();
    }

    /**
     * Puts the page controls back after recording. The selected flags of tvNext and tvBefore act
     * as memory of whether each button should be shown.
     */
    public void ShowAction() {
        binding.cpivProcess.setSelected(false);
        binding.action2.setVisibility(View.VISIBLE);
        // Example: before saveSuccess has run, tvNext is not selected, so it stays INVISIBLE after
        // the recording ends.
        binding.tvNext.setVisibility(binding.tvNext.isSelected() ? View.VISIBLE : View.INVISIBLE);
        binding.tvBefore.setVisibility(!binding.tvBefore.isSelected() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Built in onInitView and reused for every settings tap.
     */
    FontScaleDialog mFontScaleDialog;

    /**
     * Called with a score, its phoneme detail JSON, the page info and the page index. It always
     * hides both bars first, then only shows feedback when the result belongs to the page on
     * screen.
     */
    public void setErrType(ScoreBean scoreBean, String jsonArray, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, int postion) {
        binding.layoutErr.setVisibility(View.GONE);
        binding.layoutUp.setVisibility(View.GONE);
        // A result for a page the user has already left is dropped here. Null score or JSON means
        // the caller only wanted the bars cleared.
        if (scoreBean != null && postion == binding.vpPager.getCurrentItem() && jsonArray != null) {
            // A hook that always returns true here; as a public method it can be overridden to
            // turn feedback off.
            if (!isShowErrType()) {
                return;
            }
            // The matching and string building run on an IO thread. The chain is bound to DESTROY
            // so a late result is not delivered to a dead activity.
            Observable.just(jsonArray).map(s -> {
                        // Core type 1: the JSON holds a list of detected mispronunciations, each
                        // with a confidence, standard and mistaken phonetic, offset and span.
                        if (scoreBean.getCore_type() == 1) {
                            List<MisPronEntity> entities = GsonUtil.parseListJson(s, MisPronEntity.class);
                            // Highest confidence first, so the first entity that matches a rule
                            // wins and the loop returns at once.
                            Collections.sort(entities, (o1, o2) -> o2.confidence - o1.confidence);
                            MisDataList misDataList = EsStudentApp.getInstance().getMisPron();
                            for (int i = 0; i < entities.size(); i++) {
                                MisPronEntity misPronEntity = entities.get(i);
                                // Only rules of content type 1 whose threshold is at or below the
                                // entity's confidence can match. Both phonetics must be equal to
                                // the rule's target and original.
                                for (MisDataBean bean : misDataList) {
                                    if (bean.getContent_type() != 1) {
                                        continue;
                                    }
                                    if (misPronEntity.confidence < bean.getThreshold()) {
                                        continue;
                                    }
                                    if (bean.getTarget_phonetic().equals(misPronEntity.standard)
                                            && bean.getOriginal_phonetic().equals(misPronEntity.mistaken)) {
                                        MisPronBean misPronBean = new MisPronBean();
                                        double item_score = scoreBean.getItem_score();
                                        double exam_score = StringUtil.parseDouble(scoreBean.getExam_score());
                                        misPronBean.item_score = item_score;
                                        misPronBean.exam_score = exam_score;
                                        misPronBean.mistaken = misPronEntity.mistaken;
                                        misPronBean.standard = misPronEntity.standard;
                                        misPronBean.type = misPronEntity.type;
                                        // The reference audio is the first item's source content;
                                        // the page info is expected to hold at least one item.
                                        misPronBean.local_path = infoBean.getItems().get(0).getSource_content();
                                        // The user answer is re-parsed to get the token, the
                                        // user's audio URL and the first word's syllable split
                                        // used to colour the text.
                                        WordResult orignWordResult = GsonUtil.parseJson(scoreBean.getUser_answer(), WordResult.class);
                                        misPronBean.tokenId = orignWordResult.getTokenId();
                                        misPronBean.user_path = orignWordResult.getAudioUrl();

                                        // phoptr collects the spelling. phonics collects the
                                        // phonemes between slashes, so phonetic offsets start at 1
                                        // because of the leading "/".
                                        StringBuffer phoptr = new StringBuffer();
                                        StringBuffer phonics = new StringBuffer("/");

                                        List<SpanableBean> listwordPron = new ArrayList<>();
                                        List<SpanableBean> listphonPron = new ArrayList<>();
                                        List<WordResult.ResultBean.WordsBean.PhonicsBean> bsnPostInfoBeanList = orignWordResult.getResult().getWords().get(0).getPhonics();
                                        // Running count of phonemes seen so far, in the same index
                                        // space as the entity's offset and span.
                                        int dextemp = 0;
                                        for (int i1 = 0; i1 < bsnPostInfoBeanList.size(); i1++) {
                                            WordResult.ResultBean.WordsBean.PhonicsBean bsnPostInfoBean = bsnPostInfoBeanList.get(i1);
                                            int dexTemp = phonics.length();
                                            StringBuffer pron = new StringBuffer();
                                            List<String> pronSplit = bsnPostInfoBean.getPhoneme();
                                            // Example: syllables with phonemes [k, æ] and [t]
                                            // cover phoneme ranges 0 to 2 and 2 to 3. With offset
                                            // 2 and span 1, only the second syllable passes the
                                            // test and is coloured.
                                            int dextempStart = dextemp;
                                            for (String s1 : pronSplit) {
                                                pron.append(s1);
                                                dextemp++;
                                            }
                                            // Example: with phonics "/" and phonemes "k" and "æ",
                                            // the phonetic span is 1 to 3. The next syllable "t"
                                            // gets 3 to 4, ending as "/kæt/".
                                            int dexTemp2 = dexTemp + pron.length();
                                            SpanableBean pronSpanableBean = new SpanableBean();
                                            pronSpanableBean.setStart(dexTemp);
                                            pronSpanableBean.setEnd(dexTemp2);
                                            SpanableBean spanableBean = new SpanableBean();
                                            spanableBean.setStart(phoptr.length());
                                            // 该音节的音素范围与错误音素范围重叠时高亮
                                            if (dextempStart < misPronEntity.offset + misPronEntity.span && misPronEntity.offset < dextemp) {
                                                spanableBean.setColor(Constants.SCORE_MISPRON);
                                                pronSpanableBean.setColor(Constants.SCORE_MISPRON);
                                            }
                                            phoptr.append(bsnPostInfoBean.getSpell());
                                            phonics.append(pron);
                                            spanableBean.setEnd(phoptr.length());
                                            listwordPron.add(spanableBean);
                                            listphonPron.add(pronSpanableBean);
                                        }
                                        phonics.append("/");

                                        // Spans are applied only after both strings are complete,
                                        // because SpannableString copies the text at construction.
                                        misPronBean.phone_ss = new SpannableString(phonics);
                                        misPronBean.word_ss = new SpannableString(phoptr);
                                        // A colour of 0 means the syllable was not marked, so it
                                        // gets no span.
                                        for (int i1 = 0; i1 < listwordPron.size(); i1++) {
                                            SpanableBean spanableBean = listwordPron.get(i1);
                                            if (spanableBean.getColor() != 0) {
                                                misPronBean.word_ss.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            }
                                        }
                                        for (int i1 = 0; i1 < listphonPron.size(); i1++) {
                                            SpanableBean spanableBean = listphonPron.get(i1);
                                            if (spanableBean.getColor() != 0) {
                                                misPronBean.phone_ss.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            }
                                        }
                                        misPronBean.jiuTxt = bean.getGuide_text();
                                        misPronBean.jiuVoice = bean.getGuide_audio();
                                        // Padded with spaces; callers trim it again before showing
                                        // it or recording against it.
                                        misPronBean.word = " " + phoptr.toString() + " ";
                                        return misPronBean;
                                    }
                                }
                            }
                        } else if (scoreBean.getCore_type() == 2) {
                            WordResult.ResultBean.WordsBean bean = GsonUtil.parseJson(s, WordResult.ResultBean.WordsBean.class);
                            // Sorted on a copy so bean.getPhonics() keeps the spoken order needed
                            // later for building the strings.
                            List<WordResult.ResultBean.WordsBean.PhonicsBean> list = new LinkedList<>(bean.getPhonics());
                            // Descending by overall score. The difference is cut to an int, so
                            // syllables less than one point apart compare equal, and the stable
                            // sort keeps their order.
                            Collections.sort(list, (o1, o2) -> {
                                return new Double(o2.getOverall() - o1.getOverall()).intValue();
                            });

                            WordResult.ResultBean.WordsBean.PhonicsBean myPhoBean = null;
                            MisDataBean misDataBean = null;

                            // Walks syllables from best to worst score and stops at the first one
                            // under 85 whose joined phonemes equal the target of a content type 2
                            // rule.
                            for (WordResult.ResultBean.WordsBean.PhonicsBean phonicsBean : list) {
                                if (myPhoBean != null) {
                                    break;
                                }
                                if (phonicsBean.getOverall() < 85) {
                                    MisDataList misPrones = EsStudentApp.getInstance().getMisPron();
                                    for (MisDataBean misDataBeanss : misPrones) {
                                        if (misDataBeanss.getContent_type() != 2) {
                                            continue;
                                        }
                                        // The syllable's phoneme list is joined into one string so
                                        // it can be compared with the rule's target phonetic.
                                        String mis = StringUtil.addArryStrNo(phonicsBean.getPhoneme());
                                        if (misDataBeanss.getTarget_phonetic().equals(mis)) {
                                            myPhoBean = phonicsBean;
                                            misDataBean = misDataBeanss;
                                            break;
                                        }
                                    }
                                }
                            }
                            // No match leaves myPhoBean null; core type 2 then skips the later
                            // block and returns the empty bean.
                            if (myPhoBean != null) {
                                MisPronBean misPronBean = new MisPronBean();
                                misPronBean.item_score = scoreBean.getItem_score();
                                // Unlike the other branches, the shown score here is the word's
                                // overall score from this JSON, not the exam score.
                                misPronBean.exam_score = bean.getScores().getOverall();
                                misPronBean.mistaken = misDataBean.getOriginal_phonetic();
                                misPronBean.standard = misDataBean.getTarget_phonetic();
                                // Type -1 sends showMisPopView to the word-level message and the
                                // article popup.
                                misPronBean.type = -1;
                                misPronBean.local_path = infoBean.getItems().get(0).getSource_content();
                                WordResult orignWordResult = GsonUtil.parseJson(scoreBean.getUser_answer(), WordResult.class);
                                misPronBean.tokenId = orignWordResult.getTokenId();
                                misPronBean.user_path = orignWordResult.getAudioUrl();

                                List<SpanableBean> listwordPron = new ArrayList<>();
                                List<SpanableBean> listphonPron = new ArrayList<>();

                                StringBuffer phoptr = new StringBuffer();
                                StringBuffer phonics = new StringBuffer("/");
                                List<WordResult.ResultBean.WordsBean.PhonicsBean> bsnPostInfoBeanList = bean.getPhonics();
                                for (int i1 = 0; i1 < bsnPostInfoBeanList.size(); i1++) {
                                    WordResult.ResultBean.WordsBean.PhonicsBean bsnPostInfoBean = bsnPostInfoBeanList.get(i1);
                                    int dexTemp = phonics.length();
                                    StringBuffer pron = new StringBuffer();
                                    List<String> pronSplit = bsnPostInfoBean.getPhoneme();
                                    for (String s1 : pronSplit) {
                                        pron.append(s1);
                                    }
                                    int dexTemp2 = dexTemp + pron.length();
                                    SpanableBean pronSpanableBean = new SpanableBean();
                                    pronSpanableBean.setStart(dexTemp);
                                    pronSpanableBean.setEnd(dexTemp2);
                                    SpanableBean spanableBean = new SpanableBean();
                                    spanableBean.setStart(phoptr.length());
                                    // Colour is chosen by object identity, so only the matched
                                    // syllable is highlighted even when two syllables share the
                                    // same phonemes.
                                    if (myPhoBean == bsnPostInfoBean) {
                                        spanableBean.setColor(Constants.SCORE_MISPRON);
                                        pronSpanableBean.setColor(Constants.SCORE_MISPRON);
                                    }

                                    phoptr.append(bsnPostInfoBean.getSpell());
                                    phonics.append(pron);

                                    spanableBean.setEnd(phoptr.length());
                                    listwordPron.add(spanableBean);
                                    listphonPron.add(pronSpanableBean);
                                }
                                phonics.append("/");
                                misPronBean.phone_ss = new SpannableString(phonics);
                                misPronBean.word_ss = new SpannableString(phoptr);

                                for (int i = 0; i < listwordPron.size(); i++) {
                                    SpanableBean spanableBean = listwordPron.get(i);
                                    if (spanableBean.getColor() != 0) {
                                        misPronBean.word_ss.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                for (int i = 0; i < listphonPron.size(); i++) {
                                    SpanableBean spanableBean = listphonPron.get(i);
                                    if (spanableBean.getColor() != 0) {
                                        misPronBean.phone_ss.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    }
                                }

                                misPronBean.jiuTxt = misDataBean.getGuide_text();
                                misPronBean.jiuVoice = misDataBean.getGuide_audio();
                                misPronBean.word = " " + phoptr.toString() + " ";
                                return misPronBean;
                            }
                        }
                        // Reached by core type 3, and by core type 1 when no ranked entity matched
                        // a rule. It falls back to the single weakest phoneme.
                        if (scoreBean.getCore_type() == 3 || scoreBean.getCore_type() == 1) {
                            WordResult.ResultBean.WordsBean wordsBean =null;
                            // Core type 1 JSON lists mispronunciations, not phonemes, so the
                            // phonemes come from the first word of the user answer instead.
                            if (scoreBean.getCore_type() == 1){
                                 wordsBean = GsonUtil.parseJson(scoreBean.getUser_answer(), WordResult.class).getResult().getWords().get(0);
                            }else {
                                 wordsBean = GsonUtil.parseJson(s, WordResult.ResultBean.WordsBean.class);
                            }

                            WordResult.ResultBean.WordsBean.PhonemesBean myPhoBean = null;

                            // Keeps the phoneme with the lowest pronunciation score. On ties the
                            // earlier one stays because the comparison is strict.
                            for (WordResult.ResultBean.WordsBean.PhonemesBean phonicsBean : wordsBean.getPhonemes()) {
                                if (myPhoBean == null || myPhoBean.getPronunciation() > phonicsBean.getPronunciation()) {
                                    myPhoBean = phonicsBean;
                                }
                            }
                            // Feedback is given only when the weakest phoneme scores under 90 and
                            // a content type 2 rule targets exactly that phoneme.
                            if (myPhoBean != null && myPhoBean.getPronunciation() < 90) {
                                MisDataBean misDataBeans = null;
                                MisDataList misPrones = EsStudentApp.getInstance().getMisPron();
                                for (MisDataBean misDataBeanss : misPrones) {
                                    if (misDataBeanss.getContent_type() != 2) {
                                        continue;
                                    }
                                    String mis = myPhoBean.getPhoneme();
                                    if (misDataBeanss.getTarget_phonetic().equals(mis)) {
                                        misDataBeans = misDataBeanss;
                                        break;
                                    }
                                }
                                if (misDataBeans != null) {
                                    // A synthetic entity with the same phoneme as both standard
                                    // and mistaken, spanning one phoneme at its own index. This
                                    // lets the shared overlap test below mark the syllable that
                                    // contains it.
                                    MisPronEntity misPronEntity = new MisPronEntity();
                                    misPronEntity.mistaken = myPhoBean.getPhoneme();
                                    misPronEntity.standard = myPhoBean.getPhoneme();
                                    misPronEntity.span = 1;
                                    // Example: phonemes [k, æ, t] with æ weakest give offset 1. In
                                    // a single-syllable split covering 0 to 3, that syllable is
                                    // coloured.
                                    misPronEntity.offset = wordsBean.getPhonemes().indexOf(myPhoBean);

                                    MisPronBean misPronBean = new MisPronBean();
                                    double item_score = scoreBean.getItem_score();
                                    double exam_score = StringUtil.parseDouble(scoreBean.getExam_score());
                                    misPronBean.item_score = item_score;
                                    misPronBean.exam_score = exam_score;
                                    misPronBean.mistaken = misPronEntity.mistaken;
                                    misPronBean.standard = misPronEntity.standard;
                                    // Type 3 selects the phoneme message and the standard popup in
                                    // showMisPopView.
                                    misPronBean.type = 3;
                                    misPronBean.local_path = infoBean.getItems().get(0).getSource_content();
                                    WordResult orignWordResult = GsonUtil.parseJson(scoreBean.getUser_answer(), WordResult.class);
                                    misPronBean.tokenId = orignWordResult.getTokenId();
                                    misPronBean.user_path = orignWordResult.getAudioUrl();

                                    StringBuffer phoptr = new StringBuffer();
                                    StringBuffer phonics = new StringBuffer("/");

                                    List<SpanableBean> listwordPron = new ArrayList<>();
                                    List<SpanableBean> listphonPron = new ArrayList<>();
                                    // The syllable split always comes from the user answer, even
                                    // for core type 3, where the weakest phoneme was found in the
                                    // passed JSON.
                                    List<WordResult.ResultBean.WordsBean.PhonicsBean> bsnPostInfoBeanList = orignWordResult.getResult().getWords().get(0).getPhonics();
                                    int dextemp = 0;
                                    for (int i1 = 0; i1 < bsnPostInfoBeanList.size(); i1++) {
                                        WordResult.ResultBean.WordsBean.PhonicsBean bsnPostInfoBean = bsnPostInfoBeanList.get(i1);
                                        int dexTemp = phonics.length();
                                        StringBuffer pron = new StringBuffer();
                                        List<String> pronSplit = bsnPostInfoBean.getPhoneme();
                                        int dextempStart = dextemp;
                                        for (String s1 : pronSplit) {
                                            pron.append(s1);
                                            dextemp++;
                                        }
                                        int dexTemp2 = dexTemp + pron.length();
                                        SpanableBean pronSpanableBean = new SpanableBean();
                                        pronSpanableBean.setStart(dexTemp);
                                        pronSpanableBean.setEnd(dexTemp2);
                                        SpanableBean spanableBean = new SpanableBean();
                                        spanableBean.setStart(phoptr.length());
                                        // 该音节的音素范围与错误音素范围重叠时高亮
                                        if (dextempStart < misPronEntity.offset + misPronEntity.span && misPronEntity.offset < dextemp) {
                                            spanableBean.setColor(Constants.SCORE_MISPRON);
                                            pronSpanableBean.setColor(Constants.SCORE_MISPRON);
                                        }
                                        phoptr.append(bsnPostInfoBean.getSpell());
                                        phonics.append(pron);
                                        spanableBean.setEnd(phoptr.length());
                                        listwordPron.add(spanableBean);
                                        listphonPron.add(pronSpanableBean);
                                    }

                                    phonics.append("/");

                                    misPronBean.phone_ss = new SpannableString(phonics);
                                    misPronBean.word_ss = new SpannableString(phoptr);

                                    for (int i = 0; i < listwordPron.size(); i++) {
                                        SpanableBean spanableBean = listwordPron.get(i);
                                        if (spanableBean.getColor() != 0) {
                                            misPronBean.word_ss.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }
                                    }
                                    for (int i = 0; i < listphonPron.size(); i++) {
                                        SpanableBean spanableBean = listphonPron.get(i);
                                        if (spanableBean.getColor() != 0) {
                                            misPronBean.phone_ss.setSpan(new ForegroundColorSpan(spanableBean.getColor()), spanableBean.getStart(), spanableBean.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }
                                    }

                                    misPronBean.jiuTxt = misDataBeans.getGuide_text();
                                    misPronBean.jiuVoice = misDataBeans.getGuide_audio();
                                    misPronBean.word = " " + phoptr.toString() + " ";
                                    return misPronBean;
                                }
                            }
                        }
                        // No rule matched in any branch: an empty bean still flows to the
                        // subscriber so showMisPopView can decide from its type.
                        return new MisPronBean();
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(s -> {
                                PLog.e(s.type + " stan= " + s.standard + " mis= " + s.mistaken);
                                showMisPopView(s);
                            },
                            PLog::e);
        }
    }

    /**
     * Turns a MisPronBean into the feedback bar. Type 3 and type -1 get different messages and
     * button actions; any other type hides the bar.
     */
    private void showMisPopView(MisPronBean s) {
        if (s.type == 3) {
            MisPronShadowPopupView.insertShow(3, s);
            binding.layoutErr.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer();
            // Example: standard "æ" and mistaken "e" give "你 /æ/ 发成了 " with length 10, then "/e/".
            // The red span covers indices 10 to 13, which is the mistaken phonetic with its
            // slashes.
            stringBuffer.append("你 /");
            stringBuffer.append(s.standard.trim());
            stringBuffer.append("/ 发成了 ");
            int start = stringBuffer.length();
            stringBuffer.append("/" + s.mistaken + "/");
            int tempEnd = stringBuffer.length();
            SpannableString spannedString = new SpannableString(stringBuffer.toString());
            spannedString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff3636)), start, tempEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvErrPhoInfo.setText(spannedString);
            // Equal phonetics come from the weakest-phoneme branch: a general message instead.
            if (s.standard.equals(s.mistaken)) {
                binding.tvErrPhoInfo.setText("你 /" + s.standard.trim() + "/ 发音有待加强 ");
            }
            binding.tvJiu.setOnClickListener(view -> {
                MisPronShadowPopupView.insertClick(1, s);
                showMisPopViewDiff(s);
            });
        } else if (s.type == -1) {
            MisPronShadowPopupView.insertShow(3, s);
            binding.layoutErr.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(s.word.trim());
            stringBuffer.append(" 中 ");
            int start = stringBuffer.length();
            stringBuffer.append("/");
            stringBuffer.append(s.standard);
            stringBuffer.append("/ ");
            int tempEnd = stringBuffer.length();
            stringBuffer.append("发音有偏误");
            SpannableString spannedString = new SpannableString(stringBuffer.toString());
            spannedString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff3636)), start, tempEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvErrPhoInfo.setText(spannedString);
            // The word's reference audio is fetched first and stored in local_path. On failure the
            // popup still opens, using the path already held.
            binding.tvJiu.setOnClickListener(view -> {
                mPresenter.loadWordVoices(s.word, new MyCallBack<String>() {
                    @Override
                    public void callback(String call) {
                        s.local_path = call;
                        showMisPopViewDiff(s);
                    }

                    @Override
                    public void failed() {
                        showMisPopViewDiff(s);
                    }
                });
            });
        } else {
            binding.layoutErr.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the practice popup for s, replacing any popup already open. Its callback codes drive
     * recording and the score bar: 1 starts a recording, 2 stops it, and values above 100 report a
     * gain.
     */
    private void showMisPopViewDiff(MisPronBean s) {
        binding.layoutErr.setVisibility(View.GONE);
        // Only one popup is kept. The old one is dismissed before the field is replaced, and its
        // onDismiss also cancels audio and recording.
        if (misPronShadowPopupView != null) {
            misPronShadowPopupView.dismiss();
        }
        MyCallBack myCallBack = new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {
                // Code 1: start the popup animation and record again. Type 3 retries the page
                // recording; other types record just the trimmed word.
                if (call == 1) {
                    int currentItem = binding.vpPager.getCurrentItem();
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
                    int show = call - 100;
                    if (show > 0) {
                        showStepView(show, s);
                    }
                }
            }

            @Override
            public void failed() {
                super.failed();
            }
        };
        // A local of the same name as the field. The field is set only after XPopup shows the
        // view.
        MisPronShadowPopupView misPronShadowPopupView;
        if (s.type == 3) {
            misPronShadowPopupView = new MisPronShadowPopupView(mContext, s, myCallBack);
        } else {
            misPronShadowPopupView = new MisPronArticleShadowPopupView(mContext, s, myCallBack);
        }
        // The cast holds because both branches build a MisPronShadowPopupView or its article
        // subclass. Callback code 1 reaches this field, so it must be set before the user can tap
        // record in the popup.
        this.misPronShadowPopupView = (MisPronShadowPopupView) new XPopup.Builder(mContext)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {
                        WordPaperV3Activity.this.misPronShadowPopupView = null;
                        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
                        SkManager.getInstance().cancelRecord();
                    }
                }).asCustom(misPronShadowPopupView.setType(1))
                .show();
    }

    /**
     * Shows the score-up bar. Type 3 gets the number in red; other types get a sentence naming the
     * trimmed word.
     */
    private void showStepView(int step, MisPronBean s) {
        if (s.type == 3) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("AI 老师帮你提升 ");
            int start = stringBuffer.length();
            stringBuffer.append(String.valueOf(step));
            int tempEnd = stringBuffer.length();
            stringBuffer.append(" 分");
            SpannableString spannedString = new SpannableString(stringBuffer.toString());
            spannedString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff3636)), start, tempEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvScoreUp.setText(spannedString);
            binding.layoutUp.setVisibility(View.VISIBLE);
        } else {
            StringBuffer stringBuffer = new StringBuffer().append(String.format("AI 老师已帮你提升 %s 的发音", s.word.trim()));
            binding.tvScoreUp.setText(stringBuffer);
            binding.layoutUp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Word-level twin of startRecord for the popup. It passes the trimmed word to the presenter,
     * and a positive count arms one auto-stop timer.
     */
    private void startRecordWord(int postion, String word) {
        mPresenter.startRecordWord(type, postion, word, new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {
                if (isDestroyed()) {
                    return;
                }
                if (call > 0) {
                    binding.cpivProcess.post(() -> {
                        clearDisposable();
                        // The delay test here uses type 1, not type 2 as in startRecord: 10
                        // seconds when type is 1, 40 seconds otherwise.
                        addDisposable(Observable.timer(type == 1 ? 10 : 40, TimeUnit.SECONDS)
                                .take(call)
                                .map(aLong -> {
                                    return call - aLong - 1;
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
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
     * Gate read by setErrType before any parsing; returning false suppresses all mispronunciation
     * feedback.
     */
    public boolean isShowErrType() {
        return true;
    }

}
