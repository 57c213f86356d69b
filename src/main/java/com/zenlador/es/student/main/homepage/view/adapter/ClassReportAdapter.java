/*
 * Binds one class-report row per JSON object: a rank, the student name, a score or an expired
 * icon, a completion status, a finish time, and a highlighted background for the signed-in
 * student's own row. The status does not come from the row's timestamp. onBindViewHolder passes
 * the adapter-wide deadline from setFinishTime to getHomeworkStatus, which compares it with the
 * current clock, so that deadline should be set before rows are bound. formatDateTime turns each
 * row's ended_at seconds into short month-day-time text, and missing or empty fields show "--".
 */
package com.zenlador.es.student.main.homepage.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.main.homepage.view.adapter.holder.ClassReportViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ClassReportAdapter extends RecyclerView.Adapter<ClassReportViewHolder> {

    private Context mContext;
    private List<JsonObject> mObjectList;
    private boolean mIsExpired;
    private String mPaperType;
    /**
     * Deadline shared by all rows, as epoch seconds in text form; it stays null until
     * setFinishTime is called.
     */
    private String mFinishTime;

    public ClassReportAdapter(Context context, List<JsonObject> objectList, boolean isExpired, String paperType) {
        this.mContext = context;
        this.mObjectList = objectList;
        this.mIsExpired = isExpired;
        this.mPaperType = paperType;
    }

    @Override
    public ClassReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassReportViewHolder(View.inflate(mContext, R.layout.item_simu_school_report_class_report, null));
    }

    @Override
    public void onBindViewHolder(ClassReportViewHolder holder, int position) {
        // The rank is the list position plus one, so position 0 shows 1.
        holder.mTvIndex.setText(String.valueOf(position + 1));

        JsonObject jsonObject = mObjectList.get(position);
        // Logs the row's JSON on every bind, including rebinds while scrolling.
        Logger.json(JsonUtil.toJson(jsonObject));

        // 学生名字
        JsonElement user_name = jsonObject.get("user_name");
        if (user_name != null && !user_name.isJsonNull() && !TextUtils.isEmpty(user_name.getAsString())) {
            holder.mTvName.setText(user_name.getAsString());
        } else {
            holder.mTvName.setText("--");
        }

        /**
         * 得分
         * 过期时显示过期图标，否则显示得分
         */
        if (mIsExpired) {
            holder.mIvExpiredImg.setVisibility(View.VISIBLE);
            holder.mTvScore.setVisibility(View.GONE);
        } else {
            holder.mIvExpiredImg.setVisibility(View.GONE);
            holder.mTvScore.setVisibility(View.VISIBLE);
        }
        JsonElement score = jsonObject.get("score");
        if (score != null && !TextUtils.isEmpty(score.getAsString())) {
            holder.mTvScore.setText(score.getAsString());
        } else {
            holder.mTvScore.setText("--");
        }

        JsonElement status = jsonObject.get("status");
        if (status != null && !TextUtils.isEmpty(status.getAsString())) {
            String stu_status = status.getAsString();

            // Status and finish time are filled only when both status and ended_at are non-empty;
            // otherwise both cells show "--".
            JsonElement ended_at = jsonObject.get("ended_at");
            if (ended_at != null && !ended_at.isJsonNull() && !TextUtils.isEmpty(ended_at.getAsString())) {
                String finshed_time = ended_at.getAsString();
                // The label comes from the status code and the shared deadline, not from ended_at;
                // code "201" gives the completed label whatever the times are.
                holder.mTvStatus.setText(getHomeworkStatus(stu_status, mFinishTime));

                try {
                    // ended_at holds seconds; a non-numeric value is logged and leaves the cell
                    // with whatever text the recycled holder last had.
                    Long time = Long.parseLong(finshed_time);
                    holder.mTvFinishTime.setText(formatDateTime(time));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                /**
                 * 无正确率的分析报告状态：未完成和已逾期，完成时间和得分为--
                 */
                String reportStatus = holder.mTvStatus.getText().toString().trim();
                if ("未完成".equals(reportStatus) || "已逾期".equals(reportStatus)) {
                    holder.mTvFinishTime.setText("--");
                    holder.mTvScore.setText("--");
                }
            } else {
                holder.mTvStatus.setText("--");
                holder.mTvFinishTime.setText("--");
            }
        } else {
            holder.mTvStatus.setText("--");
            holder.mTvFinishTime.setText("--");
        }

        // 选中自己的班级报告
        String user_id = String.valueOf(EsStudentApp.getInstance().getStudentInfo().getUser_id());
        JsonElement userId = jsonObject.get("user_id");
        if (userId != null && !TextUtils.isEmpty(userId.getAsString())) {
            if (userId.getAsString().equals(user_id)) {
                holder.mLlItemLayout.setBackgroundResource(R.drawable.bg_layout_ce6);
            } else {
                holder.mLlItemLayout.setBackgroundResource(R.drawable.board_bottom_line);
            }
        } else {
            holder.mLlItemLayout.setBackgroundResource(R.drawable.board_bottom_line);
        }
    }

    /**
     * 班级报告的完成状态
     *
     * @param status     完成状态   201：已完成
     * @param finishTime 截止时间
     */
    private String getHomeworkStatus(String status, String finishTime) {
        if ("201".equals(status)) {
            return "已完成";
        }
        try {
            long nowTime = System.currentTimeMillis();
            if (Long.parseLong(finishTime) * 1000 > nowTime) {
                return "未完成";
            } else {
                return "已逾期";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "已逾期";
    }

    @Override
    public int getItemCount() {
        return mObjectList == null ? 0 : mObjectList.size();
    }

    public void setPaperType(String paperType) {
        this.mPaperType = paperType;
    }

    /**
     * 时间转换
     */
    private String formatDateTime(long timestamp) {
        String time;
        if (timestamp <= 0) {
            time = "--";
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
            time = dateFormat.format(new Date(timestamp * 1000));
        }
        return time;
    }

    /**
     * Only rows bound afterwards see the new deadline; rows already on screen keep their status
     * until they are rebound.
     */
    public void setFinishTime(String mFinishTime) {
        this.mFinishTime = mFinishTime;
    }
}
