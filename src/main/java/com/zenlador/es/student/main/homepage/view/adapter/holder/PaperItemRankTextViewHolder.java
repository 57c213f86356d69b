/*
 * Holds the single index label of a text item in a paper ranking list, found once by ID so a
 * RecyclerView adapter can set the rank text on each bind.
 */
package com.zenlador.es.student.main.homepage.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;

public class PaperItemRankTextViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvTextRankIndex;

    public PaperItemRankTextViewHolder(@NonNull View itemView) {
        super(itemView);
        mTvTextRankIndex = itemView.findViewById(R.id.tv_paper_item_text_42_rank_index);
    }

}
