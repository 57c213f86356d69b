/*
 * Declares the binding for R.layout.layout_homework_exam_part_title, exposing its single TextView
 * and a bindable nullable String title. Its static factories either inflate that layout or attach
 * to a view that already exists. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with the same layout resource, and each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent(). LayoutHomeworkExamPartTitleBindingImpl supplies setTitle
 * and the logic that redraws the view.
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

public abstract class LayoutHomeworkExamPartTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTv;

  /**
   * Written only by the concrete setTitle and read by getTitle; it stays null until a title is
   * set.
   */
  @Bindable
  protected String mTitle;

  protected LayoutHomeworkExamPartTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
  }

  /**
   * Abstract, so getTitle returns only what the implementing class stores in mTitle.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static LayoutHomeworkExamPartTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload, the one that does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamPartTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeworkExamPartTitleBinding>inflateInternal(inflater, R.layout.layout_homework_exam_part_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeworkExamPartTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamPartTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached and takes no layout
    // params from a parent.
    return ViewDataBinding.<LayoutHomeworkExamPartTitleBinding>inflateInternal(inflater, R.layout.layout_homework_exam_part_title, null, false, component);
  }

  public static LayoutHomeworkExamPartTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeworkExamPartTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view that is already inflated rather than creating one; the cast assumes the view
    // came from this same layout resource.
    return (LayoutHomeworkExamPartTitleBinding)bind(component, view, R.layout.layout_homework_exam_part_title);
  }
}
