/*
 * Keeps the platform divider's behaviour under the project's adapter package; it only passes the
 * context and orientation to the RecyclerView divider.
 */
package com.zenlador.es.student.common.base.BaseAdapter.recyclerview;

import android.content.Context;

/**
 * 列表分割线，orientation：0 横向、1 纵向（即 RecyclerView 的 HORIZONTAL / VERTICAL）
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        // The parent rejects orientations other than HORIZONTAL or VERTICAL with an exception.
        super(context, orientation);
    }
}
