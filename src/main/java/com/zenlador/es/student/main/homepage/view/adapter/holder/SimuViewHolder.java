/*
 * Caches every child view of one simulation card in a RecyclerView list, so an adapter can fill a
 * card without repeated lookups. The card has an outer layout, a card layout with a background
 * image, a unit label and a title. Progress appears as both a ProgressBar and a text label, while
 * the score and total score sit inside their own layout. It also holds a state label, a download
 * icon and a "new" marker image.
 */
package com.zenlador.es.student.main.homepage.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;

public class SimuViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout mRlSimuLayout;
    public ConstraintLayout mClCardLayout;
    public ImageView mIvCardBg;
    public TextView mTvCardUnit;
    public TextView mTvCardTitle;
    public ProgressBar mPbCardProgress;
    public TextView mTvCardProgress;
    public TextView mTvCardState;
    public LinearLayout mLlCardScoreLayout;
    public TextView mTvCardScore;
    public TextView mTvCardTotalScore;
    public ImageView mIvCardDownload;
    public ImageView isNewImage;

    /**
     * The lookups need the simulation card layout. A view missing from it leaves its field null.
     * Holding the progress bar apart from the progress text lets an adapter set the bar's value
     * and its readable label separately.
     */
    public SimuViewHolder(@NonNull View itemView) {
        super(itemView);
        mRlSimuLayout =  itemView.findViewById(R.id.rl_item_simu_layout);
        mClCardLayout = itemView.findViewById(R.id.cl_item_simu_card_layout);
        mIvCardBg = itemView.findViewById(R.id.iv_item_simu_card_bg);
        mTvCardUnit = itemView.findViewById(R.id.tv_item_simu_card_unit);
        mTvCardTitle = itemView.findViewById(R.id.tv_item_simu_card_title);
        mPbCardProgress = itemView.findViewById(R.id.pb_item_simu_card_progress);
        mTvCardProgress = itemView.findViewById(R.id.tv_item_simu_card_progress);
        mTvCardState = itemView.findViewById(R.id.tv_item_simu_card_state);
        mLlCardScoreLayout = itemView.findViewById(R.id.ll_item_simu_card_score_layout);
        mTvCardScore = itemView.findViewById(R.id.tv_item_simu_card_score);
        mTvCardTotalScore = itemView.findViewById(R.id.tv_item_simu_card_total_score);
        mIvCardDownload = itemView.findViewById(R.id.iv_item_simu_card_download);
        // Unlike the other fields, isNewImage uses the ID isNewImage without the item_simu prefix,
        // so a layout change must keep that exact ID.
        isNewImage = itemView.findViewById(R.id.isNewImage);

    }

}
