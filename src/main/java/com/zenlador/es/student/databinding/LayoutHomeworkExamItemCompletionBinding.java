/*
 * Binds the completion-question item layout, which exposes a single RecyclerView field and
 * declares no bound variables, so it has no setter. The inflate overloads and bind resolve
 * layout_homework_exam_item_completion. They use either the default binding component or one
 * passed explicitly through the deprecated overloads.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;

public abstract class LayoutHomeworkExamItemCompletionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView homeworkExamItemCompletionRecycleView;

  /**
   * The RecyclerView arrives already resolved from the inflated tree; _localFieldCount tells the
   * base class how many observable slots to track.
   */
  protected LayoutHomeworkExamItemCompletionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView homeworkExamItemCompletionRecycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeworkExamItemCompletionRecycleView = homeworkExamItemCompletionRecycleView;
  }

  /**
   * root lends its layout params to the new view; attachToRoot decides whether the view is also
   * added to root.
   */
  @NonNull
  public static LayoutHomeworkExamItemCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamItemCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeworkExamItemCompletionBinding>inflateInternal(inflater, R.layout.layout_homework_exam_item_completion, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container, with the default component.
   */
  @NonNull
  public static LayoutHomeworkExamItemCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamItemCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeworkExamItemCompletionBinding>inflateInternal(inflater, R.layout.layout_homework_exam_item_completion, null, false, component);
  }

  /**
   * The view must be the root of this layout, because the lookup is keyed by its layout id and the
   * result is cast to this type.
   */
  public static LayoutHomeworkExamItemCompletionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeworkExamItemCompletionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutHomeworkExamItemCompletionBinding)bind(component, view, R.layout.layout_homework_exam_item_completion);
  }
}
