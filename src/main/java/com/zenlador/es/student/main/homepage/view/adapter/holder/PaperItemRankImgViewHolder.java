/*
 * Caches the image and index label of one image item in a ranking list on a paper screen. Both
 * views are looked up once here so that a RecyclerView adapter can rebind them cheaply while the
 * list scrolls.
 */
package com.zenlador.es.student.main.homepage.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;

public class PaperItemRankImgViewHolder extends RecyclerView.ViewHolder {

    public ImageView mIvImgRank;
    public TextView mTvImgRankIndex;

    public PaperItemRankImgViewHolder(@NonNull View itemView) {
        super(itemView);
        mIvImgRank = itemView.findViewById(R.id.iv_paper_item_img_42_rank);
        mTvImgRankIndex = itemView.findViewById(R.id.tv_paper_item_img_42_rank_index);
    }

}
