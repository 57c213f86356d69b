/*
 * Exposes the part image view and creates the binding for layout_homework_exam_part_image. Every
 * inflate and bind overload ends in the ViewDataBinding helpers with this layout id. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

/**
 * Binding for layout_homework_exam_part_image. It declares no variables and exposes the image,
 * which the caller fills from the exam's local folder.
 */
public abstract class LayoutHomeworkExamPartImageBinding extends ViewDataBinding {
  /**
   * Final and non-null. It is assigned once in the constructor from the view the subclass found by
   * id.
   */
  @NonNull
  public final ImageView homewrokExamPartImage;

  /**
   * _localFieldCount is the number of observed fields. The image implementation passes 0.
   */
  protected LayoutHomeworkExamPartImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView homewrokExamPartImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homewrokExamPartImage = homewrokExamPartImage;
  }

  @NonNull
  public static LayoutHomeworkExamPartImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated root is added to root. With false, root only supplies the
   * layout params.
   */
  @NonNull
  @Deprecated
  public static LayoutHomeworkExamPartImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeworkExamPartImageBinding>inflateInternal(inflater, R.layout.layout_homework_exam_part_image, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeworkExamPartImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params.
   */
  @NonNull
  @Deprecated
  public static LayoutHomeworkExamPartImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeworkExamPartImageBinding>inflateInternal(inflater, R.layout.layout_homework_exam_part_image, null, false, component);
  }

  /**
   * Reuses a view already inflated from this layout instead of inflating a new one.
   */
  public static LayoutHomeworkExamPartImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeworkExamPartImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutHomeworkExamPartImageBinding)bind(component, view, R.layout.layout_homework_exam_part_image);
  }
}
