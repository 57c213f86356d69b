package com.zenlador.es.student.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.MisPronBean;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.manage.AudioPlayerManager;

/**
 * 纠音弹窗：说明发错的音，可听标准音、再录一次；再录的得分比原来高时回调 100 + 提升的分数。
 * 回调：1 开始录音，2 停止录音。
 */
public class MisPronShadowPopupView extends BottomPopupView {

    protected MisPronBean bean;
    protected MyCallBack<Integer> callBack;
    protected int type;
    protected boolean recording;
    protected TextView tvTitle;
    protected TextView tvInfo;
    protected TextView tvRecord;
    protected TextView tvResult;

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
        tvTitle = findViewById(R.id.tv_title);
        tvInfo = findViewById(R.id.tv_info);
        tvRecord = findViewById(R.id.tv_record);
        tvResult = findViewById(R.id.tv_result);
        tvTitle.setText(getTitleText());
        tvInfo.setText(getInfoText());
        findViewById(R.id.tv_stand).setOnClickListener(v -> {
            if (!StringUtil.isEmpty(bean.local_path)) {
                AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).playMusic(bean.local_path);
            }
        });
        tvRecord.setOnClickListener(v -> callBack.callback(recording ? 2 : 1));
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
    }

    protected CharSequence getTitleText() {
        return "/" + StringUtil.empty(bean.standard).trim() + "/";
    }

    protected CharSequence getInfoText() {
        return bean.phone_ss != null ? bean.phone_ss : "你把 /" + StringUtil.empty(bean.standard).trim() + "/ 发成了 /" + StringUtil.empty(bean.mistaken) + "/";
    }

    public void startAnim() {
        recording = true;
        if (tvRecord != null) {
            tvRecord.setText("停止");
        }
    }

    public void stopAnim() {
        recording = false;
        if (tvRecord != null) {
            tvRecord.setText("再读一次");
        }
    }

    public void setVolume(int volume) {
        if (tvRecord != null && recording) {
            tvRecord.setText("停止 " + volume);
        }
    }

    /**
     * 再读一次的得分
     */
    public void setResult(ScoreBean scoreBean) {
        stopAnim();
        int score = (int) StringUtil.parseDouble(scoreBean.getExam_score());
        tvResult.setText(String.format("本次得分 %s 分", score));
        int step = score - (int) bean.exam_score;
        if (step > 0) {
            callBack.callback(100 + step);
        }
    }
}
