/*
 * Caches the index label and status icon of one row in an answer-detail ranking list, found by ID
 * once when the holder is created. A RecyclerView adapter can then write the row's number and
 * status straight into them whenever the row is bound or recycled.
 */
package com.zenlador.es.student.main.homepage.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;

public class AnswerDetailItemRankViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvItemRankIndex;
    public ImageView mIvItemRankStatus;

    public AnswerDetailItemRankViewHolder(@NonNull View itemView) {
        super(itemView);
        mTvItemRankIndex = itemView.findViewById(R.id.tv_answer_detail_item_rank_index);
        mIvItemRankStatus = itemView.findViewById(R.id.iv_answer_detail_item_rank_status);
    }

}
