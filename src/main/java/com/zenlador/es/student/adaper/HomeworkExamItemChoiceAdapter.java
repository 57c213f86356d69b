/*
 * RecyclerView adapter that shows the answer options of a choice question and keeps a single
 * selected position in mSelectedPosition. onBindViewHolder binds each Answer through the view
 * holder, then writes the Answer's selected flag from that stored position. A click on a row
 * stores its position and asks RecyclerView to rebind the old and new rows, so the flags change
 * only through rebinding. An answer that arrives already selected seeds the position on bind while
 * nothing has been chosen yet.
 */
package com.zenlador.es.student.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.common.global.EsStudentApp;

import java.util.List;

public class HomeworkExamItemChoiceAdapter extends RecyclerView.Adapter<HomeworkExamItemChoiceViewHolder> {

    private Context mContext;
    /**
     * -1 means no option has been chosen yet.
     */
    private int mSelectedPosition = -1;
    private List<HomeworkEventDetailBean.Answer> mAnswers;
    private String mExamId;

    public HomeworkExamItemChoiceAdapter(Context mContext, List<HomeworkEventDetailBean.Answer> mAnswers, String eventId) {
        this.mContext = mContext;
        this.mAnswers = mAnswers;
        this.mExamId = eventId;
    }

    @Override
    public HomeworkExamItemChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeworkExamItemChoiceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_homework_exam_item_choice_child, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeworkExamItemChoiceViewHolder holder, final int position) {
        HomeworkEventDetailBean.Answer mAnswer = mAnswers.get(position);
        holder.bind(mAnswer, mExamId);

        // The first answer bound with its flag already true claims the selection while none is
        // stored. For example, with flags [false, true, true] bound in order and no click,
        // position 1 is stored and position 2 is reset to false.
        if (mAnswer.isSelected() && mSelectedPosition == -1) {
            mAnswer.setSelected(true);
            mSelectedPosition = position;
        } else {
            // Every other row takes its flag from the stored position, which clears a previously
            // selected row when it is rebound.
            mAnswer.setSelected(position == mSelectedPosition);
        }

        /**
         * 是否为试卷样式的答题卡
         */
        boolean hasTextContent = mAnswer.hasTextContent();
        // The text row is swapped for the paper-style row only when the student's setting enables
        // it and the answer has text.
        boolean choiceStyle = EsStudentApp.getInstance().getHomePageStudentBean().getStudentInfo().isChoiceStyle();

        if (choiceStyle && hasTextContent) {
            holder.binding.homeworkExamItemChoiceHastextLinearLayout.setVisibility(View.GONE);
            holder.binding.llPaperItemText1SelectionLayout.setVisibility(View.VISIBLE);
        }

        // All three click targets run the same steps on the captured position. The new position
        // must be stored before the two notify calls, because rebinding each row reads
        // mSelectedPosition to set its flag. Clicking the row that is already selected notifies
        // the same position twice.
        holder.binding.homeworkExamItemChoiceHastextLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录上一个选中位置
                int lastSelectedPosition = mSelectedPosition;
                // 将当前选中位置设置为点击位置
                mSelectedPosition = position;
                // 通知适配器更新变化的项
                notifyItemChanged(lastSelectedPosition);
                // 刷新当前选中位置数据
                notifyItemChanged(mSelectedPosition);
            }
        });
        holder.binding.llPaperItemText1SelectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录上一个选中位置
                int lastSelectedPosition = mSelectedPosition;
                // 将当前选中位置设置为点击位置
                mSelectedPosition = position;
                // 通知适配器更新变化的项
                notifyItemChanged(lastSelectedPosition);
                // 刷新当前选中位置数据
                notifyItemChanged(mSelectedPosition);
            }
        });
        holder.binding.homeworkExamItemChoiceHasImgRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录上一个选中位置
                int lastSelectedPosition = mSelectedPosition;
                // 将当前选中位置设置为点击位置
                mSelectedPosition = position;
                // 通知适配器更新变化的项
                notifyItemChanged(lastSelectedPosition);
                // 刷新当前选中位置数据
                notifyItemChanged(mSelectedPosition);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mAnswers.size();
    }
}
