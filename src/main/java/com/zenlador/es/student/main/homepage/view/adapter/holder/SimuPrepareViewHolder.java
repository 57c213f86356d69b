/*
 * Holds the one text view of a row in the simulation-preparation list, looked up by ID at creation
 * so a RecyclerView adapter can set each part's text on every bind.
 */
package com.zenlador.es.student.main.homepage.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;

public class SimuPrepareViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvPartText;

    public SimuPrepareViewHolder(@NonNull View itemView) {
        super(itemView);
        mTvPartText =  itemView.findViewById(R.id.tv_item_simu_prepare_part_text);
    }
}
