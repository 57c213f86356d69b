/*
 * Declares the binding contract for the choice-question item layout. It exposes the layout's
 * RecyclerView and title TextView as final fields and holds the bound UIListItem in a bindable
 * field. It leaves setItem to the concrete subclass, which does the view updates. Callers get an
 * instance from an inflate overload, or from bind on an already inflated root view, and then hand
 * it an item through setItem.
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

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;

public abstract class LayoutHomeworkExamItemChoiceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView homeworkExamItemChoiceRv;

  @NonNull
  public final TextView homeworkExamItemChoiceTitle;

  /**
   * Written only by the subclass's setItem; getItem returns it as stored, so it stays null until
   * an item is set.
   */
  @Bindable
  protected HomeworkEventDetailBean.UIListItem mItem;

  /**
   * The views arrive already resolved from the inflated tree; _localFieldCount tells the base
   * class how many observable slots to track, and the subclass passes 1, for the item.
   */
  protected LayoutHomeworkExamItemChoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView homeworkExamItemChoiceRv, TextView homeworkExamItemChoiceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeworkExamItemChoiceRv = homeworkExamItemChoiceRv;
    this.homeworkExamItemChoiceTitle = homeworkExamItemChoiceTitle;
  }

  public abstract void setItem(@Nullable HomeworkEventDetailBean.UIListItem item);

  @Nullable
  public HomeworkEventDetailBean.UIListItem getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component; root lends its layout params to the new view, and
   * attachToRoot decides whether the view is also added to root.
   */
  @NonNull
  public static LayoutHomeworkExamItemChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamItemChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeworkExamItemChoiceBinding>inflateInternal(inflater, R.layout.layout_homework_exam_item_choice, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container until one
   * adds it.
   */
  @NonNull
  public static LayoutHomeworkExamItemChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamItemChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeworkExamItemChoiceBinding>inflateInternal(inflater, R.layout.layout_homework_exam_item_choice, null, false, component);
  }

  /**
   * The view must be the root of layout_homework_exam_item_choice, because the lookup is keyed by
   * that layout id and the result is cast to this type.
   */
  public static LayoutHomeworkExamItemChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeworkExamItemChoiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutHomeworkExamItemChoiceBinding)bind(component, view, R.layout.layout_homework_exam_item_choice);
  }
}
