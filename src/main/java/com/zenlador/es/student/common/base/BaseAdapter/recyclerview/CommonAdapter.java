/*
 * Base RecyclerView adapter for items that share one layout. onCreateViewHolder inflates mLayoutId
 * and wires click handlers once per holder, and onBindViewHolder passes the item at each position
 * to convert. Click handlers read the holder's current adapter position when they fire, so a
 * recycled holder reports the item it now shows. MultiItemCommonAdapter extends this with several
 * layouts.
 */
package com.zenlador.es.student.common.base.BaseAdapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;

import java.util.List;

/**
 * RecyclerView 通用适配器：单一布局，子类在 convert 中填充数据
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    /**
     * Held by reference, not copied; a null list counts as empty.
     */
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    /**
     * Optional; while null, clicks do nothing and long clicks return false.
     */
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    /**
     * 替换数据并刷新
     */
    public void setData(List<T> datas) {
        // The adapter keeps the caller's list, and a full refresh rebinds every visible item.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = ViewHolder.createViewHolder(mContext, parent, mLayoutId);
        // Listeners are attached here, not in onBindViewHolder, so each holder gets them once
        // rather than on every rebind.
        setListener(parent, viewHolder);
        return viewHolder;
    }

    /**
     * 该类型的项是否响应点击，子类可覆盖
     */
    protected boolean isEnabled(int viewType) {
        return true;
    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder) {
        viewHolder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null && isEnabled(viewHolder.getItemViewType())) {
                // The position is read at click time because the holder may now show a different
                // item than when it was created.
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION occurs while the item is being removed or the adapter's data has
                // changed before the next layout, so the click is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(v -> {
            if (mOnItemClickListener != null) {
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // Returning true from onItemLongClick consumes the long press, so the plain
                    // click does not also fire.
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                }
            }
            return false;
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Assumes the list is non-null whenever getItemCount reported items.
        convert(holder, mDatas.get(position), position);
    }

    /**
     * 填充一项数据，子类覆盖
     */
    public void convert(ViewHolder holder, T t, int position) {
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
