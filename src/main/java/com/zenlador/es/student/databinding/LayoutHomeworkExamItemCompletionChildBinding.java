/*
 * Gives typed access to the two views of the layout_homework_exam_item_completion_child layout and
 * to the one UIListItem variable that feeds them. A caller gets an instance either from an inflate
 * overload, which creates that layout, or from bind, which attaches to a view tree already made
 * from it. Both paths go through ViewDataBinding and return the subclass the layout is mapped to.
 * The view fields are fixed in the constructor, while mUiListItem changes only through the
 * abstract setUiListItem.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;

public abstract class LayoutHomeworkExamItemCompletionChildBinding extends ViewDataBinding {
    @NonNull
    public final EditText etPaperItemCompletionSingleItemContent;
    @NonNull
    public final TextView tvPaperItemCompletionSingleItemIndex;
    /**
     * Holds the item passed to the last setUiListItem call, and is null before the first call.
     * getUiListItem returns it as is.
     */
    @Bindable
    protected HomeworkEventDetailBean.UIListItem mUiListItem;

    protected LayoutHomeworkExamItemCompletionChildBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etPaperItemCompletionSingleItemContent, TextView tvPaperItemCompletionSingleItemIndex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPaperItemCompletionSingleItemContent = etPaperItemCompletionSingleItemContent;
        this.tvPaperItemCompletionSingleItemIndex = tvPaperItemCompletionSingleItemIndex;
    }

    /**
     * This class writes no views itself. The subclass stores the item and schedules the pass that
     * fills both views from it.
     */
    public abstract void setUiListItem(@Nullable HomeworkEventDetailBean.UIListItem uiListItem);

    @Nullable
    public HomeworkEventDetailBean.UIListItem getUiListItem() {
        return mUiListItem;
    }

    @NonNull
    public static LayoutHomeworkExamItemCompletionChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeworkExamItemCompletionChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root. When it is false, root
        // only supplies layout parameters and the caller must add the view.
        return ViewDataBinding.<LayoutHomeworkExamItemCompletionChildBinding>inflateInternal(inflater, com.zenlador.es.student.R.layout.layout_homework_exam_item_completion_child, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutHomeworkExamItemCompletionChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeworkExamItemCompletionChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and false, so the returned root view has no parent and no
        // parent layout parameters.
        return ViewDataBinding.<LayoutHomeworkExamItemCompletionChildBinding>inflateInternal(inflater, com.zenlador.es.student.R.layout.layout_homework_exam_item_completion_child, null, false, component);
    }

    @NonNull
    public static LayoutHomeworkExamItemCompletionChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeworkExamItemCompletionChildBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the binding for the given view by this layout id and narrows it to this type.
        return (LayoutHomeworkExamItemCompletionChildBinding)bind(component, view, com.zenlador.es.student.R.layout.layout_homework_exam_item_completion_child);
    }
}
