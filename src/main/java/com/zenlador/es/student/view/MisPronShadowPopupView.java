package com.zenlador.es.student.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.zenlador.es.student.bean.MisPronBean;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.view.wlv.WaveLineView;

/**
 * 发音纠正弹窗：音素读错（type 3）时对比标准音与错读音，跟读一次后给出提升的分数。
 * Callback codes: 1 record again, 2 stop the recording, 100 + gain when the new score is higher.
 */
public class MisPronShadowPopupView extends BottomPopupView {
    protected final MisPronBean bean;
    protected final MyCallBack<Integer> callBack;
    protected int type;
    protected TextView tvTitle;
    protected TextView tvResult;
    protected TextView tvRecord;
    protected WaveLineView waveLineView;

    public MisPronShadowPopupView(Context context, MisPronBean bean, MyCallBack<Integer> callBack) {
        super(context);
        this.bean = bean;
        this.callBack = callBack;
    }

    /** Counts how often a correction of this kind was offered. */
    public static void insertShow(int type, MisPronBean bean) {
        count("mis_pron_show_" + type, bean);
    }

    /** Counts how often the student opened a correction of this kind. */
    public static void insertClick(int type, MisPronBean bean) {
        count("mis_pron_click_" + type, bean);
    }

    private static void count(String key, MisPronBean bean) {
        SpUtil.saveInt(key, SpUtil.getInt(key, 0) + 1);
        PLog.e(key + " " + (bean == null ? "" : bean.standard + "/" + bean.mistaken));
    }

    public MisPronShadowPopupView setType(int type) {
        this.type = type;
        return this;
    }

    /** The line at the top: which sound was read as which. */
    protected CharSequence getTitleText() {
        String head = "标准音 /" + StringUtil.empty(bean.standard).trim() + "/  你读成了 ";
        SpannableString text = new SpannableString(head + "/" + StringUtil.empty(bean.mistaken) + "/");
        text.setSpan(new ForegroundColorSpan(0xffff3636), head.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        tvTitle = new TextView(context);
        tvTitle.setText(getTitleText());
        tvTitle.setTextSize(16);
        root.addView(tvTitle);
        if (!StringUtil.isEmpty(bean.jiuTxt)) {
            TextView tvJiu = new TextView(context);
            tvJiu.setText(bean.jiuTxt);
            root.addView(tvJiu);
        }
        TextView tvListen = new TextView(context);
        tvListen.setText("听标准发音");
        tvListen.setPadding(0, pad / 2, 0, pad / 2);
        tvListen.setOnClickListener(v -> {
            String path = !StringUtil.isEmpty(bean.jiuVoice) ? bean.jiuVoice : bean.local_path;
            if (!StringUtil.isEmpty(path)) {
                ViewLogicUtil.soundPathVoice(v, path);
            }
        });
        root.addView(tvListen);
        waveLineView = new WaveLineView(context);
        waveLineView.setVisibility(View.INVISIBLE);
        root.addView(waveLineView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 3));
        tvRecord = new TextView(context);
        tvRecord.setText("跟读纠音");
        tvRecord.setGravity(Gravity.CENTER);
        tvRecord.setOnClickListener(v -> {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
            callBack.callback(tvRecord.isSelected() ? 2 : 1);
        });
        root.addView(tvRecord);
        tvResult = new TextView(context);
        root.addView(tvResult);
        getPopupImplView().addView(root);
    }

    public void startAnim() {
        if (tvRecord == null) {
            return;
        }
        tvRecord.setSelected(true);
        tvRecord.setText("点击停止");
        waveLineView.setVisibility(View.VISIBLE);
        waveLineView.startAnim();
    }

    public void stopAnim() {
        if (tvRecord == null) {
            return;
        }
        tvRecord.setSelected(false);
        tvRecord.setText("跟读纠音");
        waveLineView.setVisibility(View.INVISIBLE);
        waveLineView.stopAnim();
    }

    public void setVolume(int volume) {
        if (waveLineView != null) {
            waveLineView.setVolume(volume);
        }
    }

    /** The new attempt's score; a gain over the score that showed the fault is reported as 100 + gain. */
    public void setResult(ScoreBean scoreBean) {
        stopAnim();
        double now = ViewLogicUtil.getWordScore(scoreBean.getExam_score(), scoreBean.getItem_score());
        double before = bean.item_score > 0 ? bean.exam_score * 100 / bean.item_score : bean.exam_score;
        if (tvResult != null) {
            tvResult.setText("本次得分：" + Math.round(now));
        }
        int gain = (int) Math.round(now - before);
        if (gain > 0) {
            callBack.callback(100 + gain);
        }
    }
}
