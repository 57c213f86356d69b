/*
 * Caches the views of one image-choice row on a paper (test) screen: a wrapping layout, the choice
 * image and its index label. A RecyclerView adapter can use the cached references on every bind
 * and recycle instead of looking the views up each time.
 */
package com.zenlador.es.student.main.homepage.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;

public class PaperItemImgViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout mRlImgSelectionLayout;
    public ImageView mIvImgSelection;
    public TextView mTvImgSelectionIndex;

    /**
     * The views are looked up by their resource IDs, and any ID that is missing from the inflated
     * layout leaves its field null.
     */
    public PaperItemImgViewHolder(@NonNull View itemView) {
        super(itemView);
        mRlImgSelectionLayout = itemView.findViewById(R.id.rl_paper_item_img_1_selection_layout);
        mIvImgSelection = itemView.findViewById(R.id.iv_paper_item_img_1_selection);
        mTvImgSelectionIndex = itemView.findViewById(R.id.tv_paper_item_img_1_selection_index);
    }

}
