/*
 * Adds several item layouts to the RecyclerView CommonAdapter. A MultiItemTypeSupport maps each
 * position and item to a view type, and each view type to a layout, and onCreateViewHolder
 * inflates that layout. Binding calls convert with the item at its own position and then
 * convertReverse with the item counted from the end, so a subclass may fill either way.
 */
package com.zenlador.es.student.common.base.BaseAdapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;

import java.util.List;

/**
 * 多布局的 RecyclerView 适配器，类型与布局由 MultiItemTypeSupport 决定
 */
public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {

    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemCommonAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        // The layout id is unused here because onCreateViewHolder picks the layout per view type.
        super(context, -1, datas);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = mMultiItemTypeSupport.getLayoutId(viewType);
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        // Reuses the parent's click wiring so the multi-layout items report clicks the same way.
        setListener(parent, holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // convert runs first with the item at the same position; convertReverse then binds the
        // same holder again, so a subclass should override only one of them.
        super.onBindViewHolder(holder, position);
        // For example, with 5 items position 0 binds item 4 and position 4 binds item 0.
        int reversePosition = getItemCount() - 1 - position;
        convertReverse(holder, mDatas.get(reversePosition), reversePosition);
    }

    /**
     * 按倒序位置填充：列表最后一项对应 position 0 与第一条数据，子类覆盖
     */
    public void convertReverse(ViewHolder holder, T t, int position) {
    }
}
