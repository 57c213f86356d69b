/*
 * Caches the four child views of one text-choice row in an answer-detail list. These are the
 * choice index, a layout that wraps the choice text, the text itself and a result icon. Lookups
 * happen once in the constructor, so a RecyclerView adapter can reuse them each time this holder
 * is rebound to another row.
 */
package com.zenlador.es.student.main.homepage.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;

public class AnswerDetailItemTextViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvText1SelectionIndex;
    public LinearLayout mLlText1SelectionContentLayout;
    public TextView mTvText1SelectionContent;
    public ImageView mIvText1Result;

    /**
     * The wrapping layout and the text view inside it are kept as separate fields, so the whole
     * content area and its text can be changed independently. Any field whose ID is absent from
     * the inflated layout is left null.
     */
    public AnswerDetailItemTextViewHolder(@NonNull View itemView) {
        super(itemView);
        mTvText1SelectionIndex = itemView.findViewById(R.id.tv_answer_detail_item_text_1_selection_index);
        mLlText1SelectionContentLayout = itemView.findViewById(R.id.ll_answer_detail_item_text_1_selection_content_layout);
        mTvText1SelectionContent = itemView.findViewById(R.id.tv_answer_detail_item_text_1_selection_content);
        mIvText1Result = itemView.findViewById(R.id.iv_answer_detail_item_text_1_result);
    }

}
