/*
 * Shows a list of text parts, one per row, and puts R.string.def_str in place of any empty entry.
 */
package com.zenlador.es.student.main.homepage.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.main.homepage.view.adapter.holder.SimuPrepareViewHolder;

import java.util.List;

public class SimuPrepareAdapter extends RecyclerView.Adapter<SimuPrepareViewHolder> {

    private List<String> mPartTextList;
    private Context mContext;


    public SimuPrepareAdapter(Context context, List<String> partTextList) {
        mContext = context;
        mPartTextList = partTextList;
    }

    @Override
    public SimuPrepareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimuPrepareViewHolder(View.inflate(mContext, R.layout.layout_item_simu_prepare, null));
    }

    @Override
    public void onBindViewHolder(SimuPrepareViewHolder holder, final int position) {
        String partString = mPartTextList.get(position);
        // TextUtils.isEmpty is true for both null and "", so a null entry also shows the fallback.
        if (!TextUtils.isEmpty(partString)) {
            holder.mTvPartText.setText(partString);
        } else {
            holder.mTvPartText.setText(R.string.def_str);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mPartTextList == null ? 0 : mPartTextList.size();
    }
}
