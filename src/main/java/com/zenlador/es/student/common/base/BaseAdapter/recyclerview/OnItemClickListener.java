/*
 * Callback for taps and long presses on RecyclerView items, passing the parent, the item view, the
 * bound item and its current adapter position.
 */
package com.zenlador.es.student.common.base.BaseAdapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项点击/长按
 */
public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T t, int position);

    /**
     * Return true to consume the long press.
     */
    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
