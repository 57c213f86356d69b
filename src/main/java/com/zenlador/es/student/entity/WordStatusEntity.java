/*
 * Binding state for one word or sentence row: plain and coloured text in English and Chinese, a
 * hidden flag, a recording flag, nested article items, and the exercise and history beans it
 * belongs to. setBoolean drives visibility and stops shared audio when a row tagged "1" is
 * revealed. setExhb and setExhb1 both store the history bean but move obs_historyBean in opposite
 * directions, positive for setExhb and negative for setExhb1. Observers can thus tell which setter
 * fired last and how many times in a row.
 */
package com.zenlador.es.student.entity;

import android.text.SpannableString;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseHistoryBean;
import com.zenlador.es.student.bean.InfoParagraph;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

import java.util.ArrayList;
import java.util.List;

public class WordStatusEntity {
    public int type = 0;
    public CommonBindAdapter adapter;
    public ObservableInt status = new ObservableInt(0);
    public ObservableField<CharSequence> str = new ObservableField<>("");//单词
    public ObservableField<SpannableString> spanStr = new ObservableField<>(new SpannableString(""));//加颜色的单词
    public ObservableField<SpannableString> spanStrZh = new ObservableField<>(new SpannableString(""));//加颜色的中文
    public SpannableString normal;
    public SpannableString normalZh;
    public ObservableBoolean hide = new ObservableBoolean(false);
    public ObservableField<String> tag = new ObservableField<>("");
    public ObservableInt record = new ObservableInt(0);//录音评测
    public boolean isRecord = false;
    public List<ArticleItemEntity> list = new ArrayList<>();
    public List<String> pronStringList = new ArrayList<>();


    public String allzh;
    public String allen;

    /**
     * hide stores the inverse of v, so setBoolean(true) shows the row; playback stops only on a
     * hidden-to-shown change of a row tagged "1".
     */
    public void setBoolean(boolean v) {
        if (hide.get() && v && "1".equals(tag.get())) {
            //由隐藏切换为显示时停止播放
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        }
        hide.set(!v);
    }

    private InfoParagraph infoParagraph;
    private ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean;
    private ObservableInt obs_historyBean;
    private ExerciseHistoryBean exhb;
    private ExerciseHistoryBean.LastBean currentHistoryBean;

    public String user_answear;

    public ExerciseHistoryBean getExhb() {
        return exhb;
    }

    public ExerciseHistoryBean.LastBean getCurrentHistoryBean() {
        return currentHistoryBean;
    }

    public void setCurrentHistoryBean(ExerciseHistoryBean.LastBean currentHistoryBean) {
        this.currentHistoryBean = currentHistoryBean;
    }

    /**
     * The first call only creates the counter at 0; later calls add one while it is non-negative
     * and reset it to 1 after setExhb1 made it negative. Sequence: 0, 1, then setExhb1 gives -1,
     * -2, and setExhb again gives 1.
     */
    public void setExhb(ExerciseHistoryBean exhb) {
        this.exhb = exhb;
        if (this.obs_historyBean == null) {
            this.obs_historyBean = new ObservableInt(0);
        } else {
            if (this.obs_historyBean.get() >= 0) {
                this.obs_historyBean.set(this.obs_historyBean.get() + 1);
            } else {
                this.obs_historyBean.set(1);
            }
        }
    }

    /**
     * 设置历史数据，计数取负值以区别于 setExhb
     */
    public void setExhb1(ExerciseHistoryBean exhb) {
        // Counts the other way from setExhb: starts at -1, then -2, -3, and resets to -1 if the
        // counter was zero or positive.
        this.exhb = exhb;
        if (this.obs_historyBean == null) {
            this.obs_historyBean = new ObservableInt(-1);
        } else {
            if (this.obs_historyBean.get() < 0) {
                this.obs_historyBean.set(this.obs_historyBean.get() - 1);
            } else {
                this.obs_historyBean.set(-1);
            }
        }
    }

    public ObservableInt getObs_historyBean() {
        return obs_historyBean;
    }

    /**
     * Replacing the counter object means later setExhb or setExhb1 calls count on from the new
     * object's value.
     */
    public void setObs_historyBean(ObservableInt obs_historyBean) {
        this.obs_historyBean = obs_historyBean;
    }

    public ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean) {
        this.infoBean = infoBean;
    }

    public InfoParagraph getInfoParagraph() {
        return infoParagraph;
    }

    /**
     * This overload stores the InfoParagraph, not infoBean; it is the value getInfoParagraph
     * returns.
     */
    public void setInfoBean(InfoParagraph infoParagraph) {
        this.infoParagraph = infoParagraph;
    }

    public boolean isHomeWork = false;
}
