/*
 * Caches the seven child views of one class-report row: an outer layout, the index, name, status,
 * score, an expired marker image and a finish time. A RecyclerView adapter receives this holder
 * from its create step and, on each bind, fills the cached views rather than calling findViewById
 * again.
 */
package com.zenlador.es.student.main.homepage.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;

public class ClassReportViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout mLlItemLayout;
    public TextView mTvIndex;
    public TextView mTvName;
    public TextView mTvStatus;
    public TextView mTvScore;
    public ImageView mIvExpiredImg;
    public TextView mTvFinishTime;

    /**
     * All lookups run against the itemView passed in, so it must be inflated from the class-report
     * row layout. The outer layout is held separately from its children, which lets the whole row
     * be styled or clicked as one unit.
     */
    public ClassReportViewHolder(@NonNull View itemView) {
        super(itemView);
        mLlItemLayout = itemView.findViewById(R.id.ll_class_report_item_layout);
        mTvIndex = itemView.findViewById(R.id.tv_class_report_index);
        mTvName = itemView.findViewById(R.id.tv_class_report_name);
        mTvStatus = itemView.findViewById(R.id.tv_class_report_status);
        mTvScore = itemView.findViewById(R.id.tv_class_report_score);
        mIvExpiredImg = itemView.findViewById(R.id.iv_class_report_expired_img);
        mTvFinishTime = itemView.findViewById(R.id.tv_class_report_finish_time);
    }

}
