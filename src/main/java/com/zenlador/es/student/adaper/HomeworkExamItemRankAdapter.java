/*
 * RecyclerView adapter for the options of a rank question that tracks one selected position in
 * mSelectedPosition. Each bind sets the Answer's selected flag from that position. A tap on the
 * row's text view moves the position and rebinds the old and new rows. Unlike the choice adapter,
 * a flag already set on an answer is not kept, because the position starts at -1.
 */
package com.zenlador.es.student.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;

import java.util.List;

public class HomeworkExamItemRankAdapter extends RecyclerView.Adapter<HomeworkExamItemRankViewHolder> {

    private Context mContext;
    private int mSelectedPosition = -1;
    private List<HomeworkEventDetailBean.Answer> mAnswers;
    private String mExamId;

    public HomeworkExamItemRankAdapter(Context mContext, List<HomeworkEventDetailBean.Answer> mAnswers, String eventId) {
        this.mContext = mContext;
        this.mAnswers = mAnswers;
        this.mExamId = eventId;
    }

    @Override
    public HomeworkExamItemRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeworkExamItemRankViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_homework_exam_item_rank_child, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeworkExamItemRankViewHolder holder, final int position) {
        HomeworkEventDetailBean.Answer mAnswer = mAnswers.get(position);
        holder.bind(mAnswer, mExamId);
        // Before any tap every comparison is against -1, so each bound answer's flag becomes
        // false.
        mAnswer.setSelected(position == mSelectedPosition);

        holder.binding.homeworkExamItemRankChildTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int lastSelectedPosition = mSelectedPosition;
                mSelectedPosition = position;
                notifyItemChanged(lastSelectedPosition); // 更新上一个选中项
                notifyItemChanged(mSelectedPosition); // 更新当前选中项
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAnswers.size();
    }
}
