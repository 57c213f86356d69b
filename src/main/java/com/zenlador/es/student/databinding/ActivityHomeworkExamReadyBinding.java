/*
 * Abstract data-binding base for the activity_homework_exam_ready layout. It holds four views
 * found by id as public fields and one bindable variable, UIModel, whose setter the generated
 * subclass implements. The static inflate overloads and bind overloads all resolve through
 * ViewDataBinding with this layout id and return a subclass instance with the fields filled.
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
import com.zenlador.es.student.activity.homework.viewmodel.HomeworkExamReadyUIModel;
import com.zenlador.es.student.view.TitleBar;

/**
 * Binding for activity_homework_exam_ready. The UIModel variable fills the exam summary and the
 * two button labels; the part titles are listed in homeworkExamReadyItemTitleRv by the caller.
 */
public abstract class ActivityHomeworkExamReadyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView homeworkExamReadyItemTitleRv;

  @NonNull
  public final TextView homeworkExamReadyLeftBtn;

  @NonNull
  public final TextView homeworkExamReadyRightBtn;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Set it only through setUIModel, so the subclass marks itself dirty and rebinds. Reading it
   * returns the last model set, possibly null.
   */
  @Bindable
  protected HomeworkExamReadyUIModel mUIModel;

  /**
   * The arguments fill the fields in the order declared. The subclass takes them from bindings
   * slots 9, 6, 7 and 8, so array order and argument order differ.
   */
  protected ActivityHomeworkExamReadyBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView homeworkExamReadyItemTitleRv, TextView homeworkExamReadyLeftBtn, TextView homeworkExamReadyRightBtn, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeworkExamReadyItemTitleRv = homeworkExamReadyItemTitleRv;
    this.homeworkExamReadyLeftBtn = homeworkExamReadyLeftBtn;
    this.homeworkExamReadyRightBtn = homeworkExamReadyRightBtn;
    this.titleBar = titleBar;
  }

  /**
   * null is accepted. The next pass then writes null texts and makes the left button visible.
   */
  public abstract void setUIModel(@Nullable HomeworkExamReadyUIModel UIModel);

  @Nullable
  public HomeworkExamReadyUIModel getUIModel() {
    return mUIModel;
  }

  @NonNull
  public static ActivityHomeworkExamReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeworkExamReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows the LayoutInflater rule, so root must not be null when it is true.
    return ViewDataBinding.<ActivityHomeworkExamReadyBinding>inflateInternal(inflater, R.layout.activity_homework_exam_ready, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeworkExamReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeworkExamReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation; the returned root is not attached anywhere.
    return ViewDataBinding.<ActivityHomeworkExamReadyBinding>inflateInternal(inflater, R.layout.activity_homework_exam_ready, null, false, component);
  }

  public static ActivityHomeworkExamReadyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeworkExamReadyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from activity_homework_exam_ready for a binding of this type to be
    // returned.
    return (ActivityHomeworkExamReadyBinding)bind(component, view, R.layout.activity_homework_exam_ready);
  }
}
