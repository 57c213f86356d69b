/*
 * Declares the dialogue layout's two variables and the ways to create its binding. Each inflate
 * and bind overload ends in the ViewDataBinding helpers with this layout id, and the helpers build
 * the concrete binding. The setters are abstract, so the subclass marks its own dirty bits and
 * schedules a rebind. The getters return the stored fields.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;

/**
 * Has no view fields, only the dialogue and examId variables: the avatar, name and text views
 * are filled by the generated implementation. examId names the exam folder holding the avatar.
 */
public abstract class LayoutHomeworkExamPartDialogueBinding extends ViewDataBinding {
  /**
   * Written through setDialogue. getDialogue returns it unchanged, and it is null until a value is
   * set.
   */
  @Bindable
  protected HomeworkEventDetailBean.Dialogue mDialogue;

  /**
   * Written through setExamId. getExamId returns it unchanged.
   */
  @Bindable
  protected String mExamId;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The dialogue
   * implementation passes 0.
   */
  protected LayoutHomeworkExamPartDialogueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDialogue(@Nullable HomeworkEventDetailBean.Dialogue dialogue);

  @Nullable
  public HomeworkEventDetailBean.Dialogue getDialogue() {
    return mDialogue;
  }

  public abstract void setExamId(@Nullable String examId);

  @Nullable
  public String getExamId() {
    return mExamId;
  }

  /**
   * Uses the app's default DataBindingComponent, so it behaves like the four-argument form called
   * with that component.
   */
  @NonNull
  public static LayoutHomeworkExamPartDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamPartDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeworkExamPartDialogueBinding>inflateInternal(inflater, R.layout.layout_homework_exam_part_dialogue, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * view hierarchy.
   */
  @NonNull
  public static LayoutHomeworkExamPartDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamPartDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeworkExamPartDialogueBinding>inflateInternal(inflater, R.layout.layout_homework_exam_part_dialogue, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LayoutHomeworkExamPartDialogueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeworkExamPartDialogueBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutHomeworkExamPartDialogueBinding)bind(component, view, R.layout.layout_homework_exam_part_dialogue);
  }
}
