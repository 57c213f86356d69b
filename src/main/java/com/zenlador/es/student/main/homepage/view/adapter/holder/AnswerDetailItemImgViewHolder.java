/*
 * Caches the three child views of one image-choice row in an answer-detail list: the choice image,
 * its index label and a result icon. They are found by resource ID in the constructor, so a
 * RecyclerView adapter can set them on each bind without searching the row again.
 */
package com.zenlador.es.student.main.homepage.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;

public class AnswerDetailItemImgViewHolder extends RecyclerView.ViewHolder {

    public ImageView mIvImg1Selection;
    public TextView mTvImg1SelectionIndex;
    public ImageView mIvImg1Result;

    /**
     * Each field stays null if the inflated row layout has no view with that ID, so the layout
     * passed in must be the matching image-choice row.
     */
    public AnswerDetailItemImgViewHolder(@NonNull View itemView) {
        super(itemView);
        mIvImg1Selection = itemView.findViewById(R.id.iv_answer_detail_item_img_1_selection);
        mTvImg1SelectionIndex = itemView.findViewById(R.id.tv_answer_detail_item_img_1_selection_index);
        mIvImg1Result = itemView.findViewById(R.id.iv_answer_detail_item_img_1_result);
    }

}
