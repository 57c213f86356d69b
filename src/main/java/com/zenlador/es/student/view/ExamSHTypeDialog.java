/*
 * Dropdown grid of numbered squares, one per child node of the given UIListItem, five to a row.
 * Tapping the square labelled n reports the zero-based page index n-1 through OnItemClickListener,
 * unless isSelectType is true at tap time. The constructor builds all of the layout, so a changed
 * child list needs a new instance. showByView drops the popup below an anchor; it is not focusable
 * and outside touches do not close it.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.common.utils.ContextUtil;

import java.util.List;

/**
 * 嵌套大题的题号列表弹出框（答题卡）：每个子节点一页，显示为一个题号。
 * 点击题号回调 onItemClick(页下标)；isSelectType 为 true 时（禁止答题卡）点击无效。
 * 弹出框不随外部点击关闭，由标题栏点击切换显示。
 */
public class ExamSHTypeDialog extends PopupWindow {

    /**
     * With 5 columns, 12 pages fill two full rows plus a third row of 2.
     */
    private static final int COLUMN_COUNT = 5;

    /**
     * true：禁止通过题号翻页；false：允许
     */
    public boolean isSelectType = false;

    private OnItemClickListener onItemClickListener;

    public ExamSHTypeDialog(Context context, HomeworkEventDetailBean.UIListItem uiListItem) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = ContextUtil.dip2px(context, 12);
        int size = ContextUtil.dip2px(context, 40);
        int margin = ContextUtil.dip2px(context, 8);

        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMN_COUNT);
        grid.setPadding(padding, padding, padding, padding);
        grid.setBackgroundColor(Color.WHITE);

        List<HomeworkEventDetailBean.UIListItem> pages = uiListItem.getChildNodes();
        // A null child list gives an empty grid instead of an exception.
        int count = pages == null ? 0 : pages.size();
        for (int i = 0; i < count; i++) {
            // Copied into a final local so that each click listener keeps its own index; index i
            // is shown with the label i + 1.
            final int position = i;
            TextView tv = new TextView(context);
            tv.setText(String.valueOf(i + 1));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(Color.parseColor("#262626"));
            tv.setBackgroundColor(Color.parseColor("#f2f2f2"));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isSelectType is read on every click, so setting it after construction takes
                    // effect at once.
                    if (isSelectType) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(tv, params);
        }
        setContentView(grid);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Because the popup is neither outside-touchable nor focusable, taps outside it reach the
        // views underneath, and the popup stays open until code dismisses it.
        setOutsideTouchable(false);
        setFocusable(false);
    }

    /**
     * 显示在 anchor 下方
     */
    public void showByView(View anchor) {
        showAsDropDown(anchor);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
