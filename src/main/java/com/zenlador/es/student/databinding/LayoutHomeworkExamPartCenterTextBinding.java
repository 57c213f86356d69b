/*
 * Provides the static factories that inflate the center-text layout or bind a view already built
 * from it. Each factory without a component forwards DataBindingUtil's default component to its
 * deprecated twin, which calls inflateInternal or bind. getDescString returns the last value given
 * to setDescString, or null before any call.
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

/**
 * Holds the centred TextView and the descString variable. The generated implementation supplies
 * setDescString.
 */
public abstract class LayoutHomeworkExamPartCenterTextBinding extends ViewDataBinding {
  /**
   * The implementation takes this view from slot 0 of a one-slot mapping, so it is also the
   * layout's root.
   */
  @NonNull
  public final TextView descTv;

  /**
   * A plain String is not observed, so the text changes only through setDescString, which also
   * requests the rebind.
   */
  @Bindable
  protected String mDescString;

  protected LayoutHomeworkExamPartCenterTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView descTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descTv = descTv;
  }

  public abstract void setDescString(@Nullable String descString);

  @Nullable
  public String getDescString() {
    return mDescString;
  }

  @NonNull
  public static LayoutHomeworkExamPartCenterTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamPartCenterTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeworkExamPartCenterTextBinding>inflateInternal(inflater, R.layout.layout_homework_exam_part_center_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeworkExamPartCenterTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamPartCenterTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view.
    return ViewDataBinding.<LayoutHomeworkExamPartCenterTextBinding>inflateInternal(inflater, R.layout.layout_homework_exam_part_center_text, null, false, component);
  }

  public static LayoutHomeworkExamPartCenterTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeworkExamPartCenterTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the center-text layout; the cast assumes that layout resolves to
    // this type.
    return (LayoutHomeworkExamPartCenterTextBinding)bind(component, view, R.layout.layout_homework_exam_part_center_text);
  }
}
