/*
 * Builds and binds a type-2601 question, which differs from type 26 in three ways. It has no
 * block-level audio and no preparation wait. Items of a block that is not last in its section are
 * followed by a double beep. addEvent queues the steps through TransLogicPlayUtil and appends the
 * entity to mDatas. saveRecordQuestion later consumes the entity's recording paths oldest first,
 * one per call, and stores each answer on the same entity.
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

public class TransType2601 {
    public static void addEvent(ExerciseDeatailBean exerciseDeatailBean, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, ExerciseListBean.ExerciseBean exerciseBean, List<QuestionEntity> mDatas, int i, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean pgDetail) {

        QuestionEntity<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> questionEntity = new QuestionEntity<>(2601, pgDetail.getQs_type(),infoBean);
        questionEntity.setTitle(pgDetail.getQs_title());
        questionEntity.setInfoBean(infoBean);
        questionEntity.setQs_type(pgDetail.getQs_type());
        questionEntity.setQs_id(pgDetail.getQs_id());
        // The position tag comes from index i and the number of info blocks in the section, as
        // shown in tv_page.
        questionEntity.setTag(SpannableStringUtil.getIndexTxt(i, pgDetail.getInfo().size()));

        // Per item: its audio repeated item_repet_times times, one beep, then the recording step.
        // No wait event is queued between the beep and the recording.
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean : infoBean.getItems()) {
            if (!StringUtil.isEmpty(itemsBean.getSource_content())) {
                //计算小题的朗读遍数配置
                int answer_times = StringUtil.parseInt(itemsBean.getItem_repet_times(), 1);
                for (int j = 0; j < answer_times; j++) {//播放遍数内容
                    TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), itemsBean.getSource_content(), "正在播放录音 %s", 0);
                }
            }
            //提示音
            TransLogicPlayUtil.addDiEvent(questionEntity, "提示音 %s", 4);
            //答题录音
            TransLogicPlayUtil.addRecordStopEvent(questionEntity, itemsBean, "正在录音 %s", 5, exerciseDeatailBean);
            // indexOf compares with equals and runs for every item, so each item of a non-last
            // block, its final item included, gets a trailing double beep. Example: with 3 blocks,
            // the block at index 1 adds a separator after each of its items and the block at index
            // 2 adds none. A block not found gives -1, which differs from size-1 unless the list
            // is empty.
            if(pgDetail.getInfo().indexOf(infoBean)!=pgDetail.getInfo().size()-1){
                //不是最后一题时，加入分隔提示音
                TransLogicPlayUtil.addDiDiEvent(questionEntity, "提示音 %s", 4);
            }
        }
        // Read before the add below, mDatas.size() is the index this entity will take.
        TransLogicPlayUtil.addFinishEvent(questionEntity, mDatas.size());
        mDatas.add(questionEntity);
    }

    /**
     * Same row layout as type 26: title and tag, then an image, info text and first-item text,
     * each hidden when empty.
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

        // A block without items leaves itemsBean null, which hides the item text.
        if (itemsBean==null||StringUtil.isEmpty(itemsBean.getItem_content())) {
            viewHolder.setVisible(R.id.tv_item_content, false);
        } else {
            viewHolder.setVisible(R.id.tv_item_content, true)
                    .setText(R.id.tv_item_content, itemsBean.getItem_content());
        }
    }

    /**
     * Returns null without touching the entity when itemsBean is null or no recording path
     * remains. Each successful call removes exactly one path, oldest first, and pairs it with the
     * item passed in.
     */
    public static AnswearEntity saveRecordQuestion( QuestionEntity questionEntity, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean, ExerciseDeatailBean exerciseDeatailBean) {
        if (itemsBean == null) {
            return null;
        }
        AnswearEntity answearEntity = new AnswearEntity();
        answearEntity.setStatus(2);
        Map<String, String> answearMap = new HashMap<>();
        answearMap.put("exam_attend_id", String.valueOf(exerciseDeatailBean.getExam_attend().getExam_attend_id()));
        answearMap.put("item_answer_type", "2");
        answearMap.put("item_id", itemsBean.getItem_id());
        answearMap.put("item_no", String.valueOf(itemsBean.getItem_no()));
        answearMap.put("item_score", itemsBean.getItem_score());
        answearMap.put("qs_id", questionEntity.getQs_id());
        answearMap.put("qs_type", questionEntity.getQs_type());
        // Needs at least one answer on the item; the first answer's content becomes both
        // item_answer and refText.
        answearMap.put("item_answer", itemsBean.getAnswers().get(0).getAnswer_content());
        Gson gson = new Gson();
        answearEntity.setAnswear(gson.toJson(answearMap));
        List<String> list = questionEntity.getRecordPaths();
        if (list.size() > 0) {
            // Removing the path rather than reading it keeps the next call from pairing the same
            // recording with another item.
            answearEntity.setPath(list.remove(0));
            Map<String, String> audioPramMap = answearEntity.getMap();
            audioPramMap.put("qType", String.valueOf(6));
            audioPramMap.put("refText", itemsBean.getAnswers().get(0).getAnswer_content());
            audioPramMap.put("attachAudioUrl", "1");
            audioPramMap.put("scale", itemsBean.getItem_score());
            audioPramMap.put("precision", "0.1");

        } else {
            // The answer JSON built above is discarded on this path.
            return null;
        }
        // Only answers paired with a recording are kept on the entity.
        questionEntity.getAnswearEntityList().add(answearEntity);
        return answearEntity;
    }

}
