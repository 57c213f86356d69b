/*
 * Builds one type-4 QuestionEntity per info group and appends it to the shared list. Its event
 * script is one wait for all items' prepare time, then the group audio, each item's audio, one
 * wait for all items' answer time, and finish.
 */
package com.zenlador.es.student.entity;

import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.TransLogicPlayUtil;

import java.util.List;

public class TransType4 {
    public static void addEvent(ExerciseDeatailBean deatailBean, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, ExerciseListBean.ExerciseBean exerciseBean, List<QuestionEntity> mDatas, int i, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean data) {
        QuestionEntity<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> questionEntity = new QuestionEntity<>(2, data.getQs_type(), infoBean);
        questionEntity.setTitle(data.getQs_title());

        TransLogicPlayUtil.addWaitEvent(questionEntity, String.valueOf(TransLogicPlayUtil.getTotalPrepareTime(infoBean.getItems())), "请看题 %s", 3);
        int schedular = StringUtil.parseInt(infoBean.getInfo_repet_times());
        // A group count of 0 is raised to 1, so the group audio plays at least once; '3' plays it
        // three times.
        schedular = schedular == 0 ? 1 : schedular;
        for (int k = 0; k < schedular; k++) {
            if (!StringUtil.isEmpty(infoBean.getSource_content())){
                TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), infoBean.getSource_content(), "正在播放录音 %s", 0);
            }

        }
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean : infoBean.getItems()) {
            if (!StringUtil.isEmpty(itemsBean.getSource_content())) {
                // Item audio without a count plays once; an item with a count of 0 is skipped.
                int schedular2 = StringUtil.parseInt(itemsBean.getItem_repet_times(), 1);
                for (int k = 0; k < schedular2; k++) {
                    TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), itemsBean.getSource_content(), "正在播放录音 %s", 0);

                }

            }

        }
        // A single answer wait covers every item at once and is queued only after all item audio.
        TransLogicPlayUtil.addWaitEvent(questionEntity, String.valueOf(TransLogicPlayUtil.getTotalAnswearTime(infoBean.getItems())), "请答题 %s", 4);
        questionEntity.setTag(SpannableStringUtil.getIndexTxt(i, data.getInfo().size()));
        questionEntity.setQs_type(data.getQs_type());
        questionEntity.setQs_id(data.getQs_id());

        // The finish index is read before the add, so it equals this entity's position in mDatas.
        TransLogicPlayUtil.addFinishEvent(questionEntity, mDatas.size());
        mDatas.add(questionEntity);
    }
}
