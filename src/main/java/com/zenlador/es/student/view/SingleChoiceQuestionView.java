/*
 * Shows one single-choice question: a title, a list of lettered answer options, and an optional
 * sound button. init(ViewGroup) finds the views and builds one adapter over the shared list field,
 * and setData refills that list and refreshes it, so setData must come after init. In answering
 * mode a tap checks exactly one option. In review mode no click listener is set, and each option
 * is styled from the item's cus_answer and the option's answer_is_right. setQSVoice and disQSVoice
 * show or hide the sound button on their own.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemCommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemTypeSupport;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceQuestionView extends QuestionView {
    /**
     * Current question item. convert reads its cus_answer in review mode, so setData must assign
     * it before rows are bound.
     */
    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean bean;
    TextView tvTitle;
    RecyclerView listView;
    /**
     * Backing list handed to the adapter by reference; setData clears and refills this same object
     * rather than replacing it, so the adapter sees the new options.
     */
    List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean> list;
    CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean> adapter;
    ImageView ivSound;
    /**
     * Chooses answering mode (true, the default) or review mode (false); only the three-argument
     * setData changes it, and the two-argument form keeps whatever value was last set.
     */
    private boolean enable = true;
    /**
     * Passed to ImageUtil.loadLocal when an option's content is an image.
     */
    ExerciseListBean.ExerciseBean exerciseBean;

    public SingleChoiceQuestionView(Context context) {
        super(context);
    }

    public SingleChoiceQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getViewLayout() {
        return R.layout.item_question_single_choice;
    }

    @Override
    protected void init(ViewGroup mView, AttributeSet attrs) {
        super.init(mView, attrs);
    }

    @Override
    protected void init(ViewGroup mView) {
        // Created before the adapter below, which keeps this reference for its whole life.
        list = new ArrayList<>();
        tvTitle = mView.findViewById(R.id.tv_question_title);
        listView = mView.findViewById(R.id.mlv_item);
        ivSound = mView.findViewById(R.id.iv_score_title);

        MultiItemCommonAdapter multiItemCommonAdapter;
        // Options whose source_type is "2" get view type 1 and the image row layout; all others
        // get type 0 and the text row layout.
        adapter = multiItemCommonAdapter = new MultiItemCommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean>(getContext(), list, new MultiItemTypeSupport<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean>() {
            @Override
            public int getItemViewType(int position, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean bean) {
                if ("2".equals(bean.getSource_type())) {
                    return 1;
                }
                return 0;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == 1) {
                    return R.layout.item_question_single_choice_item_image;
                }
                return R.layout.item_question_single_choice_item;
            }
        }) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean bean, int postion) {

                // Turns the row position into a capital letter, since 65 is 'A': position 0 gives
                // "A", position 2 gives "C". Review mode also compares this letter with
                // cus_answer.
                char ch = (char) (65 + postion);
                String s = new Character(ch).toString();
                holder.setText(R.id.tv_question_index, s);
                // In the image row layout the view with id tv_question_title is an ImageView,
                // which is filled from source_content.
                if ("2".equals(bean.getSource_type())) {
                    holder.setVisible(R.id.tv_question_title, true);
                    ImageView iv = holder.getView(R.id.tv_question_title);
                    ImageUtil.loadLocal(mContext, bean.getSource_content(), exerciseBean, iv);
                } else {
                    holder.setText(R.id.tv_question_title, StringUtil.empty(bean.getAnswer_content()));
                }
                // Mirrors each option's checked flag onto the row; in review mode the branch
                // further down overrides these selections.
                if (bean.isChecked()) {
                    holder.setSelect(R.id.tv_question_title, true);
                    holder.setSelect(R.id.tv_question_index, true);
                    holder.itemView.setSelected(true);
                } else {
                    holder.setSelect(R.id.tv_question_title, false);
                    holder.setSelect(R.id.tv_question_index, false);
                    holder.itemView.setSelected(false);
                }

                if (enable) {
                    // A tap clears checked on every option in the list and then checks this one,
                    // so at most one stays checked; notifyDataSetChanged redraws every row with
                    // the new state.
                    holder.itemView.setOnClickListener(view -> {
                        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean answersBean : list) {
                            answersBean.setChecked(false);
                        }
                        bean.setChecked(true);
                        adapter.notifyDataSetChanged();
                    });
                } else {
                    // A cus_answer of "-" or "未作答" counts as unanswered here: every option is
                    // drawn unselected and enabled.
                    if ("-".equals(SingleChoiceQuestionView.this.bean.getCus_answer()) || "未作答".equals(SingleChoiceQuestionView.this.bean.getCus_answer())) {
                        holder.setSelect(R.id.tv_question_title, false);
                        holder.setSelect(R.id.tv_question_index, false);
                        holder.itemView.setSelected(false);
                        holder.setEnable(R.id.tv_question_title, true);
                        holder.setEnable(R.id.tv_question_index, true);
                        holder.itemView.setEnabled(true);
                    } else {
                        // The correct option is drawn selected and enabled.
                        if ("1".equals(bean.getAnswer_is_right())) {
                            holder.setSelect(R.id.tv_question_title, true);
                            holder.setSelect(R.id.tv_question_index, true);
                            holder.itemView.setSelected(true);
                            holder.setEnable(R.id.tv_question_title, true);
                            holder.setEnable(R.id.tv_question_index, true);
                            holder.itemView.setEnabled(true);
                        } else {
                            // A wrong option whose letter equals cus_answer is drawn selected but
                            // disabled, so it looks different from the correct one. For example,
                            // cus_answer "B" matches the row at position 1.
                            if (s.equals(SingleChoiceQuestionView.this.bean.getCus_answer())) {
                                holder.setSelect(R.id.tv_question_title, true);
                                holder.setSelect(R.id.tv_question_index, true);
                                holder.itemView.setSelected(true);
                                holder.setEnable(R.id.tv_question_title, false);
                                holder.setEnable(R.id.tv_question_index, false);
                                holder.itemView.setEnabled(false);
                            } else {
                                holder.setSelect(R.id.tv_question_title, false);
                                holder.setSelect(R.id.tv_question_index, false);
                                holder.itemView.setSelected(false);
                                holder.setEnable(R.id.tv_question_title, true);
                                holder.setEnable(R.id.tv_question_index, true);
                                holder.itemView.setEnabled(true);
                            }
                        }
                    }
                }
            }
        };
        listView.setAdapter(multiItemCommonAdapter);
    }

    /**
     * Stores exerciseBean before the refresh so that image rows load with it. Only the first
     * answer decides the orientation: a horizontal row if it is an image, otherwise a vertical
     * list. With no answers, no new layout manager is set. A null answer list makes
     * ArrayList.addAll throw.
     */
    public void setData(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean bean, ExerciseListBean.ExerciseBean exerciseBean) {
        this.exerciseBean = exerciseBean;
        tvTitle.setText(bean.getItem_content());
        this.bean = bean;
        list.clear();
        list.addAll(bean.getAnswers());
        if (list.size() > 0) {
            if ("2".equals(list.get(0).getSource_type())) {
                listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            } else {
                listView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the mode before delegating, so the refresh inside setData binds every row in the new
     * mode.
     */
    public void setData(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean bean, ExerciseListBean.ExerciseBean exerciseBean, boolean enable) {
        this.enable = enable;
        setData(bean, exerciseBean);
    }

    /**
     * Shows the sound button with the voice icon. A tap passes the voice value and the exercise's
     * local folder from CardUtil to ViewLogicUtil.soundTransVoice; each call replaces the earlier
     * listener.
     */
    public void setQSVoice(String voice, ExerciseListBean.ExerciseBean itemsBean) {
        ivSound.setVisibility(VISIBLE);
        ivSound.setImageResource(R.drawable.icsvg_voice);
        ivSound.setOnClickListener(view -> {
            ViewLogicUtil.soundTransVoice(view, voice, CardUtil.getLocalDirStr(itemsBean));
        });
    }

    public void disQSVoice() {
        ivSound.setVisibility(GONE);
    }
}
