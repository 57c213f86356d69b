/*
 * Exposes the textTv view and the text variable for layout_homework_exam_part_text, and creates
 * the binding through inflate and bind. Each overload ends in the ViewDataBinding helpers with
 * this layout id. getText returns mText as stored, without reading textTv.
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
 * Holds the text TextView and the text variable. The generated implementation supplies setText.
 */
public abstract class LayoutHomeworkExamPartTextBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor.
   */
  @NonNull
  public final TextView textTv;

  /**
   * getText returns this field unchanged.
   */
  @Bindable
  protected String mText;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks.
   */
  protected LayoutHomeworkExamPartTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTv = textTv;
  }

  /**
   * Abstract: the subclass decides how the value reaches textTv.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static LayoutHomeworkExamPartTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated root is added to root. With false, root only supplies the
   * layout params.
   */
  @NonNull
  @Deprecated
  public static LayoutHomeworkExamPartTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeworkExamPartTextBinding>inflateInternal(inflater, R.layout.layout_homework_exam_part_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeworkExamPartTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params.
   */
  @NonNull
  @Deprecated
  public static LayoutHomeworkExamPartTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeworkExamPartTextBinding>inflateInternal(inflater, R.layout.layout_homework_exam_part_text, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LayoutHomeworkExamPartTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeworkExamPartTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutHomeworkExamPartTextBinding)bind(component, view, R.layout.layout_homework_exam_part_text);
  }
}
