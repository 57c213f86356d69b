/*
 * Declares the binding for R.layout.layout_homework_exam_part_video. It holds one SurfaceView and
 * no bindable variables, so it only gives typed access to that view. Static inflate and bind
 * factories either create the layout or wrap a view that already exists; overloads without a
 * component argument use DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads that take one.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public abstract class LayoutHomeworkExamPartVideoBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor; callers reach the surface here instead of looking it up
   * by id.
   */
  @NonNull
  public final SurfaceView homeworkExamPartVideoSv;

  /**
   * The local field count goes straight to ViewDataBinding and is not kept here.
   */
  protected LayoutHomeworkExamPartVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SurfaceView homeworkExamPartVideoSv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeworkExamPartVideoSv = homeworkExamPartVideoSv;
  }

  @NonNull
  public static LayoutHomeworkExamPartVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers do not need a component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamPartVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to the given parent; with false the parent
    // only provides layout params.
    return ViewDataBinding.<LayoutHomeworkExamPartVideoBinding>inflateInternal(inflater, R.layout.layout_homework_exam_part_video, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeworkExamPartVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamPartVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false yield a detached root with no parent layout params.
    return ViewDataBinding.<LayoutHomeworkExamPartVideoBinding>inflateInternal(inflater, R.layout.layout_homework_exam_part_video, null, false, component);
  }

  public static LayoutHomeworkExamPartVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeworkExamPartVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view inflated from this layout instead of inflating a new one; the cast
    // assumes that layout.
    return (LayoutHomeworkExamPartVideoBinding)bind(component, view, R.layout.layout_homework_exam_part_video);
  }
}
