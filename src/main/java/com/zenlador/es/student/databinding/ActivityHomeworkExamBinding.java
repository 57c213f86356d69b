/*
 * Abstract data-binding base for the activity_homework_exam layout. It holds six views found by id
 * as public fields and one bindable variable, bottomState, whose setter the generated subclass
 * implements. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id,
 * and every bind overload ends in the library bind lookup, so any of them yields a subclass
 * instance already wired to its views.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.view.TitleBar;

/**
 * Binding for activity_homework_exam. The bottomState variable drives the two bottom texts; the
 * exam content is added to linearLayoutExamContent by the activity.
 */
public abstract class ActivityHomeworkExamBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayoutExamContent;

  @NonNull
  public final NestedScrollView nsvSimuAnswerQuestionView;

  @NonNull
  public final RelativeLayout realtivelayoutMainView;

  @NonNull
  public final SeekBar sbSimuAnswerProgress;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSimuAnswerNextStep;

  /**
   * Change it only through setBottomState, which also registers the object for property callbacks
   * and marks the binding dirty; assigning the field directly updates no view. The getter returns
   * the last value set, which may be null.
   */
  @Bindable
  protected HomeworkEventDetailBean.BottomState mBottomState;

  /**
   * The arguments fill the public fields in the order declared. The subclass takes them from its
   * bindings array at slots 7, 6, 4, 5, 3 and 8, so the slot numbers do not follow this order.
   */
  protected ActivityHomeworkExamBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayoutExamContent, NestedScrollView nsvSimuAnswerQuestionView, RelativeLayout realtivelayoutMainView, SeekBar sbSimuAnswerProgress, TitleBar titleBar, TextView tvSimuAnswerNextStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutExamContent = linearLayoutExamContent;
    this.nsvSimuAnswerQuestionView = nsvSimuAnswerQuestionView;
    this.realtivelayoutMainView = realtivelayoutMainView;
    this.sbSimuAnswerProgress = sbSimuAnswerProgress;
    this.titleBar = titleBar;
    this.tvSimuAnswerNextStep = tvSimuAnswerNextStep;
  }

  /**
   * The implementation accepts null. The two bottom texts are then written with null strings on
   * the next binding pass.
   */
  public abstract void setBottomState(@Nullable HomeworkEventDetailBean.BottomState bottomState);

  @Nullable
  public HomeworkEventDetailBean.BottomState getBottomState() {
    return mBottomState;
  }

  @NonNull
  public static ActivityHomeworkExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component, which is null unless one was installed
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeworkExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows the LayoutInflater rule, so root must not be null when it is true.
    return ViewDataBinding.<ActivityHomeworkExamBinding>inflateInternal(inflater, R.layout.activity_homework_exam, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeworkExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeworkExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed and nothing is attached, so the caller adds the returned root view to
    // its hierarchy.
    return ViewDataBinding.<ActivityHomeworkExamBinding>inflateInternal(inflater, R.layout.activity_homework_exam, null, false, component);
  }

  public static ActivityHomeworkExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeworkExamBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view has to be the root of an activity_homework_exam inflation; a view from another
    // layout gives no instance of this type.
    return (ActivityHomeworkExamBinding)bind(component, view, R.layout.activity_homework_exam);
  }
}
