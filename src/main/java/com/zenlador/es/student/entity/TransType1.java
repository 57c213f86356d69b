/*
 * Builds and renders one kind of listening question from exercise detail data. addEvent turns each
 * item of one info group into a QuestionEntity with an ordered list of events: a prepare wait, one
 * play event per repeat, an answer wait and a finish event. It then appends the entity to the
 * shared mDatas list. initQuestion fills a row while the question is being answered, and
 * initResult fills a result row with content, image, source audio with a toggleable transcript,
 * the question view and the scores. The running index and total on each tag are counted across all
 * items in the parent PaperDetailBean.
 */
package com.zenlador.es.student.entity;

import android.view.View;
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
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.view.ShortArticleQuestionView;
import com.zenlador.es.student.view.SingleChoiceQuestionView;

import java.util.List;

public class TransType1 {
    public static void addEvent(ExerciseDeatailBean detail, final ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, final ExerciseListBean.ExerciseBean item, List<QuestionEntity> mDatas, int index, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean mainBean) {

        // The total is counted once and cached with setItem_num, and 0 is taken to mean not yet
        // counted, so a paper with no items is recounted on every call. Groups whose items are
        // null add nothing; groups of 3, null and 2 items give 5.
        if (mainBean.getItem_num() == 0) {//汇总总题目数量

            int num = 0;
            for (int i = 0; i < mainBean.getInfo().size(); i++) {
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info = mainBean.getInfo().get(i);
                if (info.getItems() != null) {
                    num += info.getItems().size();
                }
            }
            mainBean.setItem_num(num);
        }


        // curIndex counts the items in groups before this one; with groups of 3, null and 2 items
        // and infoBean third, it is 3. If infoBean is not in the list, indexOf returns -1, the
        // break never fires, and curIndex becomes the full total.
        int first = mainBean.getInfo().indexOf(infoBean);
        int curIndex = 0;
        for (int i = 0; i < mainBean.getInfo().size(); i++) {
            if (first == i) break;
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info = mainBean.getInfo().get(i);
            if (info.getItems() != null) {
                curIndex += info.getItems().size();
            }
        }

        // Unlike the counting loops above, this loop assumes infoBean.getItems() is not null.
        for (int j = 0; j < infoBean.getItems().size(); j++) {//每一个题
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean.getItems().get(j);
            // View type 3 marks these entities; qs_type is passed to the constructor and then set
            // again with the same value.
            QuestionEntity entity = new QuestionEntity(3, mainBean.getQs_type(), itemsBean);
            entity.setTitle(mainBean.getQs_title());
            entity.setQs_type(mainBean.getQs_type());
            entity.setQs_id(mainBean.getQs_id());
            // The zero-based position curIndex + j and the total go to getIndexTxt; for example,
            // the second item of the group after 3 earlier items passes 4 and 5.
            entity.setTag(SpannableStringUtil.getIndexTxt(curIndex + j, mainBean.getItem_num()));
            //【等待接口】WaitEvent
            TransLogicPlayUtil.addWaitEvent(entity, itemsBean.getItem_prepare_second(), "请看题 %s", 3);
            //播放录音资源
            int times = 0;
            // A repeat count that is not an integer, including null, makes parseInt throw
            // NumberFormatException. The error is logged and times stays 0, so no play events are
            // added.
            try {
                times = Integer.parseInt(itemsBean.getItem_repet_times());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Each repeat adds a separate play event for the same source, so "2" plays it twice in
            // a row, after the prepare wait and before the answer wait.
            for (int i = 0; i < times; i++) {
                TransLogicPlayUtil.addPlayEvent(entity, CardUtil.getLocalDirStr(item), itemsBean.getSource_content(), "正在播放录音 %s", 0);
            }
            //【等待接口】WaitEvent
            TransLogicPlayUtil.addWaitEvent(entity, itemsBean.getItem_answer_second(), "请答题 %s", 4);
            // mDatas.size() is read before the add, so the finish event receives this entity's own
            // index in the list.
            TransLogicPlayUtil.addFinishEvent(entity, mDatas.size());
            mDatas.add(entity);
        }
    }


    public static void initQuestion(ViewHolder holder, final QuestionEntity bean, int index, final BaseWangActivity context, final ExerciseListBean.ExerciseBean item) {
        // The cast assumes the entity was built with an ItemsBean, as addEvent does.
        final ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean b = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean) bean.getBean();
        holder.setText(R.id.tv_mian, bean.getTitle()).setText(R.id.tv_page, bean.getTag());
        SingleChoiceQuestionView view = holder.getView(R.id.scqv);
        view.setData(b, item);
    }

    public static void initResult(final ViewHolder holder, final ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean firstInfoBean, final ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean b, final QuestionEntity tag, final ExerciseDeatailBean.ExamAttendResultBean resultBean, final ExerciseListBean.ExerciseBean item) {


        // Text and image are each shown only when their string is non-empty, and otherwise hidden,
        // so a reused row does not keep content from an earlier bind.
        if (!StringUtil.isEmpty(infoBean.getInfo_content())) {
            holder.setVisible(R.id.tv_content, true).setText(R.id.tv_content, infoBean.getInfo_content());
        } else {
            holder.setVisible(R.id.tv_content, false);
        }

        if (StringUtil.isEmpty(infoBean.getInfo_content_img())) {
            holder.setVisible(R.id.pv_image, false);
        } else {
            holder.setVisible(R.id.pv_image, true);
            ImageView pv_image = holder.getView(R.id.pv_image);
            ImageUtil.loadImageSinglePX(pv_image.getContext(), infoBean.getInfo_content_img(), item, pv_image);
        }


        // With source audio, the icon plays it on tap. If a transcript exists, tv_main_title
        // toggles it; if not, tv_main_title1 is shown instead. Without source audio, the icon and
        // the transcript are hidden.
        if (!StringUtil.isEmpty(b.getSource_content())) {
            holder.setVisible(R.id.iv_score_title, true);
            ImageView iv_score_title = holder.getView(R.id.iv_score_title);
            iv_score_title.setImageResource(R.drawable.icsvg_voice);
            holder.setOnClickListener(R.id.iv_score_title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewLogicUtil.soundTransVoice(v, b.getSource_content(), CardUtil.getLocalDirStr(item));
                }
            });

            if (!StringUtil.isEmpty(b.getSource_content_text())) {
                holder.setVisible(R.id.tv_main_title, true).setVisible(R.id.tv_main_title1, false);
                holder.setVisible(R.id.tv_voice_content, false);
                holder.setText(R.id.tv_voice_content, b.getSource_content_text());
                // Reset to unselected on every bind so the toggle state matches the transcript,
                // which was just hidden.
                holder.setSelect(R.id.tv_main_title, false);
                holder.setOnClickListener(R.id.tv_main_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection state doubles as the toggle: each tap flips it and shows or
                        // hides the transcript to match.
                        if (v.isSelected()) {
                            v.setSelected(false);
                            holder.setVisible(R.id.tv_voice_content, false);
                        } else {
                            v.setSelected(true);
                            holder.setVisible(R.id.tv_voice_content, true);
                        }
                    }
                });
            } else {
                holder.setVisible(R.id.tv_main_title, false).setVisible(R.id.tv_main_title1, true);
                holder.setVisible(R.id.tv_voice_content, false);
            }
        } else {
            holder.setVisible(R.id.tv_main_title, false).setVisible(R.id.tv_main_title1, true);
            holder.setVisible(R.id.iv_score_title, false);
            holder.setVisible(R.id.tv_voice_content, false);
        }
        String qs_content = StringUtil.empty(b.getItem_content());
        // The short article view is used only for qs_type 42 when the content ends in "." and is
        // shorter than 5 characters, as with "3."; "Pick." has length 5 and goes to the single
        // choice view.
        if (qs_content.endsWith(".") && qs_content.length() < 5 && "42".equals(tag.getQs_type())) {
            holder.setVisible(R.id.scqv, false).setVisible(R.id.saqv, true);
            ShortArticleQuestionView view = holder.getView(R.id.saqv);
            view.setData(b, false);
        } else {
            holder.setVisible(R.id.scqv, true).setVisible(R.id.saqv, false);
            SingleChoiceQuestionView view = holder.getView(R.id.scqv);
            view.setData(b, item, false);
            view.disQSVoice();
        }
        // The earned score and the item's full score are passed through StringUtil.Doublehalf and
        // shown with a 分 suffix; the full score gets a leading slash.
        holder.setText(R.id.tv_score, String.format("%s分", StringUtil.Doublehalf(resultBean.getExam_score())));
        holder.setText(R.id.tv_score_total, String.format("/%s分", StringUtil.Doublehalf(b.getItem_score())));
    }
}
