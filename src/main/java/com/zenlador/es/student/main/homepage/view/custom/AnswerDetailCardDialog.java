/*
 * Shows a dialog anchored to the bottom of the screen at full width, holding an ExpandableListView
 * of grouped children that an AnswerDetailCardDialogAdapter draws from two lists this dialog owns.
 * The constructor inflates the layout, looks up the views and wires the listeners, in that order.
 * Callers then append the groups, then the children, and may mark a group index and a child index.
 * Tapping a child dismisses the dialog and reports the group and child indices to the registered
 * listener.
 */
package com.zenlador.es.student.main.homepage.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.main.homepage.model.bean.SimuSchoolReportChildBean;
import com.zenlador.es.student.main.homepage.model.bean.SimuSchoolReportGroupBean;
import com.zenlador.es.student.main.homepage.view.adapter.AnswerDetailCardDialogAdapter;

import java.util.LinkedList;
import java.util.List;

public class AnswerDetailCardDialog extends Dialog {

    /**
     * The adapter is given these two list objects at construction. The setters append to these
     * same objects rather than replacing them, so calling a setter twice duplicates its entries.
     */
    private List<SimuSchoolReportGroupBean> mGroupList = new LinkedList<>();
    private List<List<SimuSchoolReportChildBean>> mChildList = new LinkedList<>();

    private int mGroupIndex;
    private int mChildIndex;
    private ExpandableListView mElvContent;
    private AnswerDetailCardDialogAdapter mAnswerDetailCardAdapter;
    private ImageView mIvClose;
    private View mRootView;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public AnswerDetailCardDialog(Context context) {
        this(context, R.style.AnswerDetailStyle);
    }

    /**
     * The order matters: initDialog creates mRootView, initView finds the views inside it, and
     * initListener needs those views before it builds the adapter.
     */
    public AnswerDetailCardDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initDialog();
        initView();
        initListener();
    }

    @Override
    public void show() {
        super.show();
    }

    private void initListener() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that AppUtil.isFastDoubleClick flags are ignored, so a quick second tap
                // does nothing.
                if (AppUtil.isFastDoubleClick()){
                    return;
                }
                AnswerDetailCardDialog.this.dismiss();
            }
        });
        // At construction the adapter is still null, so this first branch runs. The lists are
        // empty at that point, so the expand loop expands nothing until setChildBeanList runs it
        // again.
        if (mAnswerDetailCardAdapter == null){
            mAnswerDetailCardAdapter = new AnswerDetailCardDialogAdapter(mContext, mGroupList, mChildList);
            mElvContent.setGroupIndicator(null);
            mElvContent.setAdapter(mAnswerDetailCardAdapter);
            for (int i = 0; i < mGroupList.size(); i++) {
                mElvContent.expandGroup(i);
            }

            // Returning true consumes group taps, so groups stay expanded and the user cannot
            // collapse them.
            mElvContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    return true;
                }
            });

            mAnswerDetailCardAdapter.setOnItemClickListener(new AnswerDetailCardDialogAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int groupIndex, int childIndex) {
                    // The dialog is dismissed before the indices are forwarded. With no listener
                    // set, a tap only closes the dialog.
                    AnswerDetailCardDialog.this.dismiss();
                    if (mOnItemClickListener!=null){
                        mOnItemClickListener.onItemClick(groupIndex, childIndex);
                    }
                }
            });
        }else {
            mAnswerDetailCardAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int groupIndex, int childIndex);
    }

    private void initView() {
        mIvClose = (ImageView) mRootView.findViewById(R.id.iv_dialog_answer_detail_card_close);
        mElvContent = (ExpandableListView) mRootView.findViewById(R.id.elv_dialog_answer_detail_card_content);
    }


    private void initDialog() {
        mRootView = View.inflate(getContext(), R.layout.dialog_answer_detail_card_layout, null);
        setContentView(mRootView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setGroupBeanList(List<SimuSchoolReportGroupBean> groupList) {
        mGroupList.addAll(groupList);
    }

    /**
     * Call setGroupBeanList first: the expand loop counts mGroupList, so groups added after this
     * call stay collapsed.
     */
    public void setChildBeanList(List<List<SimuSchoolReportChildBean>> childList) {
        mChildList.addAll(childList);
        mAnswerDetailCardAdapter.notifyDataSetChanged();
        for (int i = 0; i < mGroupList.size(); i++) {
            mElvContent.expandGroup(i);
        }
    }

    /**
     * Stores the index and passes it to the adapter's setGroup; setChildIndex does the same for
     * the child index.
     */
    public void setGroupIndex(int groupIndex) {
        this.mGroupIndex = groupIndex;
        mAnswerDetailCardAdapter.setGroup(groupIndex);
    }

    public void setChildIndex(int childIndex) {
        this.mChildIndex = childIndex;
        mAnswerDetailCardAdapter.setChild(childIndex);
    }

}
