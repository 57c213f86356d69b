/*
 * Fills an expandable list with a correction report: each group row shows a section title, and
 * each child row shows one question's full score, the score now achieved and whether the
 * correction passed. Groups and children come from two parallel lists, so mReportChild.get(i) must
 * hold the children of mSchoolReportGroup.get(i). Every row view is inflated fresh instead of
 * reusing convertView. A private card prompt sends students without a study card to a route and
 * shows others an expiry dialog.
 */
package com.zenlador.es.student.main.homepage.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ZhktManager;
import com.zenlador.es.student.main.homepage.model.bean.SimuReportChildBean;
import com.zenlador.es.student.main.homepage.model.bean.SimuSchoolReportGroupBean;
import com.zenlador.es.student.main.mine.view.activity.SpecialistActivity;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

import java.math.BigDecimal;
import java.util.List;

public class ReportAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<SimuSchoolReportGroupBean> mSchoolReportGroup;
    /**
     * Indexed by group position; getChildrenCount and getChild throw when it has fewer entries
     * than mSchoolReportGroup.
     */
    private List<List<SimuReportChildBean>> mReportChild;

    public ReportAdapter(Context context, List<SimuSchoolReportGroupBean> schoolReportGroup, List<List<SimuReportChildBean>> reportChild) {
        mContext = context;
        mSchoolReportGroup = schoolReportGroup;
        mReportChild = reportChild;
    }

    @Override
    public int getGroupCount() {
        return mSchoolReportGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mReportChild.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mSchoolReportGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mReportChild.get(groupPosition).get(childPosition);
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SimuSchoolReportGroupBean bean = mSchoolReportGroup.get(groupPosition);
        // Each group row is a new view, so an empty title simply leaves the layout's own text.
        View view = View.inflate(mContext, R.layout.layout_item_report_group, null);
        TextView reportTitle = view.findViewById(R.id.tv_item_report_part_title);
        String qsTitle = bean.getQsTitle();
        if (!TextUtils.isEmpty(qsTitle)) {
            reportTitle.setText(qsTitle);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Since this view is new on every call, the last-child background set at the end never has
        // to be cleared for other rows.
        View view = View.inflate(mContext, R.layout.layout_item_report_child, null);
        SimuReportChildBean simuReportChildBean = mReportChild.get(groupPosition).get(childPosition);
        LinearLayout scoreLayout = view.findViewById(R.id.ll_item_report_sub_score_layout);
        TextView subTitle = view.findViewById(R.id.tv_item_report_sub_title);
        TextView subScore = view.findViewById(R.id.tv_item_report_sub_score);
        TextView answerScore = view.findViewById(R.id.tv_item_report_sub_answer_score);
        TextView score = view.findViewById(R.id.tv_item_report_sub_answer_score_right);
        TextView promote = view.findViewById(R.id.tv_item_report_sub_answer_promote);
        // Shows the question number, e.g. sort 3 gives "第3题"; getItemSort must not be null.
        subTitle.setText(String.format("第%d题", simuReportChildBean.getItemSort().intValue()));
        String itemScore = simuReportChildBean.getItemScore();
        if (!TextUtils.isEmpty(itemScore)) {
            subScore.setText(itemScore);
        } else {
            // The display falls back to "0.00", but the raw empty itemScore is still what gets
            // parsed below, so that case ends in the catch.
            subScore.setText("0.00");
        }
        String scorse = simuReportChildBean.getScore();
        score.setVisibility(View.VISIBLE);
        // Any failure inside, such as an empty full score or a null or non-numeric old score,
        // lands in the catch and shows the failed state.
        if (!TextUtils.isEmpty(scorse)) {
            try {
                double scorseValue = Double.parseDouble(scorse);
                double oldSocreValue = Double.parseDouble(simuReportChildBean.getOldScore());
                double itemScoreValue = Double.parseDouble(itemScore);

                if (itemScoreValue > 0) {
                    // A row passes at 80% of the full score or more: score "8" out of item score
                    // "10" gives 80 and passes, and with old score "5.5" the increase shown is
                    // 2.5.
                    double percent = scorseValue / itemScoreValue * 100f;
                    if (percent >= 80) {
                        answerScore.setText("    " + scorseValue);
                        answerScore.setTextColor(Color.parseColor("#14CC2D"));
                        // The increase is rounded half-up to two decimals, so 7.456 minus 5.0
                        // shows 2.46.
                        promote.setText(Html.fromHtml("提升<font color='#14CC2D'>" + BigDecimal.valueOf(scorseValue - oldSocreValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "</font>分"));
                        promote.setVisibility(View.VISIBLE);
                        score.setText("已订正");
                        score.setBackground(mContext.getResources().getDrawable(R.drawable.shape_homework_wrong_list_right_bg));
                        score.setTextColor(Color.parseColor("#14CC2D"));
                    } else {
                        answerScore.setText("    " + scorseValue);
                        answerScore.setTextColor(Color.parseColor("#FF3636"));
                        promote.setVisibility(View.INVISIBLE);
                        score.setText("订正失败");
                        score.setBackground(mContext.getResources().getDrawable(R.drawable.shape_homework_wrong_list_wrong_bg));
                        score.setTextColor(Color.parseColor("#FF3636"));
                    }
                } else {
                    // A full score of zero or less is not divided by and always counts as a failed
                    // correction.
                    answerScore.setText("    " + scorseValue);
                    answerScore.setTextColor(Color.parseColor("#FF3636"));
                    promote.setVisibility(View.INVISIBLE);
                    score.setText("订正失败");
                    score.setBackground(mContext.getResources().getDrawable(R.drawable.shape_homework_wrong_list_wrong_bg));
                    score.setTextColor(Color.parseColor("#FF3636"));
                }
            } catch (Exception e) {
                // A parse error shows the achieved score as "--" together with the failed state.
                answerScore.setText("    --");
                answerScore.setTextColor(Color.parseColor("#FF3636"));
                promote.setVisibility(View.INVISIBLE);
                score.setText("订正失败");
                score.setBackground(mContext.getResources().getDrawable(R.drawable.shape_homework_wrong_list_wrong_bg));
                score.setTextColor(Color.parseColor("#FF3636"));
            }
        } else {
            // A missing achieved score gets the same display as a parse error.
            answerScore.setText("    --");
            answerScore.setTextColor(Color.parseColor("#FF3636"));
            promote.setVisibility(View.INVISIBLE);
            score.setText("订正失败");
            score.setBackground(mContext.getResources().getDrawable(R.drawable.shape_homework_wrong_list_wrong_bg));
            score.setTextColor(Color.parseColor("#FF3636"));
        }
        if (isLastChild) { //是否最后一项分组
            scoreLayout.setBackground(mContext.getDrawable(R.drawable.shape_simu_school_report_last_item_bg));
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private void showBindCardConfirm() {
        // Taps repeated inside AppUtil's double-click window are dropped before any navigation.
        if (AppUtil.isFastDoubleClick()) {
            return;
        }
        showBindCard();
    }

    private void showBindCard() {
        StudentInfoBean studentInfoBean = EsStudentApp.getInstance().getStudentInfo();
        // A missing study card counts as authorization 0; otherwise card_auth is parsed with 0 as
        // the fallback.
        int cardAuth = studentInfoBean.getStudy_card() == null ? 0 : StringUtil.parseInt(studentInfoBean.getStudy_card().getCard_auth(), 0);
        // The first test needs a null card, so any student who has a card object takes the dialog
        // branch whatever cardAuth holds.
        if (studentInfoBean.getStudy_card() == null && cardAuth == 0) { //没有学习卡 -> 从未绑定过学习卡
            ARouter.getInstance().build("/nocard/addRecordFileScore").navigation();
        } else {
            DialogUtil.showCardExpiredDialog(mContext, new DialogUtil.OnClickYesListener() {
                @Override
                public void yesListener() {
                    // Confirming opens SpecialistActivity unless ZhktManager.isZhkt() is true;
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
}
