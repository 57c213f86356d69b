/*
 * Wraps one inflated item view for RecyclerView adapters and for ListView or GridView adapters.
 * For the list widgets, get() stores the holder in the row view's tag so a recycled row hands back
 * its holder. getView finds a child by id once and caches it in a SparseArray, and every setter
 * goes through it. Because each setter returns this, a subclass can bind a row in one chained
 * expression.
 */
package com.zenlador.es.student.common.base.BaseAdapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder（RecyclerView 与 ListView/GridView 共用），按 id 缓存子 View，
 * 设置方法都返回自身以便链式调用。
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps a view id to its found child view; it lives as long as the holder, so each id is looked
     * up once per row view.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * Used only to resolve color resources in setTextColorRes.
     */
    private final Context mContext;
    /**
     * The same view as itemView; kept so ListView adapters can return it from getView.
     */
    private final View mConvertView;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflating with the parent but without attaching it lets the item's layout params come
        // from the parent's type, while the adapter or list adds the view itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    /**
     * ListView/GridView 复用：convertView 为空时新建并以 tag 保存
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A new row has no holder yet; tagging it lets the next get() call with this recycled view
        // find the same holder.
        if (convertView == null) {
            ViewHolder holder = createViewHolder(context, parent, layoutId);
            holder.mConvertView.setTag(holder);
            return holder;
        }
        // This assumes every non-null convertView was created by this method, so its tag is a
        // ViewHolder.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // The lookup searches under the row view only, so ids are resolved within this item.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        view.setTextColor(ContextCompat.getColor(mContext, textColorRes));
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * true 显示，false GONE
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * true 显示，false INVISIBLE（保留占位）
     */
    public ViewHolder setInvisable(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public ViewHolder setSelect(int viewId, boolean selected) {
        View view = getView(viewId);
        view.setSelected(selected);
        return this;
    }

    public ViewHolder setEnable(int viewId, boolean enable) {
        View view = getView(viewId);
        view.setEnabled(enable);
        return this;
    }

    public ViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
