/*
 * Shows a question title above a RecyclerView of answer options and lets the student pick one, or,
 * in review mode, marks the right option and the student's own answer. init builds the shared
 * option list and one adapter over it, so it must run before setData, which refills that list in
 * place, chooses a layout manager from the first option and redraws. Each option gets one of three
 * row layouts: an image, a blank short-answer row, or a text row. The enable flag, set through the
 * two-argument setData, decides whether rows take taps or are drawn for review.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemCommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemTypeSupport;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ShortArticleQuestionView extends QuestionView{

    TextView tv_title;
    RecyclerView rcv_answears;
    /**
     * Item whose options are shown; review mode reads its cus_answer, the letter the student gave.
     */
    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean bean;
    /**
     * Backing list handed to the adapter once, so setData must clear and refill this instance
     * rather than replace it.
     */
    List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean> list;
    CommonAdapter adapter;

    /**
     * True lets a tap pick an option; false is review mode, and only the two-argument setData
     * changes it.
     */
    private boolean enable = true;

    public ShortArticleQuestionView(Context context) {
        super(context);
    }

    public ShortArticleQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(ViewGroup mView, AttributeSet attrs) {
        // Created before the adapter so the adapter holds this same list instance.
        list = new ArrayList<>();
        tv_title = mView.findViewById(R.id.tv_question_title);
        rcv_answears = mView.findViewById(R.id.rcv_list);
        adapter = new MultiItemCommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean>(getContext(), list,
                new MultiItemTypeSupport<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean>() {
                    @Override
                    public int getItemViewType(int position, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean answersBean) {
                        // View types: source_type "2" gives 1 (image row), an empty answer_content
                        // gives 2 (short-answer row), anything else gives 0 (text row).
                        if ("2".equals(answersBean.getSource_type())) {
                            return 1;
                        }
                        if (StringUtil.isEmpty(answersBean.getAnswer_content())) {
                            return 2;
                        }
                        return 0;
                    }

                    @Override
                    public int getLayoutId(int itemType) {
                        // Type 0 and any unknown type fall through to the plain text option
                        // layout.
                        switch (itemType) {
                            case 1:
                                return R.layout.item_question_single_choice_item_image;
                            case 2:
                                return R.layout.item_question_short_article_item;
                            default:
                                break;
                        }
                        return R.layout.item_question_single_choice_item;

                    }
                }) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean answersBean, int position) {
                // Letter label from the position: position 0 gives "A" and position 2 gives "C".
                String tag = new Character((char) (position + 'A')).toString();
                holder.setText(R.id.tv_question_index, tag);
                // Recomputes the same type that chose this row's layout, so the branches below
                // match the inflated views.
                int itemViewType = getItemViewType(position);
                switch (itemViewType) {
                    case 1:
                        holder.setVisible(R.id.tv_question_title, true);
                        // In the image layout the id tv_question_title is an ImageView, hence the
                        // cast.
                        ImageView imageView = (ImageView) holder.getView(R.id.tv_question_title);
                        ImageUtil.loadImageSingle(mContext, answersBean.getSource_content(), imageView);
                        break;
                    // Short-answer rows get no title text, and below they also skip the title's
                    // selected state.
                    case 2:
                        break;
                    default:
                        holder.setText(R.id.tv_question_title, StringUtil.empty(answersBean.getAnswer_content()));
                        break;
                }
                if (answersBean.isChecked()) {
                    if (itemViewType != 2) {
                        holder.setSelect(R.id.tv_question_title, true);
                    }
                    holder.setSelect(R.id.tv_question_index, true);
                    holder.itemView.setSelected(true);
                } else {
                    if (itemViewType != 2) {
                        holder.setSelect(R.id.tv_question_title, false);
                    }
                    holder.setSelect(R.id.tv_question_index, false);
                    holder.itemView.setSelected(false);
                }
                // Holders are recycled, so the listener is set or cleared on every bind; in review
                // mode every branch below overrides the selection just set from isChecked.
                if (enable) {
                    // Clears every option's checked flag and then checks this one, so at most one
                    // option stays checked; notifyDataSetChanged redraws all rows to show it.
                    holder.itemView.setOnClickListener(view -> {
                        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean answersBean1 : list) {
                            answersBean1.setChecked(false);
                        }
                        answersBean.setChecked(true);
                        adapter.notifyDataSetChanged();
                    });
                }else{
                    // This is review mode, and any click listener is removed. The bean is assigned in
                    // setData before the list is filled, so it is not null here. Either of these
                    // two markers means no answer was given, and every row is drawn plain.
                    holder.itemView.setOnClickListener(null);
                    if ("-".equals(bean.getCus_answer()) || "未作答".equals(bean.getCus_answer())){
                        holder.setSelect(R.id.tv_question_title, false);
                        holder.setSelect(R.id.tv_question_index, false);
                        holder.itemView.setSelected(false);
                        holder.setEnable(R.id.tv_question_title, true);
                        holder.setEnable(R.id.tv_question_index, true);
                        holder.itemView.setEnabled(true);
                    }else{
                        // A right option is drawn selected and enabled whatever the student chose.
                        if ("1".equals(answersBean.getAnswer_is_right())){
                            holder.setSelect(R.id.tv_question_title, true);
                            holder.setSelect(R.id.tv_question_index, true);
                            holder.itemView.setSelected(true);
                            holder.setEnable(R.id.tv_question_title, true);
                            holder.setEnable(R.id.tv_question_index, true);
                            holder.itemView.setEnabled(true);
                        }else{
                            // A wrong option matching the student's letter is drawn selected but
                            // disabled; with cus_answer "B" and A right, row A is selected and
                            // enabled, row B selected and disabled, the rest plain.
                            if (tag.equals(bean.getCus_answer())){
                                holder.setSelect(R.id.tv_question_title, true);
                                holder.setSelect(R.id.tv_question_index, true);
                                holder.itemView.setSelected(true);
                                holder.setEnable(R.id.tv_question_title, false);
                                holder.setEnable(R.id.tv_question_index, false);
                                holder.itemView.setEnabled(false);
                            }else{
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
        rcv_answears.setAdapter(adapter);
    }

    public void setData(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean bean) {
        // Title text is set and the bean stored before the list is refilled, so the adapter's rows
        // can read it during the redraw below.
        tv_title.setText(bean.getItem_content());
        this.bean = bean;
        list.clear();
        list.addAll(bean.getAnswers());
        // Only the first option decides the layout manager; with an empty list none is set here
        // and any earlier one stays.
        if (list.size() > 0) {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean answersBean = list.get(0);
            if ("2".equals(answersBean.getSource_type())) {
                // Image options sit side by side in one horizontal row.
                rcv_answears.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            }else{
                if (StringUtil.isEmpty(answersBean.getAnswer_content())) {
                    // Blank options flow left to right in a flexbox and wrap onto new lines.
                    FlexboxLayoutManager manager = new FlexboxLayoutManager(mView.getContext());
                    manager.setFlexDirection(FlexDirection.ROW);//水平方向排布
                    manager.setFlexWrap(FlexWrap.WRAP);
                    manager.setAlignItems(AlignItems.CENTER);
                    // This later call replaces CENTER, so STRETCH is the alignment that stays.
                    manager.setAlignItems(AlignItems.STRETCH);
                    rcv_answears.setLayoutManager(manager);
                } else {
                    // Text options are stacked in a vertical list.
                    rcv_answears.setLayoutManager(new LinearLayoutManager(getContext()));
                }
            }
        }
        adapter.notifyDataSetChanged();


    }

    /**
     * The flag is set first because setData ends with a redraw that reads it when binding rows.
     */
    public void setData(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean bean, boolean enable) {
        this.enable = enable;
        setData(bean);
    }

    @Override
    public int getViewLayout() {
        return R.layout.item_question_short_article;
    }
}
