/*
 * Lists the options of a ranking question in a RecyclerView, labelling each row with a letter from
 * its position. Each row is styled right, wrong or normal from the user's chosen letter and the
 * option's answerIsRight flag. Only answerIsRight and the row position drive the display; no other
 * option field is read.
 */
package com.zenlador.es.student.main.homepage.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlador.es.student.R;
import com.zenlador.es.student.main.homepage.view.adapter.holder.AnswerDetailItemRankViewHolder;

public class AnswerDetailItemRankAdapter extends RecyclerView.Adapter<AnswerDetailItemRankViewHolder> {

    private Context mContext;
    private JsonArray mJsonArray;
    /**
     * Holds the user's answer letter, or "-" when nothing was chosen; it is read on every bind.
     */
    private JsonElement mUserAnswerElement;

    public AnswerDetailItemRankAdapter(
            Context context, JsonArray jsonArray, JsonElement userAnswerEle) {
        mContext = context;
        mJsonArray = jsonArray;
        mUserAnswerElement = userAnswerEle;
    }


    @Override
    public AnswerDetailItemRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without a parent, so the layout's root parameters are not applied
        // against the RecyclerView.
        View itemsView = View.inflate(mContext, R.layout.layout_answer_detail_item_rank, null);
        return new AnswerDetailItemRankViewHolder(itemsView);
    }

    @Override
    public void onBindViewHolder(AnswerDetailItemRankViewHolder holder, int position) {
        JsonObject answersObject = mJsonArray.get(position).getAsJsonObject();

        // Position 0 is labelled "A", 1 "B", and so on; the label doubles as the key matched
        // against the user's answer.
        holder.mTvItemRankIndex.setText(getIndexText(position));

        String mSelectedIndex = mUserAnswerElement.getAsString();

        Resources resources = mContext.getResources();

        String indexText = holder.mTvItemRankIndex.getText().toString().trim();
        int answerIsRight = answersObject.get("answerIsRight").getAsInt();
        // Unanswered ("-") shows every row plain. A match with the user's letter is right or wrong
        // by answerIsRight. A non-match is right only when answerIsRight is 1.
        if ("-".equals(mSelectedIndex)) {
            normal(holder, resources);
        } else if (mSelectedIndex.equals(indexText)) {
            if (answerIsRight == 1) {
                right(holder, resources);
            } else {
                wrong(holder, resources);
            }
        } else {
            // Rows the user didn't pick still show the right mark when they are correct, so a
            // wrong pick appears next to the correct option.
            if (answerIsRight == 1) {
                right(holder, resources);
            } else {
                normal(holder, resources);
            }
        }
    }

    @Override
    public int getItemCount() {
        return null == mJsonArray ? 0 : mJsonArray.size();
    }

    // 错误选项
    private void wrong(AnswerDetailItemRankViewHolder holder, Resources resources) {
        // The status icon appears only for right and wrong; normal hides it with GONE, so it takes
        // no space.
        holder.mIvItemRankStatus.setVisibility(View.VISIBLE);
        holder.mIvItemRankStatus.setImageResource(R.mipmap.ic_answer_detail_selection_wrong);
        holder.mTvItemRankIndex.setTextColor(resources.getColor(R.color.colorWhite));
        holder.mTvItemRankIndex.setBackgroundResource(R.drawable.shape_answer_detail_item_rank_normal_wrong);
    }

    // 正确选项
    private void right(AnswerDetailItemRankViewHolder holder, Resources resources) {
        holder.mIvItemRankStatus.setVisibility(View.VISIBLE);
        holder.mIvItemRankStatus.setImageResource(R.mipmap.ic_answer_detail_selection_right);
        holder.mTvItemRankIndex.setTextColor(resources.getColor(R.color.colorWhite));
        holder.mTvItemRankIndex.setBackgroundResource(R.drawable.shape_answer_detail_item_rank_normal_right);
    }

    // 普通选项
    private void normal(AnswerDetailItemRankViewHolder holder, Resources resources) {
        holder.mIvItemRankStatus.setVisibility(View.GONE);
        holder.mTvItemRankIndex.setTextColor(resources.getColor(R.color.color_333333));
        holder.mTvItemRankIndex.setBackgroundResource(R.drawable.shape_answer_detail_item_rank_normal);
    }

    // 获取 ABCDE 指定序号的文字
    private String getIndexText(int index) {
        // Indexes 0 to 25 map to "A" to "Z"; any other index gives "--", so such rows can't equal
        // a single-letter user answer.
        if (index < 0 || index > 25) {
            return "--";
        } else {
            String indexTags = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            return indexTags.substring(index, index + 1);
        }
    }

}
