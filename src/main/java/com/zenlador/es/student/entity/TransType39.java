/*
 * Builds and shows a type-39 question, where one info group and all its items form a single
 * QuestionEntity with one combined event script. addEvent creates the entity and has
 * createNormalEvent39Logical queue the events and set the tag and ids before appending it to the
 * shared list. initQuestion then renders the group image and lists every item in a single-choice
 * view.
 */
package com.zenlador.es.student.entity;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransPagerDetailActivity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.TransLogicPlayUtil;
import com.zenlador.es.student.view.SingleChoiceQuestionView;

import java.io.File;
import java.util.List;

public class TransType39 {
    public static void addEvent(ExerciseDeatailBean deatailBean, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, ExerciseListBean.ExerciseBean exerciseBean, List<QuestionEntity> mDatas, int i, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean data) {


        QuestionEntity<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> questionEntity = new QuestionEntity<>(2, data.getQs_type(), infoBean);
        questionEntity.setTitle(data.getQs_title());
        createNormalEvent39Logical(deatailBean, questionEntity, infoBean, exerciseBean, i, data, mDatas);
        mDatas.add(questionEntity);
    }

    public static void initQuestion(ViewHolder holder, QuestionEntity questionEntity, int postion, TransPagerDetailActivity view, ExerciseListBean.ExerciseBean exerciseBean) {

        holder.setText(R.id.tv_mian, questionEntity.getTitle())
                .setText(R.id.tv_page, questionEntity.getTag());
        RecyclerView recyclerView = holder.getView(R.id.rcv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view);
        recyclerView.setLayoutManager(linearLayoutManager);
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) questionEntity.getBean();
        if (StringUtil.isEmpty(infoBean.getInfo_content_img())) {
            holder.setVisible(R.id.iv_second, false);
        } else {
            holder.setVisible(R.id.iv_second, true);
            ImageView view1 = holder.getView(R.id.iv_second);
            ImageUtil.loadImageSinglePX(view, infoBean.getInfo_content_img(), exerciseBean, view1);

        }
        // The adapter's data is the group's own item list, and each row is bound to a
        // SingleChoiceQuestionView together with the exercise.
        recyclerView.setAdapter(new CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean>(view, R.layout.item_qs_single_choice, ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) questionEntity.getBean()).getItems()) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean infoBean, int postion) {
                SingleChoiceQuestionView sc = holder.getView(R.id.scqv);
                sc.setData(infoBean, exerciseBean);
            }
        });
    }


    /**
     * Queues, in order: the group's source_content, one look wait covering all items' prepare
     * time, the group's second audio, then each item's audio with its answer wait and tip, and
     * finally the finish event.
     */
    public static void createNormalEvent39Logical(ExerciseDeatailBean deatailBean, QuestionEntity<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> questionEntity, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, ExerciseListBean.ExerciseBean exerciseBean,
                                                         int i, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean data, List<QuestionEntity> retList) {
        int times1 = StringUtil.parseInt(infoBean.getInfo_repet_times());


        int times = times1;
        // Only this copy is raised from 0 to 1 for the first audio. The second-audio loop below
        // uses the raw times1, so a count of 0 queues no play of it.
        times = times == 0 ? 1 : times;

        if (!StringUtil.isEmpty(infoBean.getSource_content())) {

            // With no second audio, source_content repeats times; with one, it plays once.
            // Example: repeat '2' and no second audio gives two plays.
            int schedularInt = StringUtil.isEmpty(infoBean.getInfo_content_source_content()) ? times : 1;

            for (int k = 0; k < schedularInt; k++) {
                if (!StringUtil.isEmpty(infoBean.getSource_content())) {
                    TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), infoBean.getSource_content(), "正在播放录音 %s", 0);
                }
            }

        }
        TransLogicPlayUtil.addWaitEvent(questionEntity, String.valueOf(TransLogicPlayUtil.getTotalPrepareTime(infoBean.getItems())), "请看题 %s", 3);

        for (int k = 0; k < times1; k++) {
            if (!StringUtil.isEmpty(infoBean.getInfo_content_source_content())) {
                TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), infoBean.getInfo_content_source_content(), "正在播放录音 %s", 0);
            }
        }
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean : infoBean.getItems()) {

            if (!StringUtil.isEmpty(itemsBean.getSource_content())) {
                int timesItems = 0;

                timesItems = StringUtil.parseInt(itemsBean.getItem_repet_times(), 1);
                // The answer wait and the tip sit inside the repeat loop, so they follow every
                // play. A non-last item with repeat '2' queues play, wait, tip, play, wait, tip.
                for (int k = 0; k < timesItems; k++) {
                    TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), itemsBean.getSource_content(), "正在播放录音 %s", 0);
                    if (!StringUtil.isEmpty(itemsBean.getItem_answer_second())) {
                        TransLogicPlayUtil.addWaitEvent(questionEntity, itemsBean.getItem_answer_second(), "请作答 %s", 3);
                    }
                    // every item except the last is followed by the tip sound
                    if (infoBean.getItems().indexOf(itemsBean) != infoBean.getItems().size() - 1) {
                        if (!StringUtil.isEmpty(infoBean.getItem_tip_source_content())) {
                            // When the tip file is found under the exercise's local directory it
                            // is played; otherwise addDiDiEvent is queued in its place.
                            File flie = new File(TransLogicPlayUtil.getPlayPath(CardUtil.getLocalDirStr(exerciseBean), infoBean.getItem_tip_source_content()));
                            if (flie.exists()) {
                                TransLogicPlayUtil.addPlayEvent(questionEntity, CardUtil.getLocalDirStr(exerciseBean), infoBean.getItem_tip_source_content(), "正在播放录音 %s", 0);
                            } else {
                                TransLogicPlayUtil.addDiDiEvent(questionEntity, "提示音 %s", 4);
                            }
                        }
                    }

                }

            }

        }


        // The tag uses the caller's index i. The finish index is retList.size(), read before
        // addEvent appends the entity, so it equals the entity's position.
        questionEntity.setTag(SpannableStringUtil.getIndexTxt(i, data.getInfo().size()));
        questionEntity.setQs_type(data.getQs_type());
        questionEntity.setQs_id(data.getQs_id());

        TransLogicPlayUtil.addFinishEvent(questionEntity, retList.size());
    }
}
