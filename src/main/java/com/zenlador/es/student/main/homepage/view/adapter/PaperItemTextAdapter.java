/*
 * Shows a question's answer options as a lettered list ("A.", "B.", ...) and lets the user mark at
 * most one of them, with each option's text read from the "answerContent" string of its JsonArray
 * element. Selection is held only in the views' selected state and bold typeface, and
 * mLastSelectedIndex lets the next click rebind the row clicked before. The student's choice-style
 * flag chooses the layout and decides whether the image view takes part in selection.
 */
package com.zenlador.es.student.main.homepage.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.main.homepage.view.adapter.holder.PaperItemTextViewHolder;

public class PaperItemTextAdapter extends RecyclerView.Adapter<PaperItemTextViewHolder> {
    private Context mContext;
    private JsonArray mJsonArray;
    /**
     * Position of the most recently clicked row, or -1 before any click; it keeps that position
     * even after the same row is clicked again and deselected.
     */
    private int mLastSelectedIndex = -1;

    public PaperItemTextAdapter(Context context,JsonArray jsonArrayAnswers) {
        mContext = context;
        mJsonArray = jsonArrayAnswers;
    }

    @Override
    public PaperItemTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the square layout's holder has mTvTextSelectionImg in use, so this same flag guards
        // every access to that view below.
        if(EsStudentApp.getInstance().getHomePageStudentBean().getStudentInfo().isChoiceStyle()) { //选项正方形
            return new PaperItemTextViewHolder(View.inflate(mContext, R.layout.layout_paper_item_text_selection_2, null));
        }else{ //选项卡片
            return new PaperItemTextViewHolder(View.inflate(mContext, R.layout.layout_paper_item_text_selection_1, null));
        }
    }

    @Override
    public void onBindViewHolder(PaperItemTextViewHolder holder, final int position) {
        // Each element must be an object with an "answerContent" key; a missing key makes get
        // return null and this call throws.
        String answerContent = mJsonArray.get(position).getAsJsonObject().get("answerContent").getAsString();
        // Holders are recycled, so each bind first clears selection and bold; this reset is also
        // what unmarks the previous row when the click handler calls notifyItemChanged on it.
        holder.mTvTextSelectionIndex.setSelected(false);
        holder.mTvTextSelectionContent.setSelected(false);
        if(EsStudentApp.getInstance().getHomePageStudentBean().getStudentInfo().isChoiceStyle()) { //选项正方形
            holder.mTvTextSelectionImg.setSelected(false);
        }
        holder.mTvTextSelectionIndex.setTypeface(null, Typeface.NORMAL);
        holder.mTvTextSelectionContent.setTypeface(null, Typeface.NORMAL);
        holder.mTvTextSelectionContent.setText(answerContent);
        holder.mTvTextSelectionIndex.setText(getIndexText(position) + ".");
        holder.mLlTextSelectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinding the earlier row resets it to unselected, which keeps at most one
                // option marked; a second click on the same row skips this and just toggles it
                // off.
                if (mLastSelectedIndex != -1 && mLastSelectedIndex != position)
                    notifyItemChanged(mLastSelectedIndex);    //取消上一个选中
                boolean isSelected = holder.mTvTextSelectionIndex.isSelected();
                holder.mTvTextSelectionIndex.setSelected(!isSelected);
                holder.mTvTextSelectionContent.setSelected(!isSelected);
                if(EsStudentApp.getInstance().getHomePageStudentBean().getStudentInfo().isChoiceStyle())//选项正方形
                    holder.mTvTextSelectionImg.setSelected(!isSelected);
                if (!isSelected) {
                    holder.mTvTextSelectionIndex.setTypeface(null, Typeface.BOLD);
                    holder.mTvTextSelectionContent.setTypeface(null, Typeface.BOLD);
                } else {
                    holder.mTvTextSelectionIndex.setTypeface(null, Typeface.NORMAL);
                    holder.mTvTextSelectionContent.setTypeface(null, Typeface.NORMAL);
                }
                mLastSelectedIndex = position;

                // The listener gets the row's new state, true when it has just become selected.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(position,!isSelected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mJsonArray == null ? 0 : mJsonArray.size();
    }

    private String getIndexText(int index) {
        // Position 0 gives "A" and 25 gives "Z"; position 26 or more gives "--", so the label
        // reads "--.".
        final String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        if (index >= 0 && index < str.length()) {
            return str.substring(index,index + 1);
        } else {
            return "--";
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position,boolean check);
    }
}
