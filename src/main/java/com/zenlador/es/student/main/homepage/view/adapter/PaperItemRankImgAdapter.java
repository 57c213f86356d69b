/*
 * Shows the options of an image ordering question, each with a letter badge, loading each option's
 * image through ImageUtil from its "sourceContent" path. Tapping a badge toggles it, asks the
 * previously tapped row to rebind (which clears its badge), and reports position and new state to
 * the listener. Selection is kept only in the badge views, so any rebind resets it.
 */
package com.zenlador.es.student.main.homepage.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.main.homepage.view.adapter.holder.PaperItemRankImgViewHolder;

/**
 * 图片排序题
 */
public class PaperItemRankImgAdapter extends RecyclerView.Adapter<PaperItemRankImgViewHolder> {

    private Context mContext;
    // 上一个选择Item的index
    private int mLastSelectedIndex = -1;
    private JsonArray mJsonArray;
    private OnItemClickListener mOnItemClickListener;

    public PaperItemRankImgAdapter(Context context, JsonArray jsonArrayAnswers) {
        this.mContext = context;
        this.mJsonArray = jsonArrayAnswers;
    }

    @Override
    public PaperItemRankImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaperItemRankImgViewHolder(View.inflate(mContext, R.layout.layout_paper_item_img_rank, null));
    }

    @Override
    public void onBindViewHolder(PaperItemRankImgViewHolder holder, int position) {
        JsonObject answerChild = mJsonArray.get(position).getAsJsonObject();
        JsonElement sourceContent = answerChild.get("sourceContent");
        // Items without "sourceContent" show no image.
        if (sourceContent != null) {
            String sourcePath = sourceContent.getAsString();
            if (mContext != null) {
                // Skipped without a context; the view then keeps whatever image it last showed.
                ImageUtil.loadImage(mContext, sourcePath, holder.mIvImgRank);
            }
        } else {
            // Clears the recycled view so an option without a path does not show a previous
            // option's picture.
            holder.mIvImgRank.setImageDrawable(null);
        }

        holder.mTvImgRankIndex.setSelected(false);
        holder.mTvImgRankIndex.setText(getIndexText(position));
        // Only the badge reacts to taps, not the whole row. The position is captured at bind time,
        // and tapping the same badge twice toggles it off.
        holder.mTvImgRankIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLastSelectedIndex != -1 && mLastSelectedIndex != position) {
                    notifyItemChanged(mLastSelectedIndex);
                }
                boolean selected = holder.mTvImgRankIndex.isSelected();
                holder.mTvImgRankIndex.setSelected(!selected);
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
        // 0 gives "A", 25 gives "Z", and 26 or more gives "--".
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
     * Receives the tapped position and whether it is now selected.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, boolean selected);
    }
}
