/*
 * Builds and binds a question whose info block is shown as a list of single-choice items. The
 * whole block shares one preparation wait and one answer wait, with no per-item recording steps.
 * addEvent creates the entity and hands all event queuing, plus tag and id setup, to
 * createNormalEvent3Logical before appending it to mDatas. initQuestion later binds the entity to
 * a row holding a nested list with one SingleChoiceQuestionView per item.
 */
package com.zenlador.es.student.entity;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.TransLogicPlayUtil;
import com.zenlador.es.student.view.SingleChoiceQuestionView;

import java.util.List;

public class TransType3 {
    public static void addEvent(ExerciseDeatailBean exerciseDeatailBean, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, ExerciseListBean.ExerciseBean exerciseBean, List<QuestionEntity> mDatas, int i, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean pgDetail) {
        // The entity is created with type code 2, not 3. Its tag, qs_type and qs_id are filled in
        // by createNormalEvent3Logical.
        QuestionEntity<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> questionEntity1 = new QuestionEntity<>(2, pgDetail.getQs_type(),infoBean);
        questionEntity1.setTitle(pgDetail.getQs_title());
        createNormalEvent3Logical(exerciseDeatailBean,questionEntity1, infoBean, exerciseBean, i, pgDetail,mDatas);
        // Adding only after the helper returns keeps mDatas.size() inside it equal to this
        // entity's future index.
        mDatas.add(questionEntity1);
    }

    public static void initQuestion(ViewHolder viewHolder, QuestionEntity questionEntity, int position, BaseWangActivity mContext, ExerciseListBean.ExerciseBean bean) {
        viewHolder.setText(R.id.tv_mian, questionEntity.getTitle())
                .setText(R.id.tv_page, questionEntity.getTag());
        RecyclerView recyclerView = viewHolder.getView(R.id.rcv_list);
        // A new LinearLayoutManager and adapter are set on every bind, so the nested list shows
        // the items of whichever question is currently bound.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (StringUtil.isEmpty(((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) questionEntity.getBean()).getInfo_content_img())) {
            viewHolder.setVisible(R.id.iv_second, false);
        } else {
            viewHolder.setVisible(R.id.iv_second, true);

            ImageView iv_second = viewHolder.getView(R.id.iv_second);
            ImageUtil.loadImageSinglePX(mContext, ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) questionEntity.getBean()).getInfo_content_img(), bean, iv_second);

        }
        // Each item of the block becomes one item_qs_single_choice row, filled through
        // SingleChoiceQuestionView.setData with the exercise bean.
        recyclerView.setAdapter(new CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean>(mContext, R.layout.item_qs_single_choice, ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) questionEntity.getBean()).getItems()) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean infoBean, int postion) {
                SingleChoiceQuestionView sv_question_v = holder.getView(R.id.scqv);
                sv_question_v.setData(infoBean, bean);
            }
        });
    }

    /**
     * Queues events in a fixed order: block audio, one preparation wait, the info content audio,
     * each item's audio, one answer wait, then the finish event. It also sets the tag, qs_type and
     * qs_id on info.
     */
    public static void createNormalEvent3Logical(ExerciseDeatailBean exerciseDeatailBean,QuestionEntity<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> info, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean itemInfo, ExerciseListBean.ExerciseBean exerciseBean, int i, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean pgDetail, List<QuestionEntity> mDatas) {
        //计算大题的朗读遍数，大题音频没有配置时默认为一
        int InfoTotlerLoopTimes = StringUtil.parseInt(itemInfo.getInfo_repet_times());
        // Both the question audio and the info audio loop below use this fallback to 1, so a
        // count of 0 plays the audio once.
        int defaultLoopTimes = InfoTotlerLoopTimes == 0 ? 1 : InfoTotlerLoopTimes;
        if (!StringUtil.isEmpty(itemInfo.getSource_content())) {
            // Example: a repeat of "3" with info content audio present plays the block audio once
            // and the info content three times. With no info content audio, the block audio plays
            // three times instead.
            int loop = StringUtil.isEmpty(itemInfo.getInfo_content_source_content()) ? defaultLoopTimes : 1;
            for (int j = 0; j < loop; j++) {
                if (!StringUtil.isEmpty(itemInfo.getSource_content())) {//大题公共部分
                    TransLogicPlayUtil.addPlayEvent(info, CardUtil.getLocalDirStr(exerciseBean), itemInfo.getSource_content(), "正在播放录音 %s", 0);
                }
            }
        }
        //待机阶段
        TransLogicPlayUtil.addWaitEvent( info,String.valueOf(TransLogicPlayUtil.getTotalPrepareTime(itemInfo.getItems())) , "请看题 %s", 3);

        for (int j = 0; j < defaultLoopTimes; j++) {
            //检查大题的填充内容是否存在
            if (!StringUtil.isEmpty(itemInfo.getInfo_content_source_content())) {
                TransLogicPlayUtil.addPlayEvent(info, CardUtil.getLocalDirStr(exerciseBean), itemInfo.getInfo_content_source_content(), "正在播放录音 %s", 0);
            }
        }
        //子题录音
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean : itemInfo.getItems()) {
            if (!StringUtil.isEmpty(itemsBean.getSource_content())) {
                int answer_times = StringUtil.parseInt(itemsBean.getItem_repet_times(), 1);
                for (int j = 0; j < answer_times; j++) {
                    TransLogicPlayUtil.addPlayEvent(info, CardUtil.getLocalDirStr(exerciseBean), itemsBean.getSource_content(), "正在播放录音 %s", 0);
                }
            }
        }
        // One answer wait follows all item audio. Its length is whatever getTotalAnswearTime
        // returns for the same items, passed as a string.
        TransLogicPlayUtil.addWaitEvent( info,String.valueOf(TransLogicPlayUtil.getTotalAnswearTime(itemInfo.getItems())) , "请答题 %s", 4);
        info.setTag(SpannableStringUtil.getIndexTxt(i, pgDetail.getInfo().size()));
        info.setQs_type(pgDetail.getQs_type());
        info.setQs_id(pgDetail.getQs_id());
        // mDatas does not yet contain info, because addEvent adds it after this returns, so
        // mDatas.size() is the index info will take.
        TransLogicPlayUtil.addFinishEvent(info, mDatas.size());

    }
}
