/*
 * Bottom popup that walks a learner through one mispronounced word. onCreate asks createPages for
 * the pages, stacks them in a ViewAnimator and drives them with prev/next arrows. The retry page
 * is bound to the shared MisPronBean, whose status field moves through the recording states. The
 * host records audio in response to callback codes 1 and 2 and reports back through startAnim,
 * setVolume, stopAnim and setResult. These four methods use retryBinding, which createRetryPage
 * sets, so any createPages override must include that page.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.MisPronBean;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.databinding.ItemMisPronPage1Binding;
import com.zenlador.es.student.databinding.ItemMisPronPage2Binding;
import com.zenlador.es.student.databinding.ItemMisPronPageBinding;
import com.zenlador.es.student.manage.AudioPlayerManager;

import java.util.Arrays;
import java.util.List;

/**
 * 纠音弹窗：分页展示单词（标准音、我的录音）、发错的音与纠音要领、再读一次；
 * 再读一次页随 item.status 变化（6 待录，7 录音中，8 评分中，9 已评分，10 分数提升，11 未评出分数），
 * 再录的得分比原来高时回调 100 + 提升的分数。
 * 回调：1 开始录音，2 停止录音。
 */
public class MisPronShadowPopupView extends BottomPopupView {

    protected MisPronBean bean;
    protected MyCallBack<Integer> callBack;
    protected int type;
    protected boolean recording;
    protected ViewAnimator vaPages;
    protected TextView tvPrev;
    protected TextView tvNext;
    protected ItemMisPronPage2Binding retryBinding;

    public MisPronShadowPopupView(@NonNull Context context, MisPronBean bean, MyCallBack<Integer> callBack) {
        super(context);
        this.bean = bean;
        this.callBack = callBack;
    }

    /**
     * 纠音提示展示统计（来源 from：1 练习，3 作业）
     */
    public static void insertShow(int from, MisPronBean bean) {
        PLog.e("mis_pron show from=" + from + " type=" + bean.type + " " + bean.standard + "->" + bean.mistaken);
    }

    /**
     * 点击“纠音”统计
     */
    public static void insertClick(int from, MisPronBean bean) {
        PLog.e("mis_pron click from=" + from + " type=" + bean.type + " " + bean.standard + "->" + bean.mistaken);
    }

    public MisPronShadowPopupView setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_mis_pron;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        vaPages = findViewById(R.id.va_pages);
        tvPrev = findViewById(R.id.tv_prev);
        tvNext = findViewById(R.id.tv_next);
        // Pages are built only after vaPages is found, because createPages inflates each page with
        // vaPages as the parent for its layout params.
        for (View page : createPages(LayoutInflater.from(getContext()))) {
            vaPages.addView(page);
        }
        tvPrev.setOnClickListener(v -> showPage(vaPages.getDisplayedChild() - 1));
        tvNext.setOnClickListener(v -> showPage(vaPages.getDisplayedChild() + 1));
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        // Starting on page 0 also sets the arrows: prev is hidden, and next is shown when there is
        // more than one page.
        showPage(0);
    }

    /**
     * 单词页、发音要领页、再读一次页
     */
    protected List<View> createPages(LayoutInflater inflater) {
        ItemMisPronPageBinding wordBinding = ItemMisPronPageBinding.inflate(inflater, vaPages, false);
        wordBinding.setItem(bean);
        // The standard audio plays from local_path and the learner's own recording from user_path;
        // play ignores empty paths.
        wordBinding.lauyoutStandVoice.setOnClickListener(v -> play(bean.local_path));
        wordBinding.lauyoutMyVoice.setOnClickListener(v -> play(bean.user_path));
        ItemMisPronPage1Binding tipBinding = ItemMisPronPage1Binding.inflate(inflater, vaPages, false);
        tipBinding.setItem(bean);
        return Arrays.asList(wordBinding.getRoot(), withJiuVoice(tipBinding.getRoot()), createRetryPage(inflater));
    }

    /**
     * 有纠音讲解音频时显示“听讲解”
     */
    protected View withJiuVoice(View page) {
        View voice = page.findViewById(R.id.tv_jiu_voice);
        voice.setVisibility(StringUtil.isEmpty(bean.jiuVoice) ? GONE : VISIBLE);
        voice.setOnClickListener(v -> play(bean.jiuVoice));
        return page;
    }

    protected View createRetryPage(LayoutInflater inflater) {
        retryBinding = ItemMisPronPage2Binding.inflate(inflater, vaPages, false);
        // Status is reset to 6 (waiting to record) each time this page is built, so reopening the
        // popup on the same bean resets the retry state.
        bean.status.set(6);
        retryBinding.setItem(bean);
        retryBinding.ivStandBtn.setOnClickListener(v -> play(bean.local_path));
        retryBinding.tvStep.setOnClickListener(v -> play(bean.local_path));
        // action3 toggles: it sends 2 (stop) while recording and 1 (start) otherwise. btnAnswer1
        // and btnAnswer, which startAnim and stopAnim swap, send 1 and 2 directly.
        retryBinding.action3.setOnClickListener(v -> callBack.callback(recording ? 2 : 1));
        retryBinding.btnAnswer1.setOnClickListener(v -> callBack.callback(1));
        retryBinding.btnAnswer.setOnClickListener(v -> callBack.callback(2));
        return retryBinding.getRoot();
    }

    protected void showPage(int page) {
        vaPages.setDisplayedChild(page);
        tvPrev.setVisibility(page > 0 ? VISIBLE : INVISIBLE);
        // INVISIBLE rather than GONE keeps the arrow's space, so the arrow row does not shift;
        // e.g. with 3 pages, page 2 hides next.
        tvNext.setVisibility(page < vaPages.getChildCount() - 1 ? VISIBLE : INVISIBLE);
    }

    protected void play(String path) {
        if (!StringUtil.isEmpty(path)) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).playMusic(path);
        }
    }

    public void startAnim() {
        recording = true;
        retryBinding.ivGif.startAnim();
        retryBinding.btnAnswer1.setVisibility(GONE);
        retryBinding.btnAnswer.setVisibility(VISIBLE);
    }

    public void stopAnim() {
        recording = false;
        retryBinding.ivGif.stopAnim();
        retryBinding.btnAnswer1.setVisibility(VISIBLE);
        retryBinding.btnAnswer.setVisibility(GONE);
        // Only state 7 (recording) moves on to 8 (scoring); any other state is left unchanged.
        if (bean.status.get() == 7) {
            bean.status.set(8);
        }
    }

    public void setVolume(int volume) {
        if (recording) {
            retryBinding.ivGif.setVolume(volume);
        }
    }

    /**
     * 再读一次的得分
     */
    public void setResult(ScoreBean scoreBean) {
        // The recording UI is stopped first, so a 7 has become 8 before the final status is set.
        stopAnim();
        // An empty score means the retry could not be scored: status becomes 11 and no callback is
        // sent.
        if (StringUtil.isEmpty(scoreBean.getExam_score())) {
            bean.status.set(11);
            return;
        }
        int score = (int) StringUtil.parseDouble(scoreBean.getExam_score());
        // Both scores are truncated to int. E.g. original 62.5 and new "75.8" give 75 - 62 = 13,
        // so the text reads 比原来提升 13 分, the status becomes 10 and the callback gets 113. A new
        // score of 60 gives -2, so the status becomes 9 and no callback is sent.
        int step = score - (int) bean.exam_score;
        retryBinding.textView102.setText(String.format("%s 分", score));
        retryBinding.textView103.setText(step > 0 ? String.format("比原来提升 %s 分", step) : String.format("原来 %s 分，再读一次试试", (int) bean.exam_score));
        bean.status.set(step > 0 ? 10 : 9);
        if (step > 0) {
            callBack.callback(100 + step);
        }
    }
}
