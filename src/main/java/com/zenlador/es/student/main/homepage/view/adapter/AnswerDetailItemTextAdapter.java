/*
 * Shows a question's text options in a RecyclerView, each with a letter label from its position
 * and the element's answerContent text. Each row's index badge, content box and result icon are
 * styled right, wrong or normal. The style depends on whether the row's letter equals the user's
 * chosen letter and whether its answerIsRight flag is 1. A null user answer is handled as
 * unanswered.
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
import com.zenlador.es.student.main.homepage.view.adapter.holder.AnswerDetailItemTextViewHolder;

public class AnswerDetailItemTextAdapter extends RecyclerView.Adapter<AnswerDetailItemTextViewHolder> {

    private Context mContext;
    private JsonArray mJsonArray;
    /**
     * The user's selected letter; may be null, which onBindViewHolder treats the same as "-".
     */
    private JsonElement mUserAnswerEle;

    public AnswerDetailItemTextAdapter(Context context, JsonArray jsonArray, JsonElement userAnswerEle) {
        mContext = context;
        mJsonArray = jsonArray;
        mUserAnswerEle = userAnswerEle;
    }

    @Override
    public AnswerDetailItemTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(mContext, R.layout.layout_answer_detail_item_text_selection_1, null);
        return new AnswerDetailItemTextViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AnswerDetailItemTextViewHolder holder, int position) {
        JsonObject answersObject = mJsonArray.get(position).getAsJsonObject();
        // answerContent must be present in every option object, since getAsString is called on it
        // directly.
        String content = answersObject.get("answerContent").getAsString();

        holder.mTvText1SelectionIndex.setText(getIndexText(position));
        holder.mTvText1SelectionContent.setText(content);

        Resources resources = mContext.getResources();

        // A null element falls back to "-", so the row is drawn as if the question was unanswered.
        String mSelectedIndex = null == mUserAnswerEle ? "-" : mUserAnswerEle.getAsString();
        // The letter is read back from the label just set, so matching uses the exact displayed
        // text.
        String indexText = holder.mTvText1SelectionIndex.getText().toString().trim();
        int answerIsRight = answersObject.get("answerIsRight").getAsInt();

        // Example with correct option "A" and the user on "C": A shows right, C shows wrong, B and
        // D stay normal. With "-", every row is normal.
        if ("-".equals(mSelectedIndex)) {
            normal(holder, resources);
        } else if (mSelectedIndex.equals(indexText)) {
            if (answerIsRight == 1) {
                right(holder, resources);
            } else {
                wrong(holder, resources);
            }
        } else {
            // A correct option the user skipped still gets the right style, revealing the answer
            // key.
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
    private void wrong(AnswerDetailItemTextViewHolder holder, Resources resources) {
        holder.mIvText1Result.setVisibility(View.VISIBLE);
        holder.mIvText1Result.setImageResource(R.mipmap.ic_answer_detail_selection_wrong);

        holder.mTvText1SelectionIndex.setTextColor(resources.getColor(R.color.colorWhite));
        holder.mTvText1SelectionIndex.setBackgroundResource(R.drawable.shape_answer_detail_item_text_selection_index_normal_wrong_1);

        // The wrong style keeps the content text in the normal colour and changes only the badge,
        // icon and box background.
        holder.mTvText1SelectionContent.setTextColor(resources.getColor(R.color.color_333333));
        holder.mLlText1SelectionContentLayout.setBackgroundResource(R.drawable.shape_answer_detail_item_text_selection_content_normal_wrong_1);
    }

    // 正确选项
    private void right(AnswerDetailItemTextViewHolder holder, Resources resources) {
        holder.mIvText1Result.setVisibility(View.VISIBLE);
        holder.mIvText1Result.setImageResource(R.mipmap.ic_answer_detail_selection_right);

        holder.mTvText1SelectionIndex.setTextColor(resources.getColor(R.color.colorWhite));
        holder.mTvText1SelectionIndex.setBackgroundResource(R.drawable.shape_answer_detail_item_text_selection_index_normal_right_1);

        // The right style also recolours the content text, using the same colour the card dialog
        // uses for full-score questions.
        holder.mTvText1SelectionContent.setTextColor(resources.getColor(R.color.color_55c163));
        holder.mLlText1SelectionContentLayout.setBackgroundResource(R.drawable.shape_answer_detail_item_text_selection_content_normal_right_1);
    }

    // 普通选项
    private void normal(AnswerDetailItemTextViewHolder holder, Resources resources) {
        // GONE rather than INVISIBLE, so unmarked rows leave no gap where the icon would sit.
        holder.mIvText1Result.setVisibility(View.GONE);

        holder.mTvText1SelectionIndex.setTextColor(resources.getColor(R.color.color_333333));
        holder.mTvText1SelectionIndex.setBackgroundResource(R.drawable.shape_answer_detail_item_text_selection_index_normal_1);

        holder.mTvText1SelectionContent.setTextColor(resources.getColor(R.color.color_333333));
        holder.mLlText1SelectionContentLayout.setBackgroundResource(R.drawable.shape_answer_detail_item_text_selection_content_normal_1);
    }

    // 获取 ABCDE 指定序号的文字
    private String getIndexText(int index) {
        // Returns "A" for 0 through "Z" for 25, and "--" outside that range.
        if (index < 0 || index > 25) {
            return "--";
        } else {
            String indexTags = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            return indexTags.substring(index, index + 1);
        }
    }

}
