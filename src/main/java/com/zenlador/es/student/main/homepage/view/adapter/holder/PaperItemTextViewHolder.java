/*
 * Caches the views of one text-choice row on a paper screen: a wrapping layout, an index label,
 * the choice text and, for one display style only, an image. Whether the image view is looked up
 * depends on a style flag in the app-wide student info, read when the holder is constructed.
 */
package com.zenlador.es.student.main.homepage.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.global.EsStudentApp;

public class PaperItemTextViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout mLlTextSelectionLayout;
    public TextView mTvTextSelectionIndex;
    public TextView mTvTextSelectionContent;
    public ImageView mTvTextSelectionImg;


    public PaperItemTextViewHolder(@NonNull View itemView) {
        super(itemView);
        mLlTextSelectionLayout = itemView.findViewById(R.id.ll_paper_item_text_1_selection_layout);
        mTvTextSelectionIndex = itemView.findViewById(R.id.tv_paper_item_text_1_selection_index);
        mTvTextSelectionContent = itemView.findViewById(R.id.tv_paper_item_text_1_selection_content);

        // The flag is read once per holder at creation time, so the student info must already be
        // loaded by then. If the flag is false, mTvTextSelectionImg stays null, and any code that
        // binds this holder has to check for null before using it. A holder created under one flag
        // value keeps that state after recycling.
        if (EsStudentApp.getInstance().getHomePageStudentBean().getStudentInfo().isChoiceStyle()) {
            mTvTextSelectionImg = itemView.findViewById(R.id.tv_paper_item_text_1_selection_image);
        }

    }

}
