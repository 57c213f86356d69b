/*
 * Caches the status icon, title and status text of one row in a list of items waiting for
 * transfer. Each view is found by ID once in the constructor, so a RecyclerView adapter can set
 * the row's title and status on every bind without searching again.
 */
package com.zenlador.es.student.main.homepage.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;

public class WaitTransViewHolder extends RecyclerView.ViewHolder {

    public ImageView mIvStatus;
    public TextView mTvTitle;
    public TextView mTvStatus;

    public WaitTransViewHolder(@NonNull View itemView) {
        super(itemView);
        mIvStatus = itemView.findViewById(R.id.iv_wait_trans_item_status);
        mTvTitle = itemView.findViewById(R.id.tv_wait_trans_item_title);
        mTvStatus = itemView.findViewById(R.id.tv_wait_trans_item_status);
    }

}
