/*
 * Lists saved answers waiting to be submitted, one row per map key, each row showing a
 * question-type title and a combined submission status. Row n is bound to the n-th entry in the
 * map's iteration order, so every bind walks the map from the start until it reaches that entry.
 * The title comes from matching the first answer's qs_id against the qsId of each item in the
 * paper JSON's "paper_detail" array. The status reduces the statuses of all answers under that key
 * to one value.
 */
package com.zenlador.es.student.main.homepage.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlador.es.student.R;
import com.zenlador.es.student.main.homepage.model.params.SimuSaveAnswerParams;
import com.zenlador.es.student.main.homepage.view.adapter.holder.WaitTransViewHolder;

import java.util.List;
import java.util.Map;

public class WaitTransAdapter extends RecyclerView.Adapter<WaitTransViewHolder> {

    private Context mContext;

    /**
     * Each value holds the answers saved under one key; binding reads element 0, so a value list
     * must not be empty.
     */
    private Map<String, List<SimuSaveAnswerParams>> mSaveAnswerMap;

    /**
     * Read for its "paper_detail" array, whose objects supply "qsTitle" and "qsId".
     */
    private JsonObject mPaperInfoObject;

    public WaitTransAdapter(Context context, Map<String, List<SimuSaveAnswerParams>> saveAnswerMap, JsonObject paperInfoObject) {
        mContext = context;
        mSaveAnswerMap = saveAnswerMap;
        mPaperInfoObject = paperInfoObject;
    }

    @Override
    public WaitTransViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WaitTransViewHolder(View.inflate(mContext, R.layout.layout_item_wait_trans, null));
    }

    @Override
    public void onBindViewHolder(WaitTransViewHolder holder, int position) {
        List<SimuSaveAnswerParams> simuSaveAnswerParams = null;

        // Starts at 2 (success), so a group whose answers all report 2 keeps it.
        int statusDetail = 2;
        // Counts map entries as they are walked; the entry whose count equals position is the one
        // bound.
        int i = 0;
        Map<String, List<SimuSaveAnswerParams>> saveAnswerMap = mSaveAnswerMap;
        for (Map.Entry<String, List<SimuSaveAnswerParams>> entry : saveAnswerMap.entrySet()) {
            if (i == position) {
                simuSaveAnswerParams = entry.getValue();

                // 获取单题qs_id
                String qsIdInArray = simuSaveAnswerParams.get(0).getQs_id();
                holder.mTvTitle.setText("");

                if (!TextUtils.isEmpty(qsIdInArray)) {
                    JsonElement paperDetailElement = mPaperInfoObject.get("paper_detail");
                    // Paper items without a "qsTitle" are skipped and cannot supply the title.
                    if (paperDetailElement != null && paperDetailElement.getAsJsonArray() != null) {
                        JsonArray paperDetailArray = paperDetailElement.getAsJsonArray();
                        for (int m = 0; m < paperDetailArray.size(); m++) {
                            JsonElement paperDetailItemElement = paperDetailArray.get(m);
                            if (paperDetailItemElement != null && paperDetailItemElement.getAsJsonObject() != null) {
                                JsonObject paperDetailItem = paperDetailItemElement.getAsJsonObject();
                                JsonElement qsTypeTitleElement = paperDetailItem.get("qsTitle");
                                if (qsTypeTitleElement != null && qsTypeTitleElement.getAsString() != null) {
                                    // 获取试题类型名称，并进行更替
                                    String subQsTypeTitle = qsTypeTitleElement.getAsString();
                                    String qsId = paperDetailItem.get("qsId").getAsString();

                                    // The title is cleared before the search and set only on a
                                    // match. A later match overwrites an earlier one.
                                    if (qsIdInArray.equals(qsId)) {
                                        holder.mTvTitle.setText(subQsTypeTitle);
                                    }
                                }
                            }
                        }
                    }
                }

                // 获取题目的提交状态
                for (SimuSaveAnswerParams simuSaveAnswerParam : simuSaveAnswerParams) {
                    // 如果有提交错误的答案，直接返回提交失败；如果全部提交成功，才会返回提交成功
                    int answerStatus = simuSaveAnswerParam.getStatus();
                    // Worked trace: statuses [2, 1, 3] go 2, then 1 replaces 2, then 3 replaces 1
                    // and the loop stops, giving failure; statuses [2, 0, 2] keep 0 and show
                    // submitting.
                    if (statusDetail == 2 || answerStatus == 3) {
                        statusDetail = answerStatus;
                    }
                    // Stopping at the first 3 makes failure win. Otherwise the first status that
                    // is not 2 is kept, so success shows only when every answer is 2.
                    if (statusDetail == 3) {
                        break;
                    }
                }

                // 0、1: 提交中；2: 提交成功；3: 提交失败
                switch (statusDetail) {
                    // Status 0 falls through to case 1, so both show the submitting state; any
                    // other value leaves the status views as inflated.
                    case 0:

                    case 1:
                        holder.mIvStatus.setImageResource(R.drawable.ic_lens_white_24dp);
                        holder.mTvStatus.setText("正在提交");
                        holder.mTvStatus.setTextColor(Color.parseColor("#262626"));
                        break;
                    case 3:
                        holder.mIvStatus.setImageResource(R.drawable.ic_error_red_24dp);
                        holder.mTvStatus.setText("提交失败");
                        holder.mTvStatus.setTextColor(Color.parseColor("#FF3636"));
                        break;
                    case 2:
                        holder.mIvStatus.setImageResource(R.drawable.ic_check_circle_green_24dp);
                        holder.mTvStatus.setText("提交成功");
                        holder.mTvStatus.setTextColor(Color.parseColor("#262626"));
                        break;
                }
                // Stops walking the map once the matching entry is bound.
                break;
            }
            i++;
        }
    }

    @Override
    public int getItemCount() {
        // One row per key, which is the same as the number of map entries walked in
        // onBindViewHolder.
        return mSaveAnswerMap.keySet().size();
    }
}
