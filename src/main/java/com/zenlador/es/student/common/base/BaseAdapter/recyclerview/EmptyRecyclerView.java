/*
 * A RecyclerView that swaps visibility with a separate empty view by watching its adapter.
 * setAdapter moves a single observer from the old adapter to the new one, and the observer
 * re-checks the item count on full changes, inserts and removals. Both setAdapter and setEmptyView
 * run checkIfEmpty, so the views are correct whichever is called first.
 */
package com.zenlador.es.student.common.base.BaseAdapter.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表为空时显示 emptyView、隐藏自己；有数据时反过来。随适配器数据变化刷新。
 */
public class EmptyRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * Only callbacks that can change the item count are overridden; updates and moves keep the
     * count, so they need no check.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public EmptyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void checkIfEmpty() {
        // Nothing happens until both an empty view and an adapter exist; with no adapter,
        // visibility is left unchanged.
        if (emptyView != null && getAdapter() != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            // Hiding the list as well as showing the empty view keeps the two from overlapping,
            // for example with zero items the empty view is VISIBLE and this view GONE.
            setVisibility(empty ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            // Unregistering first stops the old adapter from toggling visibility after it has been
            // replaced.
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Checking right away covers an adapter that already holds data or is empty when attached.
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }
}
