/*
 * Feeds an expandable list of a score report: each group row shows a section title with its earned
 * and full score, and each child row shows one question's number, full score and earned score.
 * Groups come from the first list and a group's children from the same index of the nested list,
 * so the two lists must line up by index. Score hiding is a flag set in the constructor or in
 * setListConfig. Where scores are hidden, an image takes the place of the score, and tapping it
 * runs the card check in showBindCard. A tap on a group's repeat-answer text is passed to the
 * listener registered through setOnItemGroupRepeatAnswerPartClickListener.
 */
package com.zenlador.es.student.main.homepage.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ZhktManager;
import com.zenlador.es.student.main.homepage.model.bean.SimuSchoolReportChildBean;
import com.zenlador.es.student.main.homepage.model.bean.SimuSchoolReportGroupBean;
import com.zenlador.es.student.main.mine.view.activity.SpecialistActivity;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

import java.util.List;

public class SimuSchoolReportAdapter extends BaseExpandableListAdapter {

    private Context mContext;

    private List<SimuSchoolReportGroupBean> mSchoolReportGroup;

    /**
     * The outer index is a group position; getChildrenCount and getChild index it directly, so it
     * needs an entry for every group in mSchoolReportGroup.
     */
    private List<List<SimuSchoolReportChildBean>> mSchoolReportChild;

    /**
     * Read only in getChildView; setShowArrow does not notify the list, so a change appears when
     * rows are next bound.
     */
    private boolean mShowArrow = true;

    private OnItemGroupRepeatAnswerPartClickListener mOnItemGroupRepeatAnswerPartClickListener;

    /**
     * When false the repeat-answer text is INVISIBLE rather than GONE, so the row keeps its layout
     * space.
     */
    private boolean mCanRepeatAnswerPart;
    private boolean mIsHideItemScore;
    /**
     * The values "special" and "simulation" make both row types show scores whatever
     * mIsHideItemScore says.
     */
    private String mFrom;

    public SimuSchoolReportAdapter(Context context, List<SimuSchoolReportGroupBean> schoolReportGroup, List<List<SimuSchoolReportChildBean>> schoolReportChild, String from, boolean canRepeatAnswerPart, boolean isClosePoint) {
        mContext = context;
        mSchoolReportGroup = schoolReportGroup;
        mSchoolReportChild = schoolReportChild;
        mFrom = from;
        mCanRepeatAnswerPart = canRepeatAnswerPart;
        mIsHideItemScore = isClosePoint;
    }

    @Override
    public int getGroupCount() {
        return mSchoolReportGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mSchoolReportChild.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mSchoolReportGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mSchoolReportChild.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SimuSchoolReportGroupBean simuSchoolReportGroupBean = mSchoolReportGroup.get(groupPosition);
        // A local copy shadows the field, so the source override below changes only this row and
        // not the stored setting.
        boolean mIsHideItemScore = SimuSchoolReportAdapter.this.mIsHideItemScore;

        // A fresh view is inflated on every call and convertView is ignored, so no state from an
        // earlier row has to be reset.
        View view = View.inflate(mContext, R.layout.layout_item_school_report_group, null);

        TextView tvTitle = view.findViewById(R.id.tv_item_school_report_part_title);
        ImageView ivScoreExpired = view.findViewById(R.id.iv_item_school_report_score_expired);
        TextView tvScore = view.findViewById(R.id.tv_item_school_report_score);
        TextView tvTotalScore = view.findViewById(R.id.tv_item_school_report_total_score);
        TextView tvRepeatAnswerPart = view.findViewById(R.id.tv_item_school_report_repeat_answer_part);

        // 试卷结构类型
        String qsTitleText = simuSchoolReportGroupBean.getQsTitle();
        // With an empty title the layout's own text is left in place.
        if (!TextUtils.isEmpty(qsTitleText)) {
            tvTitle.setText(qsTitleText);
        }

        // 卷子结构得分
        String groupScoreValue = simuSchoolReportGroupBean.getScore();
        if (!TextUtils.isEmpty(groupScoreValue)) {
            tvScore.setText(groupScoreValue);
        } else {
            tvScore.setText("0.0");
        }

        // 卷子结构满分
        String qsTotalScoreText = simuSchoolReportGroupBean.getQsScore();
        if (!TextUtils.isEmpty(qsTotalScoreText)) {
            // The full score gets a leading slash, so a full score of 20 shows as "/20" beside the
            // earned score.
            tvTotalScore.setText("/" + qsTotalScoreText);
        } else {
            tvTotalScore.setText("/0.0");
        }

        // 特训卡和智能练习试卷不遵循开关的控制，都不隐藏分数
        if ("special".equals(this.mFrom) || "simulation".equals(this.mFrom)) {
            mIsHideItemScore = false;
        }

        // 根据是否隐藏分数更新组件
        ivScoreExpired.setVisibility(mIsHideItemScore ? View.VISIBLE : View.GONE);
        tvScore.setVisibility(mIsHideItemScore ? View.GONE : View.VISIBLE);
        tvRepeatAnswerPart.setVisibility(mCanRepeatAnswerPart ? View.VISIBLE : View.INVISIBLE);

        ivScoreExpired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBindCardConfirm();
            }
        });

        tvRepeatAnswerPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounces rapid taps so the listener fires once.
                if (AppUtil.isFastDoubleClick()) {
                    return;
                }
                if (mOnItemGroupRepeatAnswerPartClickListener != null) {
                    // groupPosition is captured as final, so the listener receives the index of
                    // the group this row was built for.
                    mOnItemGroupRepeatAnswerPartClickListener.onGroupRepeatAnswerPartClicked(groupPosition);
                }
            }
        });

        return view;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = View.inflate(mContext, R.layout.layout_item_school_report_child, null);
        SimuSchoolReportChildBean simuSchoolReportChildBean = mSchoolReportChild.get(groupPosition).get(childPosition);
        // Same shadowing as in getGroupView: the override affects only this child row.
        boolean mIsHideItemScore = SimuSchoolReportAdapter.this.mIsHideItemScore;
        LinearLayout llSubScoreLayout = view.findViewById(R.id.ll_item_school_report_sub_score_layout);
        TextView tvSubTitle = view.findViewById(R.id.tv_item_school_report_sub_title);
        TextView tvSubScore = view.findViewById(R.id.tv_item_school_report_sub_score);
        TextView tvSubAnswerScore = view.findViewById(R.id.tv_item_school_report_sub_answer_score);
        ImageView ivSubAnswerScoreExpired = view.findViewById(R.id.iv_item_school_report_sub_answer_score_expired);
        TextView tvSubAnswerArrow = view.findViewById(R.id.tv_item_school_report_sub_answer_arrow);

        // 特训卡和智能练习试卷不遵循开关的控制，都不隐藏分数
        if ("special".equals(this.mFrom) || "simulation".equals(this.mFrom)) {
            mIsHideItemScore = false;
        }

        // 根据是否隐藏分数更新组件
        ivSubAnswerScoreExpired.setVisibility(mIsHideItemScore ? View.VISIBLE : View.GONE);
        tvSubAnswerScore.setVisibility(mIsHideItemScore ? View.GONE : View.VISIBLE);

        ivSubAnswerScoreExpired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBindCardConfirm();
            }
        });

        // 试题
        tvSubTitle.setText(String.format("第%d题", simuSchoolReportChildBean.getItemSort()));

        // 题目的分数
        String itemScore = simuSchoolReportChildBean.getItemScore();
        if (!TextUtils.isEmpty(itemScore)) {
            tvSubScore.setText(itemScore);
        } else {
            // A missing question score shows "0.00", two decimals, while group scores fall back to
            // "0.0".
            tvSubScore.setText("0.00");
        }

        // 得分
        String subScore = simuSchoolReportChildBean.getScore();
        if (!TextUtils.isEmpty(subScore)) {
            tvSubAnswerScore.setText(subScore);
        } else {
            // A missing earned score shows the " -- " placeholder rather than zero.
            tvSubAnswerScore.setText(" -- ");
        }

        // 是否可以进行题目解析
        if (mShowArrow) {
            tvSubAnswerArrow.setVisibility(View.VISIBLE);
        } else {
            tvSubAnswerArrow.setVisibility(View.INVISIBLE);
        }

        // Only the last child of a group gets the closing background; the others keep the layout
        // default, which holds because views are never reused.
        if (isLastChild) {
            llSubScoreLayout.setBackground(mContext.getDrawable(R.drawable.shape_simu_school_report_last_item_bg));
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child taps reach the list's child-click handling.
        return true;
    }

    public void setShowArrow(boolean showArrow) {
        mShowArrow = showArrow;
    }

    public interface OnItemGroupRepeatAnswerPartClickListener {
        void onGroupRepeatAnswerPartClicked(int groupPosition);
    }

    private void showBindCardConfirm() {
        // Shared debounce for both expired-score images.
        if (AppUtil.isFastDoubleClick()) {
            return;
        }
        showBindCard();
    }

    // 绑卡
    private void showBindCard() {
        StudentInfoBean studentInfoBean = EsStudentApp.getInstance().getStudentInfo();
        // The status is 0 when there is no study card; otherwise card_auth is parsed, with 0 as
        // the default for unparsable text.
        int expiredStatus = studentInfoBean.getStudy_card() == null
                ? 0
                : StringUtil.parseInt(studentInfoBean.getStudy_card().getCard_auth(), 0);
        // The route page opens only when the student has no card object; any student with a card,
        // whatever its card_auth value, gets the expired-card dialog.
        if (studentInfoBean.getStudy_card() == null
                && expiredStatus == 0) {
            ARouter.getInstance().build("/nocard/addRecordFileScore").navigation();
        } else {
            DialogUtil.showCardExpiredDialog(mContext, new DialogUtil.OnClickYesListener() {
                @Override
                public void yesListener() {
                    // Confirming opens SpecialistActivity unless ZhktManager reports isZhkt;
                    // declining does nothing.
                    if (!ZhktManager.getInstance().isZhkt()) {
                        Intent intent = new Intent(mContext, SpecialistActivity.class);
                        mContext.startActivity(intent);
                    }
                }

                @Override
                public void noListener() {
                }
            });
        }
    }


    public void setOnItemGroupRepeatAnswerPartClickListener(OnItemGroupRepeatAnswerPartClickListener onItemGroupRepeatAnswerPartClickListener) {
        mOnItemGroupRepeatAnswerPartClickListener = onItemGroupRepeatAnswerPartClickListener;
    }

    public void setListConfig(boolean canRepeatAnswerPart, boolean isHideItemScore) {

        mCanRepeatAnswerPart = canRepeatAnswerPart;
        mIsHideItemScore = isHideItemScore;
        // Rebinds the visible rows so the new repeat and hide flags take effect immediately.
        notifyDataSetChanged();

    }

}
