/*
 * Builds and displays question entries of type 42. addEvent creates a QuestionEntity from the
 * paper detail, hands it to TransType3 for the shared setup, then appends it to the caller's list.
 * initQuestion binds the answering view: title, optional info text and image, and a nested
 * RecyclerView whose row layout is chosen from each item's first answer. initResult binds the
 * review view: content, a voice button with an optional transcript toggle, a short article or
 * single choice item view, and the scores.
 */
package com.zenlador.es.student.entity;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemCommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemTypeSupport;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.view.ShortArticleQuestionView;
import com.zenlador.es.student.view.SingleChoiceQuestionView;

import java.util.List;

public class TransType42 {

    public static void addEvent(ExerciseDeatailBean bean,
                                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean,
                                ExerciseListBean.ExerciseBean exerciseBean, List<QuestionEntity> list, int index,
                                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean info1) {
        // The entity is tagged 42 while its qs_type comes from the paper detail; initResult later
        // tests that qs_type against "42" before it will show the short article view.
        QuestionEntity qs1 = new QuestionEntity<>(42, info1.getQs_type(), infoBean);
        qs1.setTitle(info1.getQs_title());
        // qs1 is added to the list only after createNormalEvent3Logical has worked on it.
        TransType3.createNormalEvent3Logical(bean, qs1, infoBean, exerciseBean, index, info1, list);
        list.add(qs1);
    }

    public static void initQuestion(ViewHolder holder, QuestionEntity questionEntity, int postion,
                                    BaseWangActivity mContext, ExerciseListBean.ExerciseBean mCardInfo) {
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info1 = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) questionEntity.getBean();
        holder.setText(R.id.tv_mian, questionEntity.getTitle())
                .setText(R.id.tv_page, questionEntity.getTag());
        // The info text and image are each shown only when their value is non-empty and hidden
        // otherwise, so a bind never leaves stale content visible.
        if (StringUtil.isEmpty(info1.getInfo_content())) {
            holder.setVisible(R.id.tv_info_context, false);
        } else {
            holder.setVisible(R.id.tv_info_context, true)
                    .setText(R.id.tv_info_context, info1.getInfo_content());

        }
        if (StringUtil.isEmpty(((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) questionEntity.getBean()).getInfo_content_img())) {
            holder.setVisible(R.id.iv_second, false);
        } else {

            holder.setVisible(R.id.iv_second, true);

            ImageView view = holder.getView(R.id.iv_second);
            ImageUtil.loadImageSinglePX(mContext, ((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) questionEntity.getBean()).getInfo_content_img(), mCardInfo, view);
        }
        // Each bind gives the list a new layout manager and a new adapter over info1's items.
        RecyclerView view = holder.getView(R.id.rcv_list);
        view.setLayoutManager(new LinearLayoutManager(mContext));
        MultiItemCommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> adapter = new MultiItemCommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean>(mContext, info1.getItems(), new
                MultiItemTypeSupport<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean>() {

                    @Override
                    public int getLayoutId(int itemType) {
                        // Type 2 gets the short article row; types 0 and 1 share the single choice
                        // layout, so they differ only in how getItemViewType reached them.
                        switch (itemType) {
                            case 2:
                                return R.layout.item_qs_short_article_choice;
                            case 0:
                            case 1:
                            default:
                                return R.layout.item_qs_single_choice;
                        }
                    }

                    // 1: answer source type "2"; 2: first answer has no content (short article); 0: otherwise
                    @Override
                    public int getItemViewType(int postion, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean) {

                        // Only the first answer is inspected, and the source type check comes
                        // before the content check. For example, an answer with source type "2"
                        // and empty content gets type 1, not 2. An item with no answers falls
                        // through to 0.
                        if (itemsBean.getAnswers().size() > 0) {
                            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean bean = itemsBean.getAnswers().get(0);
                            if ("2".equals(bean.getSource_type())) {
                                return 1;
                            }
                            if (StringUtil.isEmpty(bean.getAnswer_content())) {
                                return 2;
                            }
                        }

                        return 0;
                    }
                }) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean infoBean1, int postion) {
                // The type here is the one getItemViewType chose. Both branches look up R.id.scqv,
                // so each row layout must give its question view that id, with the class the cast
                // expects.
                if (getItemViewType(postion) == 2) {
                    ShortArticleQuestionView saqv = holder.getView(R.id.scqv);
                    saqv.setData(infoBean1);
                } else {
                    SingleChoiceQuestionView scqv = holder.getView(R.id.scqv);
                    scqv.setData(infoBean1, mCardInfo);
                }
            }
        };

        view.setAdapter(adapter);
    }


    public static void initResult(ViewHolder holder,
                                  ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean,
                                  ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info1,
                                  ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean,
                                  QuestionEntity questionEntity, ExerciseDeatailBean.ExamAttendResultBean
                                          resultBean, ExerciseListBean.ExerciseBean mCardInfo) {

        // The content text and image follow the same rule as in initQuestion: each is shown only
        // when its value is non-empty.
        if (!StringUtil.isEmpty(infoBean.getInfo_content())) {
            holder.setVisible(R.id.tv_content, true)
                    .setText(R.id.tv_content, infoBean.getInfo_content());

        } else {
            holder.setVisible(R.id.tv_content, false);
        }
        if (StringUtil.isEmpty(infoBean.getInfo_content_img())) {
            holder.setVisible(R.id.pv_image, false);
        } else {

            holder.setVisible(R.id.pv_image, true);
            ImageView view = holder.getView(R.id.pv_image);
            ImageUtil.loadImageSinglePX(view.getContext(), infoBean.getInfo_content_img(), mCardInfo, view);

        }
        // The voice icon appears only when there is source content. A tap plays it from the card's
        // local directory.
        if (!StringUtil.isEmpty(infoBean.getInfo_content_source_content())) {
            holder.setVisible(R.id.iv_score_title, true);
            ((ImageView) holder.getView(R.id.iv_score_title)).setImageResource(R.drawable.icsvg_voice);
            holder.setOnClickListener(R.id.iv_score_title, v -> ViewLogicUtil.soundTransVoice(v, infoBean.getInfo_content_source_content(), CardUtil.getLocalDirStr(mCardInfo)));
            if (!StringUtil.isEmpty(infoBean.getInfo_content_source_text())) {
                // When a transcript exists, tv_main_title acts as a toggle and the transcript
                // starts hidden. Without source content or a transcript, tv_main_title1 is shown
                // instead.
                holder.setVisible(R.id.tv_main_title, true).setVisible(R.id.tv_main_title1, false);
                holder.setVisible(R.id.tv_voice_content, false);

                holder.setText(R.id.tv_voice_content, infoBean.getInfo_content_source_text());
                // The title is reset to unselected on every bind, so its state matches the hidden
                // transcript. Each tap then flips both the selection and the transcript's
                // visibility together.
                holder.setSelect(R.id.tv_main_title, false);
                holder.setOnClickListener(R.id.tv_main_title, v -> {

                    if (v.isSelected()) {
                        v.setSelected(false);

                        holder.setVisible(R.id.tv_voice_content, false);
                    } else {
                        v.setSelected(true);

                        holder.setVisible(R.id.tv_voice_content, true);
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
        String Answer_content = StringUtil.empty(itemsBean.getItem_content());
        // a short item content ending in "." is shown as a short article question
        if (Answer_content.endsWith(".") && Answer_content.length() < 5 && "42".equals(questionEntity.getQs_type())) {
            // Exactly one of the two item views is visible on each bind.
            holder.setVisible(R.id.scqv, false).setVisible(R.id.saqv, true);
            ShortArticleQuestionView saview = holder.getView(R.id.saqv);
            saview.setData(itemsBean, false);
        } else {
            holder.setVisible(R.id.scqv, true).setVisible(R.id.saqv, false);
            SingleChoiceQuestionView view = holder.getView(R.id.scqv);
            view.setData(itemsBean, mCardInfo, false);
            // The item's own voice control is set up only when it has source content and is
            // explicitly disabled otherwise.
            if (!StringUtil.isEmpty(itemsBean.getSource_content()))
                view.setQSVoice(itemsBean.getSource_content(), mCardInfo);
            else
                view.disQSVoice();
        }

        // The earned score and the item's full score are both passed through Doublehalf. They are
        // shown as "x分" followed by "/y分".
        holder.setText(R.id.tv_score, String.format("%s分", StringUtil.Doublehalf(resultBean.getExam_score())));
        holder.setText(R.id.tv_score_total, String.format("/%s分", StringUtil.Doublehalf(itemsBean.getItem_score())));
    }

}
