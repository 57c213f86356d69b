/*
 * Turns one info block of a type-26 question into a QuestionEntity holding an ordered event queue
 * built through TransLogicPlayUtil. It binds that entity to a list row and packages each recording
 * as an answer. addEvent has to run first: it queues the audio, wait, beep and record steps and
 * appends the entity to the shared mDatas list. saveRecordQuestion then takes the entity's
 * recorded file paths one per call, oldest first, and stores each resulting AnswearEntity back on
 * the same entity.
 */
package com.zenlador.es.student.entity;

import android.widget.ImageView;

import com.google.gson.Gson;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.AnswearEntity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.TransLogicPlayUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransType26 {
    public static void addEvent(ExerciseDeatailBean exerciseDeatailBean, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean question, ExerciseListBean.ExerciseBean exerciseBean, List<QuestionEntity> mDatas, int i, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean pgDetail) {
        QuestionEntity<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> questionEntity = new QuestionEntity<>(26, pgDetail.getQs_type(),question);
        questionEntity.setTitle(pgDetail.getQs_title());
        questionEntity.setInfoBean(question);
        questionEntity.setQs_type(pgDetail.getQs_type());
        questionEntity.setQs_id(pgDetail.getQs_id());
        // The tag is built from this block's index i and the number of info blocks in the paper
        // section; initQuestion later shows it in tv_page.
        questionEntity.setTag(SpannableStringUtil.getIndexTxt(i, pgDetail.getInfo().size()));
        //大题的朗读遍数，没有配置时为一
        int repeat_times = StringUtil.parseInt(question.getInfo_repet_times(), 1);
        //所有动作的任务执行
        if (!StringUtil.isEmpty(question.getSource_content())) {
            // The block's own source audio is queued only once, ahead of the repeated info content
            // audio, whatever repeat_times is.
            TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), question.getSource_content(), "正在播放录音 %s", 0);
        }

        if (!StringUtil.isEmpty(question.getInfo_content_source_content())) {
            // Example: an info repeat value of "2" queues the info content audio twice, one after
            // the other.
            for (int j = 0; j < repeat_times; j++) {
                TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), question.getInfo_content_source_content(), "正在播放录音 %s", 0);
            }
        }

        // Each item adds its own steps in list order: its audio, a preparation wait of
        // item_prepare_second, a beep, then a recording step. That step carries the item and
        // exerciseDeatailBean so the recording can be saved against them later. getItems() is
        // iterated directly, so it must not be null here.
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean : question.getItems()) {
            if (!StringUtil.isEmpty(itemsBean.getSource_content())) {
                //计算小题的朗读遍数配置
                int answer_times = StringUtil.parseInt(itemsBean.getItem_repet_times(), 1);
                for (int j = 0; j < answer_times; j++) {//播放遍数内容
                    TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), itemsBean.getSource_content(), "正在播放录音 %s", 0);
                }
            }
            //题目准备时长
            TransLogicPlayUtil.addWaitEvent(questionEntity, itemsBean.getItem_prepare_second(), "请看题 %s", 3);
            //提示音
            TransLogicPlayUtil.addDiEvent(questionEntity, "提示音 %s", 4);
            //答题录音
            TransLogicPlayUtil.addRecordStopEvent(questionEntity, itemsBean, "正在录音 %s", 5, exerciseDeatailBean);
        }
        // mDatas.size() is read before the add on the next line, so the finish event receives the
        // index this entity is about to take in mDatas; swapping the two lines would shift that
        // index by one.
        TransLogicPlayUtil.addFinishEvent(questionEntity, mDatas.size());
        mDatas.add(questionEntity);
    }

    /**
     * Only the first item's text is shown. The image, info text and item text views each get their
     * visibility set in both branches, so a reused holder never keeps content from another
     * question visible.
     */
    public static void initQuestion(ViewHolder viewHolder, QuestionEntity questionEntity, int position, BaseWangActivity mContext, ExerciseListBean.ExerciseBean bean) {
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) questionEntity.getBean();
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean=null;
        if(infoBean.getItems()!=null&&infoBean.getItems().size()>0){
            itemsBean= infoBean.getItems().get(0);
        }
        viewHolder.setText(R.id.tv_mian, questionEntity.getTitle())
                .setText(R.id.tv_page, questionEntity.getTag());
        if (StringUtil.isEmpty(infoBean.getInfo_content_img())) {
            viewHolder.setVisible(R.id.iv_second, false);
        } else {
            viewHolder.setVisible(R.id.iv_second, true);
            ImageView iv_second = viewHolder.getView(R.id.iv_second);
            ImageUtil.loadImageSinglePX(mContext, infoBean.getInfo_content_img(), bean, iv_second);
        }
        if (StringUtil.isEmpty(infoBean.getInfo_content())) {
            viewHolder.setVisible(R.id.tv_info_content, false);
        } else {
            viewHolder.setVisible(R.id.tv_info_content, true)
                    .setText(R.id.tv_info_content, infoBean.getInfo_content());
        }
        // itemsBean is still null when the block has no items, and that case hides the item text
        // instead of dereferencing it.
        if (itemsBean==null||StringUtil.isEmpty(itemsBean.getItem_content())) {
            viewHolder.setVisible(R.id.tv_item_content, false);
        } else {
            viewHolder.setVisible(R.id.tv_item_content, true)
                    .setText(R.id.tv_item_content, itemsBean.getItem_content());
        }

    }
    /**
     * Returns null, adding nothing, when itemsBean is null or no recording path is waiting.
     * Otherwise it removes the oldest path from the entity's list, so items must be passed in the
     * order their recordings were made for each path to match its item.
     */
    public static AnswearEntity saveRecordQuestion(QuestionEntity questionEntity, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean, ExerciseDeatailBean exerciseDeatailBean){
        if (itemsBean == null) {
            return null;
        }
        AnswearEntity answearEntity = new AnswearEntity();
        // Every answer built here gets status 2 and item_answer_type "2", whatever the item.
        answearEntity.setStatus(2);
        Map<String, String> answearMap = new HashMap<>();
        answearMap.put("exam_attend_id", String.valueOf(exerciseDeatailBean.getExam_attend().getExam_attend_id()));
        answearMap.put("item_answer_type", "2");
        answearMap.put("item_id", itemsBean.getItem_id());
        answearMap.put("item_no", String.valueOf(itemsBean.getItem_no()));
        answearMap.put("item_score", itemsBean.getItem_score());
        answearMap.put("qs_id", questionEntity.getQs_id());
        answearMap.put("qs_type", questionEntity.getQs_type());
        // The item must carry at least one answer: the first answer's content is used both as
        // item_answer here and as refText below.
        answearMap.put("item_answer", itemsBean.getAnswers().get(0).getAnswer_content());
        Gson gson = new Gson();
        // Gson turns the map into a JSON object of string values; because it is a HashMap, the key
        // order in that string is not fixed.
        answearEntity.setAnswear(gson.toJson(answearMap));
        List<String> list = questionEntity.getRecordPaths();
        // When no path is waiting, the JSON built above is thrown away and nothing is added to the
        // answer list.
        if (list.size() > 0) {
            //取出下一个录音文件路径
            answearEntity.setPath(list.remove(0));
            Map<String, String> audioPramMap = answearEntity.getMap();
            audioPramMap.put("qType", String.valueOf(6));
            audioPramMap.put("refText", itemsBean.getAnswers().get(0).getAnswer_content());
            audioPramMap.put("attachAudioUrl", "1");
            // scale takes the item score as is, so an item worth "5" is sent with scale "5".
            audioPramMap.put("scale", itemsBean.getItem_score());
            audioPramMap.put("precision", "0.1");

        } else {
            return null;
        }
        // Only answers that received a recording path are kept on the entity.
        questionEntity.getAnswearEntityList().add(answearEntity);
        return answearEntity;
    }
}
