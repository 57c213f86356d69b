/*
 * Feeds an expandable list with section groups and, under each, one child row per wrong question
 * showing its number, full score, original score and corrected score. Groups and children are held
 * in two parallel lists: child list i belongs to group i, so both lists need the same length and
 * order. Each getGroupView and getChildView call inflates a new view instead of reusing
 * convertView. A separate layout is picked for the first group and for the last child of each
 * group. The corrected score is colored by the share of the full score it reaches.
 */
package com.zenlador.es.student.main.homepage.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.main.homepage.model.bean.SimuSchoolReportGroupBean;
import com.zenlador.es.student.main.homework.model.bean.HomeworkWrongChildBean;

import java.util.List;

public class HomeworkWrongAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<SimuSchoolReportGroupBean> mSchoolReportGroup;
    /**
     * One child list per group, indexed by group position.
     */
    private List<List<HomeworkWrongChildBean>> mReportChild;

    public HomeworkWrongAdapter(Context context, List<SimuSchoolReportGroupBean> schoolReportGroup, List<List<HomeworkWrongChildBean>> reportChild) {
        this.mContext = context;
        this.mSchoolReportGroup = schoolReportGroup;
        this.mReportChild = reportChild;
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
        // Group and child ids are just their positions within the lists.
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
        SimuSchoolReportGroupBean simuSchoolReportGroupBean = mSchoolReportGroup.get(groupPosition);

        View view;
        // Position 0 uses its own group layout; every later group uses the other one.
        if (groupPosition <= 0) {
            view = View.inflate(mContext, R.layout.layout_item_homework_wrong_group, null);
        } else {
            view = View.inflate(mContext, R.layout.layout_item_homework_wrong_group_other, null);
        }
        TextView tv_item_homework_wrong_group_title = (TextView) view.findViewById(R.id.tv_item_homework_wrong_group_title);

        String qsTitle = simuSchoolReportGroupBean.getQsTitle();
        // An empty title leaves the layout's own text in place, since the view is freshly
        // inflated.
        if (!TextUtils.isEmpty(qsTitle)) {
            tv_item_homework_wrong_group_title.setText(qsTitle);
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        List<HomeworkWrongChildBean> childBeans = mReportChild.get(groupPosition);

        View view;

        // The last-row layout is chosen by comparing against the list size, while the background
        // below is chosen separately from the list view's isLastChild flag.
        if (childBeans.size() - 1 == childPosition) {
            view = View.inflate(mContext, R.layout.layout_item_homework_wrong_child_last, null);
        } else {
            view = View.inflate(mContext, R.layout.layout_item_homework_wrong_child, null);
        }

        HomeworkWrongChildBean homeworkWrongChildBean = childBeans.get(childPosition);

        LinearLayout ll_item_homework_wrong_child_layout = (LinearLayout) view.findViewById(R.id.ll_item_homework_wrong_child_layout);
        TextView tv_item_homework_wrong_child_sort = (TextView) view.findViewById(R.id.tv_item_homework_wrong_child_sort);
        TextView tv_item_homework_wrong_child_item_score = (TextView) view.findViewById(R.id.tv_item_homework_wrong_child_item_score);
        TextView tv_item_homework_wrong_child_old_score = (TextView) view.findViewById(R.id.tv_item_homework_wrong_child_old_score);
        TextView tv_item_homework_wrong_exam_score = (TextView) view.findViewById(R.id.tv_item_homework_wrong_exam_score);
        // The item number fills the "第%s题" pattern, so 3 becomes 第3题.
        tv_item_homework_wrong_child_sort.setText(String.format("第%s题", homeworkWrongChildBean.getItem_no()));

        // A missing full or original score displays as "0.00"; the raw value, not the display
        // text, is what the percentage below uses.
        String itemScore = homeworkWrongChildBean.getItemScore();
        if (!TextUtils.isEmpty(itemScore)) {
            tv_item_homework_wrong_child_item_score.setText(itemScore);
        } else {
            tv_item_homework_wrong_child_item_score.setText("0.00");
        }
        String old_score = homeworkWrongChildBean.getOld_score();
        if (!TextUtils.isEmpty(old_score)) {
            tv_item_homework_wrong_child_old_score.setText(old_score);
        } else {
            tv_item_homework_wrong_child_old_score.setText("0.00");
        }

        String exam_score = homeworkWrongChildBean.getExam_score();
        if (!TextUtils.isEmpty(exam_score)) {
            // 分数正确率
            if (!TextUtils.isEmpty(itemScore)) {
                try {
                    double score = Double.parseDouble(exam_score) / Double.parseDouble(itemScore) * 100;
                    if (score >= 80) {
                        tv_item_homework_wrong_exam_score.setTextColor(mContext.getResources().getColor(R.color.color_14cc2d));
                    } else {
                        tv_item_homework_wrong_exam_score.setTextColor(mContext.getResources().getColor(R.color.color_ff3636));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tv_item_homework_wrong_exam_score.setText(exam_score);
        } else {
            // No corrected score yet: shows the not-yet-corrected label in color_b3b3b3 instead of
            // a number.
            tv_item_homework_wrong_exam_score.setText("尚未订正");
            tv_item_homework_wrong_exam_score.setTextColor(mContext.getResources().getColor(R.color.color_b3b3b3));
        }

        if (isLastChild) {
            // 如果为最后一项，则显示底部的圆角
            ll_item_homework_wrong_child_layout.setBackground(mContext.getDrawable(R.drawable.shape_simu_school_report_last_item_bg));
        } else {
            ll_item_homework_wrong_child_layout.setBackground(mContext.getDrawable(R.drawable.shape_simu_school_report_item_bg));
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
