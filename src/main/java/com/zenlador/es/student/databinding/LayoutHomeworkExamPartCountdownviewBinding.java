/*
 * Exposes the countdown layout's TextView and the static factories that inflate that layout or
 * bind a view already built from it. There are no variables, so the view reference is the only
 * state, and callers set the text directly on homeworkExamItemCoutdownTv. Each factory without a
 * component forwards DataBindingUtil's default component to its deprecated twin, which calls
 * inflateInternal or bind.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

/**
 * Binding for layout_homework_exam_part_countdownview, the content of the countdown popup. It
 * declares no variables and exposes the countdown text.
 */
public abstract class LayoutHomeworkExamPartCountdownviewBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from slot 1 of the implementation's mapped views; slot 0 is the
   * root FrameLayout.
   */
  @NonNull
  public final TextView homeworkExamItemCoutdownTv;

  /**
   * The implementation passes 0 for the local field count, since it observes nothing.
   */
  protected LayoutHomeworkExamPartCountdownviewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView homeworkExamItemCoutdownTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeworkExamItemCoutdownTv = homeworkExamItemCoutdownTv;
  }

  @NonNull
  public static LayoutHomeworkExamPartCountdownviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamPartCountdownviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeworkExamPartCountdownviewBinding>inflateInternal(inflater, R.layout.layout_homework_exam_part_countdownview, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeworkExamPartCountdownviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamPartCountdownviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root.
    return ViewDataBinding.<LayoutHomeworkExamPartCountdownviewBinding>inflateInternal(inflater, R.layout.layout_homework_exam_part_countdownview, null, false, component);
  }

  public static LayoutHomeworkExamPartCountdownviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeworkExamPartCountdownviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the countdown layout; the cast assumes that layout resolves to this
    // type.
    return (LayoutHomeworkExamPartCountdownviewBinding)bind(component, view, R.layout.layout_homework_exam_part_countdownview);
  }
}
