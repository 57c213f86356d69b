/*
 * Base RecyclerView adapter for rows built from data-binding layouts. onCreateViewHolder asks the
 * subclass's createBinding for a binding and wraps the binding's root in a holder. The subclass
 * then fills a row by taking that binding back from the holder with the type it expects. The list
 * is held by reference, so updateDatas swaps it and redraws every row.
 */
package com.zenlador.es.student.view.binding;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 使用 databinding 布局的 RecyclerView 适配器：子类在 createBinding 中创建布局绑定，
 * 在 onBindViewHolder 中通过 holder.getBinding() 填充数据
 */
public abstract class CommonBindAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<CommonBindAdapter.UserAdapterHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public CommonBindAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    /**
     * Must return a binding for one row; the layout id passed in is the one given to the
     * constructor.
     */
    public abstract B createBinding(ViewGroup parent, int viewType, int mLayoutId);

    @NonNull
    @Override
    public UserAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserAdapterHolder(createBinding(parent, viewType, mLayoutId));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        // Unlike getItemCount, this needs a non-null list and a position inside it, or List.get
        // throws.
        return mDatas.get(position);
    }

    /**
     * 替换数据并刷新
     */
    public void updateDatas(List<T> datas) {
        mDatas = datas;
        // Refreshes all rows without item animations, since nothing is known about what changed.
        notifyDataSetChanged();
    }

    public static class UserAdapterHolder extends RecyclerView.ViewHolder {

        private final ViewDataBinding binding;

        public UserAdapterHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The cast is unchecked: asking for a binding class other than the one createBinding made
         * fails with ClassCastException where the caller assigns the result.
         */
        @SuppressWarnings("unchecked")
        public <T extends ViewDataBinding> T getBinding() {
            return (T) binding;
        }
    }
}
