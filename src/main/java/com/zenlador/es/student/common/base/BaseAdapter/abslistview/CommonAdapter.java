/*
 * Base adapter for a ListView or GridView whose rows all use one layout. getView obtains a new or
 * recycled ViewHolder through ViewHolder.get, then passes it with the item at that position to
 * convert for a subclass to fill. The list is held by reference, so changes to it show after
 * notifyDataSetChanged.
 */
package com.zenlador.es.student.common.base.BaseAdapter.abslistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;

import java.util.List;

/**
 * ListView/GridView 通用适配器：单一布局，子类在 convert 中填充数据
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * May be null, in which case the list shows no rows.
     */
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget never asks for an item from it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its cached child views and only gets new data.
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(viewHolder, getItem(position), position);
        // Returns the holder's row view, which is the recycled convertView when one was passed in.
        return viewHolder.getConvertView();
    }

    /**
     * 填充一项数据，子类覆盖
     */
    public void convert(ViewHolder holder, T t, int position) {
    }
}
