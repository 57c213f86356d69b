/*
 * Declares the rank-option layout's TextView and its answer variable, along with the static
 * factories that inflate that layout or bind a view already built from it. Each factory without a
 * component hands DataBindingUtil's default component to its deprecated twin, which does the work
 * through inflateInternal or bind. The subclass stores the answer through setAnswer and reads it
 * back on each binding pass, so getAnswer returns the last value set, or null before any call.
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

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;

/**
 * Binding for one rank option. The implementation observes the answer, so a change in its
 * selected state alone restyles the option.
 */
public abstract class LayoutHomeworkExamItemRankChildBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the subclass's mapped views; every binding pass writes the
   * letter and the selected state here.
   */
  @NonNull
  public final TextView homeworkExamItemRankChildTv;

  @Bindable
  protected HomeworkEventDetailBean.Answer mAnswer;

  protected LayoutHomeworkExamItemRankChildBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView homeworkExamItemRankChildTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeworkExamItemRankChildTv = homeworkExamItemRankChildTv;
  }

  /**
   * The implementation also moves its change listener onto the new answer, so later property
   * changes on that object schedule a rebind.
   */
  public abstract void setAnswer(@Nullable HomeworkEventDetailBean.Answer answer);

  @Nullable
  public HomeworkEventDetailBean.Answer getAnswer() {
    return mAnswer;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters and the caller adds the view.
   */
  @NonNull
  public static LayoutHomeworkExamItemRankChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamItemRankChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeworkExamItemRankChildBinding>inflateInternal(inflater, R.layout.layout_homework_exam_item_rank_child, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeworkExamItemRankChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamItemRankChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root has default layout parameters until the
    // caller places it in a hierarchy.
    return ViewDataBinding.<LayoutHomeworkExamItemRankChildBinding>inflateInternal(inflater, R.layout.layout_homework_exam_item_rank_child, null, false, component);
  }

  public static LayoutHomeworkExamItemRankChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeworkExamItemRankChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the rank-child layout; the cast assumes that layout resolves to this
    // binding type.
    return (LayoutHomeworkExamItemRankChildBinding)bind(component, view, R.layout.layout_homework_exam_item_rank_child);
  }
}
