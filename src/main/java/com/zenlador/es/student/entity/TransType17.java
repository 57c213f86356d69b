/*
 * Turns each item of a recording question block into its own question entry, then fills a list row
 * with that entry's text and images. addEvent builds one QuestionEntity per item, attaches a
 * sequence of playback, wait, beep, record and finish events in the order they should run, and
 * appends it to the shared list. initQuestion later reads the same entity's info block and item
 * back to show or hide the row's views.
 */
package com.zenlador.es.student.entity;

import android.widget.ImageView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.TransLogicPlayUtil;

import java.util.List;

/**
 * 录音题
 */
public class TransType17 {
    /**
     * Events are queued in this order: shared audio (first item only), preparation wait, item
     * audio, beep, record-stop, finish. The finish event receives mDatas.size() before the add on
     * the last line, so it holds the question's own position; with 4 entries already present,
     * items 0 and 1 get 4 and 5.
     */
    public static void addEvent(ExerciseDeatailBean pager, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infodd, ExerciseListBean.ExerciseBean exerciseBean, List<QuestionEntity> mDatas, int time, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean) {
        for (int i = 0; i < infodd.getItems().size(); i++) {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infodd.getItems().get(i);
            QuestionEntity question = new QuestionEntity(17, paperDetailBean.getQs_type(), itemsBean);
            question.setTitle(paperDetailBean.getQs_title());
            question.setInfoBean(infodd);
            question.setQs_type(paperDetailBean.getQs_type());
            question.setQs_id(paperDetailBean.getQs_id());
            // The tag comes from the item's index and the total item count, so each question in
            // the block gets its own label.
            question.setTag(SpannableStringUtil.getIndexTxt(i, infodd.getItems().size()));
            // The shared audio is queued only before the first item; without info content audio it plays once
            if (i == 0) {
                String count = infodd.getInfo_repet_times();
                // The same num repeats both shared audio sources, so when both are present and the
                // repeat count is "2", the first question gets 4 play events: source_content
                // twice, then the info content audio twice.
                int num = StringUtil.parseInt(count, 1);
                if (!StringUtil.isEmpty(infodd.getSource_content())) {
                    if(StringUtil.isEmpty(infodd.getInfo_content_source_content()))
                        num=1;
                    for (int j = 0; j < num; j++)
                        TransLogicPlayUtil.addPlayEvent(question, CardUtil.getLocalDirStr(exerciseBean), infodd.getSource_content(), "正在播放录音 %s", 0);
                }
                // This runs whether or not source_content was empty, so info content audio alone
                // still plays num times.
                if(!StringUtil.isEmpty(infodd.getInfo_content_source_content())) {
                    for (int j = 0; j < num; j++)
                        TransLogicPlayUtil.addPlayEvent(question, CardUtil.getLocalDirStr(exerciseBean), infodd.getInfo_content_source_content(), "正在播放录音 %s", 0);
                }
            }
            // Every item gets its own preparation wait, even when it has no audio of its own.
            TransLogicPlayUtil.addWaitEvent(question, itemsBean.getItem_prepare_second(), "请看题 %s", 3);
            if (!StringUtil.isEmpty(itemsBean.getSource_content())) {
                String itemcount = itemsBean.getItem_repet_times();
                // Like the shared audio, a missing repeat count plays the item audio once.
                int itemnum = StringUtil.parseInt(itemcount, 1);
                for (int j = 0; j < itemnum; j++)
                    TransLogicPlayUtil.addPlayEvent(question, CardUtil.getLocalDirStr(exerciseBean), itemsBean.getSource_content(), "正在播放录音 %s", 0);
            }
            TransLogicPlayUtil.addDiEvent(question, "提示音 %s", 4);
            // The record-stop event is given the item and the whole paper, so recording comes only
            // after the beep.
            TransLogicPlayUtil.addRecordStopEvent(question, itemsBean, "正在录音 %s", 5, pager);
            TransLogicPlayUtil.addFinishEvent(question, mDatas.size());
            mDatas.add(question);
        }
    }

    /**
     * The cast expects the entity's bean to be the ItemsBean set by addEvent's constructor; an
     * entity built from another bean type would throw here.
     */
    public static void initQuestion(ViewHolder holder, QuestionEntity questionEntity, int postion, BaseWangActivity view, ExerciseListBean.ExerciseBean exerciseBean) {
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infodd = questionEntity.getInfoBean();
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean) questionEntity.getBean();
        holder.setText(R.id.tv_mian, questionEntity.getTitle()).setText(R.id.tv_page, questionEntity.getTag());
        // Each optional view is set visible or hidden on both branches, so a row bound before
        // keeps no image or text from an earlier question.
        if(StringUtil.isEmpty(infodd.getInfo_content_img())){
            holder.setVisible(R.id.iv_second,false);
        }else{
            holder.setVisible(R.id.iv_second,true);
            ImageView viewById = holder.getView(R.id.iv_second);
            ImageUtil.loadImageSinglePX(view,infodd.getInfo_content_img(), exerciseBean,viewById);
        }
        if (StringUtil.isEmpty(infodd.getInfo_content()))
            holder.setVisible(R.id.tv_info_content, false);
        else
            holder.setVisible(R.id.tv_info_content, true).setText(R.id.tv_info_content, infodd.getInfo_content());


        if (StringUtil.isEmpty(itemsBean.getItem_content()))
            holder.setVisible(R.id.tv_item_content, false);
        else
            holder.setVisible(R.id.tv_item_content, true).setText(R.id.tv_item_content, itemsBean.getItem_content());

        if (StringUtil.isEmpty(itemsBean.getImg_source_content()))
            holder.setVisible(R.id.iv_item_img, false);
        else {
            holder.setVisible(R.id.iv_item_img, true);
            ImageView viewById = holder.getView(R.id.iv_item_img);
            // The item image goes through loadLocal, while the info image above uses
            // loadImageSinglePX. Both take the exercise bean.
            ImageUtil.loadLocal(view, itemsBean.getImg_source_content(),exerciseBean, viewById);
        }

    }

}
