/*
 * Gives typed access to the views of the layout_homework_exam_item_rank layout, a RecyclerView and
 * a TextView, plus one bound UIListItem variable. Instances come from the inflate overloads, which
 * create that layout, or from bind, which attaches to a view tree already made from it. Both paths
 * go through ViewDataBinding with this layout's id. The view fields are fixed at construction, and
 * the item changes only through the abstract setItem.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;

public abstract class LayoutHomeworkExamItemRankBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView homeworkExamItemRankSortRv;
    @NonNull
    public final TextView homeworkExamItemRankSortTv;
    /**
     * The item last passed to setItem. It stays null until the subclass setter runs, and getItem
     * returns it unchanged.
     */
    @Bindable
    protected HomeworkEventDetailBean.UIListItem mItem;

    /**
     * The views arrive already resolved, so this constructor only stores them. _localFieldCount
     * tells ViewDataBinding how many observed slots the subclass uses.
     */
    protected LayoutHomeworkExamItemRankBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView homeworkExamItemRankSortRv, TextView homeworkExamItemRankSortTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeworkExamItemRankSortRv = homeworkExamItemRankSortRv;
        this.homeworkExamItemRankSortTv = homeworkExamItemRankSortTv;
    }

    /**
     * This class updates no views. The subclass stores the item and schedules the pass that fills
     * the views.
     */
    public abstract void setItem(@Nullable HomeworkEventDetailBean.UIListItem item);

    @Nullable
    public HomeworkEventDetailBean.UIListItem getItem() {
        return mItem;
    }

    @NonNull
    public static LayoutHomeworkExamItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeworkExamItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.<LayoutHomeworkExamItemRankBinding>inflateInternal(inflater, com.zenlador.es.student.R.layout.layout_homework_exam_item_rank, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutHomeworkExamItemRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeworkExamItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root view must be added to a container by the
        // caller.
        return ViewDataBinding.<LayoutHomeworkExamItemRankBinding>inflateInternal(inflater, com.zenlador.es.student.R.layout.layout_homework_exam_item_rank, null, false, component);
    }

    @NonNull
    public static LayoutHomeworkExamItemRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeworkExamItemRankBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the binding for the view by this layout id and narrows it to this type.
        return (LayoutHomeworkExamItemRankBinding)bind(component, view, com.zenlador.es.student.R.layout.layout_homework_exam_item_rank);
    }
}
