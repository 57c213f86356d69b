/*
 * Shows one lettered badge per option of a text ordering question; the row displays only its
 * letter. A tap toggles the tapped badge, has the previously tapped row rebound (which clears its
 * selection), and reports position and new state to the listener. Any rebind resets selection.
 */
package com.zenlador.es.student.main.homepage.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.zenlador.es.student.R;
import com.zenlador.es.student.main.homepage.view.adapter.holder.PaperItemRankTextViewHolder;

/**
 * 文本排序题
 */
public class PaperItemRankTextAdapter extends RecyclerView.Adapter<PaperItemRankTextViewHolder> {

    private Context mContext;
    // 上一个选择Item的index
    private int mLastSelectedIndex = -1;
    private JsonArray mJsonArray;
    private OnItemClickListener mOnItemClickListener;

    public PaperItemRankTextAdapter(Context context, JsonArray jsonArrayAnswers) {
        this.mContext = context;
        this.mJsonArray = jsonArrayAnswers;
    }

    @Override
    public PaperItemRankTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaperItemRankTextViewHolder(View.inflate(mContext, R.layout.layout_paper_item_text_rank, null));
    }

    @Override
    public void onBindViewHolder(PaperItemRankTextViewHolder holder, int position) {
        mJsonArray.get(position).getAsJsonObject();

        // Clears selection left on a recycled holder before the click handler is attached.
        holder.mTvTextRankIndex.setSelected(false);
        holder.mTvTextRankIndex.setText(getIndexText(position));
        holder.mTvTextRankIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the previous tap was on another row, that row is rebound and loses its
                // selection; the same row tapped twice toggles off. Either way this row becomes
                // the last tapped one.
                if (mLastSelectedIndex != -1 && mLastSelectedIndex != position) {
                    notifyItemChanged(mLastSelectedIndex);
                }
                boolean selected = holder.mTvTextRankIndex.isSelected();
                holder.mTvTextRankIndex.setSelected(!selected);
                mLastSelectedIndex = position;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, !selected);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mJsonArray == null ? 0 : mJsonArray.size();
    }

    /**
     * 选择答案的序号
     */
    private String getIndexText(int index) {
        // 0 gives "A", 25 gives "Z", and any other index gives "--".
        if (index >= 0 && index < 26) {
            String string = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            return string.substring(index, index + 1);
        } else {
            return "--";
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped position and its new selected state.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, boolean selected);
    }
}
