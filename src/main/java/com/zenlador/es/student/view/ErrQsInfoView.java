/*
 * Vertical list that rebuilds itself from ErrAsInfoEntity items on each setDatas call. Each item
 * becomes one horizontal row of four equal-width text cells, and only the last cell's color
 * depends on the item's status. Rows are built in code, not inflated, and the old rows are removed
 * first.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlador.es.student.common.utils.ContextUtil;
import com.zenlador.es.student.entity.ErrAsInfoEntity;

import java.util.List;

/**
 * 错题订正情况：每小题一行，依次为题号、满分、原得分、订正得分。
 * 订正得分颜色按状态：1 尚未订正（灰）、2 已订正未全对（橙）、3 订正正确（绿）。
 */
public class ErrQsInfoView extends LinearLayout {

    public ErrQsInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ErrQsInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ErrQsInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setDatas(List<ErrAsInfoEntity> datas) {
        // The old rows are cleared before the null check, so passing null empties the view instead
        // of keeping stale rows.
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (ErrAsInfoEntity entity : datas) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Each row gets 4 dp of top and bottom padding, converted to pixels for the current
            // screen.
            int padding = ContextUtil.dip2px(getContext(), 4);
            row.setPadding(0, padding, 0, padding);
            row.addView(cell(entity.title.get(), Color.parseColor("#262626")));
            row.addView(cell("满分 " + entity.allScore.get(), Color.parseColor("#616161")));
            row.addView(cell("原得分 " + entity.orginScore.get(), Color.parseColor("#616161")));
            row.addView(cell(entity.newScore.get(), statusColor(entity.status.get())));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView cell(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Width 0 with weight 1 splits the row evenly: each of the four cells gets a quarter of
        // the width, whatever the length of its text.
        tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    private static int statusColor(int status) {
        switch (status) {
            case 3:
                return Color.parseColor("#30cc75");
            case 2:
                return Color.parseColor("#ffa94d");
            // Any status other than 2 or 3, including 1, 0 or an unknown value, falls back to
            // grey; e.g. status 3 gives #30cc75.
            default:
                return Color.parseColor("#aaaaaa");
        }
    }
}
