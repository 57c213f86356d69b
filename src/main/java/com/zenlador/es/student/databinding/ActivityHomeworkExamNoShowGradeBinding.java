/*
 * Abstract data-binding base for the activity_homework_exam_no_show_grade layout. It holds three
 * views found by id as public fields and declares no bindable variable. All inflate and bind
 * overloads resolve to ViewDataBinding with this layout id, and they pass the default component
 * where none is given. The generated subclass builds the instance and fills these fields.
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
import com.zenlador.es.student.view.TitleBar;

/**
 * Binding for activity_homework_exam_no_show_grade, shown after an exam whose grade is hidden or
 * still being scored. It declares no variables and exposes the title bar, the tip and the button.
 */
public abstract class ActivityHomeworkExamNoShowGradeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNoShowGradeBack;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNoShowGradeTip;

  /**
   * The arguments fill the fields in the order declared. The subclass passes its bindings slots 3,
   * 1 and 2 and a local field count of 0.
   */
  protected ActivityHomeworkExamNoShowGradeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnNoShowGradeBack, TitleBar titleBar, TextView tvNoShowGradeTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNoShowGradeBack = btnNoShowGradeBack;
    this.titleBar = titleBar;
    this.tvNoShowGradeTip = tvNoShowGradeTip;
  }

  @NonNull
  public static ActivityHomeworkExamNoShowGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeworkExamNoShowGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows the LayoutInflater rule, so root must not be null when it is true.
    return ViewDataBinding.<ActivityHomeworkExamNoShowGradeBinding>inflateInternal(inflater, R.layout.activity_homework_exam_no_show_grade, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeworkExamNoShowGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeworkExamNoShowGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    return ViewDataBinding.<ActivityHomeworkExamNoShowGradeBinding>inflateInternal(inflater, R.layout.activity_homework_exam_no_show_grade, null, false, component);
  }

  public static ActivityHomeworkExamNoShowGradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeworkExamNoShowGradeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view has to be the root of this layout, or no instance of this type comes back.
    return (ActivityHomeworkExamNoShowGradeBinding)bind(component, view, R.layout.activity_homework_exam_no_show_grade);
  }
}
