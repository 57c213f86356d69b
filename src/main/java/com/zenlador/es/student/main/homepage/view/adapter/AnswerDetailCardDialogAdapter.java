/*
 * Feeds an expandable list in which each group is a paper section with its title. Each group's
 * single child row lays out all of that section's questions as numbered tags in a TagFlowLayout.
 * Each tag is coloured by comparing the student's score with the question's full score. One tag,
 * chosen through setGroup and setChild, shows a marker image. Tag taps go up to the
 * OnItemClickListener as a group index and tag position pair. The group list and the child lists
 * run in parallel: child list i holds the questions of group i.
 */
package com.zenlador.es.student.main.homepage.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.main.homepage.model.bean.SimuSchoolReportChildBean;
import com.zenlador.es.student.main.homepage.model.bean.SimuSchoolReportGroupBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class AnswerDetailCardDialogAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<SimuSchoolReportGroupBean> mSchoolReportGroup;
    /**
     * Runs in parallel with mSchoolReportGroup: entry i holds every question of group i, so it
     * needs at least as many entries as there are groups.
     */
    private List<List<SimuSchoolReportChildBean>> mSchoolReportChild;

    /**
     * Together with mChildIndex, picks the tag that shows the marker. Both default to 0, so the
     * first tag of the first group is marked until they are set.
     */
    private int mGroupIndex;
    private int mChildIndex;

    public AnswerDetailCardDialogAdapter(Context context, List<SimuSchoolReportGroupBean> schoolReportGroupList, List<List<SimuSchoolReportChildBean>> schoolReportChildList) {
        mContext = context;
        mSchoolReportGroup = schoolReportGroupList;
        mSchoolReportChild = schoolReportChildList;
    }

    @Override
    public int getGroupCount() {
        return mSchoolReportGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child: the whole question list of the group is drawn inside
        // that one row rather than as separate children.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mSchoolReportGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's first question whatever childPosition is; the row itself shows the
        // full list through the tag adapter.
        return mSchoolReportChild.get(groupPosition).get(0);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group, 0 is unique within each group, which the stable-id contract
        // requires.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(
            int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SimuSchoolReportGroupBean simuSchoolReportGroupBean = mSchoolReportGroup.get(groupPosition);

        // A new row is inflated on every call; convertView is not used.
        View view = View.inflate(mContext, R.layout.layout_item_answer_detail_card_group, null);

        TextView partNameTv = (TextView) view.findViewById(R.id.tv_item_answer_detail_card_part_title);

        String qsTitle = simuSchoolReportGroupBean.getQsTitle();
        // An empty or null title leaves the layout's default text in place.
        if (!TextUtils.isEmpty(qsTitle)) {
            partNameTv.setText(qsTitle);
        }

        return view;
    }

    @Override
    public View getChildView(
            int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View childView = View.inflate(mContext, R.layout.layout_item_answer_detail_card_child, null);
        TagFlowLayout tagFlow = (TagFlowLayout) childView.findViewById(R.id.tfl_item_answer_detail_card_child_content);

        // Tag positions index into this group's child list, and the click listener reports those
        // same indexes.
        TagAdapter<SimuSchoolReportChildBean> tagAdapter = new TagAdapter<SimuSchoolReportChildBean>(mSchoolReportChild.get(groupPosition)) {
            @Override
            public View getView(FlowLayout parent, int position, SimuSchoolReportChildBean childBean) {
                View childItemView = View.inflate(mContext, R.layout.layout_item_answer_detail_card_child_item, null);
                TextView subIndexTv = (TextView) childItemView.findViewById(R.id.tv_item_answer_detail_card_item_position);

                ImageView ivCardItemIndex = (ImageView) childItemView.findViewById(R.id.iv_item_answer_detail_card_item_index);

                Resources resources = mContext.getResources();

                String tempFullScore = childBean.getItemScore();
                String tempSelectScore = childBean.getScore();
                // An empty score gives the unanswered style, a score equal to the item score gives
                // the full-score style, and anything else gives the lost-score style. Example:
                // item "5" with score "5" is full, with "3" is lost, with "" is unanswered. The
                // two are compared as text, so both must use the same number format.
                if (TextUtils.isEmpty(tempSelectScore)) {
                    subIndexTv.setBackground(resources.getDrawable(R.drawable.shape_answer_detail_card_dialog_un_answered_bg));
                    subIndexTv.setTextColor(resources.getColor(R.color.color_999999));
                } else if (tempFullScore.equals(tempSelectScore)) {
                    subIndexTv.setBackground(resources.getDrawable(R.drawable.shape_answer_detail_card_dialog_full_score_bg));
                    subIndexTv.setTextColor(resources.getColor(R.color.color_55c163));
                } else {
                    subIndexTv.setBackground(resources.getDrawable(R.drawable.shape_answer_detail_card_dialog_lost_score_bg));
                    subIndexTv.setTextColor(resources.getColor(R.color.color_ffb60b));
                }

                // The shown number is 1-based within the group: position 0 displays "1".
                subIndexTv.setText(String.valueOf(position + 1));

                // The marker shows only when both the group and the position match. For example,
                // setGroup(1) with setChild(2) marks the third tag of the second group.
                if (mGroupIndex == groupPosition) {
                    if (mChildIndex == position) {
                        ivCardItemIndex.setVisibility(View.VISIBLE);
                    } else {
                        ivCardItemIndex.setVisibility(View.GONE);
                    }
                } else {
                    ivCardItemIndex.setVisibility(View.GONE);
                }

                return childItemView;
            }
        };
        tagFlow.setAdapter(tagAdapter);

        tagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The listener is optional; with none set the tap is consumed and ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(groupPosition, position);
                }
                return true;
            }
        });

        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface OnItemClickListener {
        void onItemClick(int groupIndex, int childIndex);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Only stores the index; tags reflect it when their views are next built.
     */
    public void setGroup(int groupIndex) {
        mGroupIndex = groupIndex;
    }

    public void setChild(int childIndex) {
        mChildIndex = childIndex;
    }
}
