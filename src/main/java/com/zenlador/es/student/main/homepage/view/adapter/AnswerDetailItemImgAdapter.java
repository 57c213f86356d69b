/*
 * Shows a question's image options in a RecyclerView, one row per element of the answer JSON
 * array. Each row gets a letter label from its position and an image loaded by Glide from the
 * element's sourceContent path. Each row is then styled right, wrong or normal by comparing the
 * user's chosen letter with the row's letter and the row's answerIsRight flag.
 */
package com.zenlador.es.student.main.homepage.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlador.es.student.R;
import com.zenlador.es.student.main.homepage.view.adapter.holder.AnswerDetailItemImgViewHolder;

public class AnswerDetailItemImgAdapter extends RecyclerView.Adapter<AnswerDetailItemImgViewHolder> {

    private Context mContext;
    private JsonArray mJsonArray;
    /**
     * The user's chosen option letter as a JSON string, with "-" meaning unanswered.
     */
    private JsonElement mUserAnswerEle;

    public AnswerDetailItemImgAdapter(Context context, JsonArray jsonArray, JsonElement userAnswerEle) {
        mContext = context;
        mJsonArray = jsonArray;
        mUserAnswerEle = userAnswerEle;
    }

    @Override
    public AnswerDetailItemImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.layout_answer_detail_item_img_selection_1, null);
        return new AnswerDetailItemImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AnswerDetailItemImgViewHolder holder, int position) {
        JsonObject answerJsonObject = mJsonArray.get(position).getAsJsonObject();
        // A relative path, appended to a fixed base address to form the image URL.
        String image = answerJsonObject.get("sourceContent").getAsString();

        if (null != mContext) {
            // centerInside keeps the whole image visible, the placeholder shows while loading, and
            // DiskCacheStrategy.ALL caches both the source and the resized image.
            Glide.with(mContext)
                    .load("https://res.assets.example" + image)
                    .centerInside()
                    .placeholder(R.drawable.ic_default_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.mIvImg1Selection);
        }

        holder.mTvImg1SelectionIndex.setText(getIndexText(position));

        Resources resources = mContext.getResources();

        String mSelectedIndex = mUserAnswerEle.getAsString();
        // The letter is read back from the label, so the comparison uses exactly the text shown.
        String indexText = holder.mTvImg1SelectionIndex.getText().toString().trim();
        int answerIsRight = answerJsonObject.get("answerIsRight").getAsInt();
        // "-" leaves every row normal, the correct one included. Otherwise, with the user on "B",
        // B is wrong if its answerIsRight is 0, C with answerIsRight 1 is right, and the rest are
        // normal.
        if ("-".equals(mSelectedIndex)) {
            normal(holder, resources);
        } else if (mSelectedIndex.equals(indexText)) {
            if (answerIsRight == 1) {
                right(holder, resources);
            } else {
                wrong(holder, resources);
            }
        } else {
            // Correct options are marked right even when the user picked another one, so the
            // answer key is always revealed once answered.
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
    private void wrong(AnswerDetailItemImgViewHolder holder, Resources resources) {
        holder.mIvImg1Result.setVisibility(View.VISIBLE);
        holder.mIvImg1Result.setImageResource(R.mipmap.ic_answer_detail_selection_wrong);

        holder.mTvImg1SelectionIndex.setTextColor(resources.getColor(R.color.colorWhite));
        holder.mTvImg1SelectionIndex.setBackgroundResource(R.drawable.shape_answer_detail_item_img_selection_index_wrong_checked_1);
    }

    // 正确选项
    private void right(AnswerDetailItemImgViewHolder holder, Resources resources) {
        holder.mIvImg1Result.setVisibility(View.VISIBLE);
        holder.mIvImg1Result.setImageResource(R.mipmap.ic_answer_detail_selection_right);

        holder.mTvImg1SelectionIndex.setTextColor(resources.getColor(R.color.colorWhite));
        holder.mTvImg1SelectionIndex.setBackgroundResource(R.drawable.shape_answer_detail_item_img_selection_index_right_checked_1);
    }

    // 普通选项
    private void normal(AnswerDetailItemImgViewHolder holder, Resources resources) {
        holder.mIvImg1Result.setVisibility(View.GONE);

        holder.mTvImg1SelectionIndex.setTextColor(resources.getColor(R.color.color_333333));
        holder.mTvImg1SelectionIndex.setBackgroundResource(R.drawable.shape_answer_detail_item_img_selection_index_normal_checked_1);
    }

    // 获取 ABCDE 指定序号的文字
    private String getIndexText(int index) {
        // 0 gives "A" and 25 gives "Z"; 26 or a negative index gives "--", which won't match a
        // one-letter answer.
        if (index < 0 || index > 25) {
            return "--";
        } else {
            String indexTags = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            return indexTags.substring(index, index + 1);
        }
    }

}
