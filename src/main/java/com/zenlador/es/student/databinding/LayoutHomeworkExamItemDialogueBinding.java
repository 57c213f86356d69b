/*
 * Gives typed access to the four views of the layout_homework_exam_item_dialogue layout: an avatar
 * image and three text views. It also holds two bound variables, a UIListItem and an exam id
 * string. Instances come from the inflate overloads, which create that layout, or from bind, which
 * attaches to a view tree already made from it. Each factory goes through ViewDataBinding with
 * this layout's id. The view fields are fixed at construction, and the variables change only
 * through the abstract setters.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;

public abstract class LayoutHomeworkExamItemDialogueBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPaperDialogAnswererAvatar;
    @NonNull
    public final TextView tvPaperDialogAnswererContent;
    @NonNull
    public final TextView tvPaperDialogAnswererName;
    @NonNull
    public final TextView tvPaperDialogAnswererTip;
    /**
     * The item driving every view in the layout. It is null until setItem runs, and getItem
     * returns it as stored.
     */
    @Bindable
    protected HomeworkEventDetailBean.UIListItem mItem;
    /**
     * An exam id kept beside the item. It is null until setExamId runs, and getExamId returns it
     * as stored.
     */
    @Bindable
    protected String mExamId;

    protected LayoutHomeworkExamItemDialogueBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPaperDialogAnswererAvatar, TextView tvPaperDialogAnswererContent, TextView tvPaperDialogAnswererName, TextView tvPaperDialogAnswererTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPaperDialogAnswererAvatar = ivPaperDialogAnswererAvatar;
        this.tvPaperDialogAnswererContent = tvPaperDialogAnswererContent;
        this.tvPaperDialogAnswererName = tvPaperDialogAnswererName;
        this.tvPaperDialogAnswererTip = tvPaperDialogAnswererTip;
    }

    /**
     * The subclass stores the item, observes it and schedules a pass that redraws the views.
     */
    public abstract void setItem(@Nullable HomeworkEventDetailBean.UIListItem item);

    @Nullable
    public HomeworkEventDetailBean.UIListItem getItem() {
        return mItem;
    }

    /**
     * The subclass stores the id and schedules a pass. The id is a plain String, so later changes
     * to it are seen only through this setter.
     */
    public abstract void setExamId(@Nullable String examId);

    @Nullable
    public String getExamId() {
        return mExamId;
    }

    @NonNull
    public static LayoutHomeworkExamItemDialogueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeworkExamItemDialogueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root. When false, root only
        // supplies layout parameters.
        return ViewDataBinding.<LayoutHomeworkExamItemDialogueBinding>inflateInternal(inflater, com.zenlador.es.student.R.layout.layout_homework_exam_item_dialogue, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutHomeworkExamItemDialogueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeworkExamItemDialogueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must add the returned root view to a container.
        return ViewDataBinding.<LayoutHomeworkExamItemDialogueBinding>inflateInternal(inflater, com.zenlador.es.student.R.layout.layout_homework_exam_item_dialogue, null, false, component);
    }

    @NonNull
    public static LayoutHomeworkExamItemDialogueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeworkExamItemDialogueBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the binding for the view by this layout id and narrows it to this type.
        return (LayoutHomeworkExamItemDialogueBinding)bind(component, view, com.zenlador.es.student.R.layout.layout_homework_exam_item_dialogue);
    }
}
