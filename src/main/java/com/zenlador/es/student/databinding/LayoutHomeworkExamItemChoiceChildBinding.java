/*
 * Declares the binding contract for one answer option of a choice question. It exposes two
 * alternative containers, a RelativeLayout and a LinearLayout, together with index and content
 * TextViews and two ImageViews, all as final fields. The bound Answer is held in a bindable field.
 * The concrete subclass implements setAnswer and decides which container is visible. Callers
 * create the binding through the inflate overloads or bind an existing root view.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;

public abstract class LayoutHomeworkExamItemChoiceChildBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout homeworkExamItemChoiceHasImgRelativeLayout;

  @NonNull
  public final LinearLayout homeworkExamItemChoiceHastextLinearLayout;

  @NonNull
  public final ImageView ivPaperItemImg1Selection;

  @NonNull
  public final LinearLayout llPaperItemText1SelectionLayout;

  @NonNull
  public final TextView tvPaperItemImg1SelectionIndex;

  @NonNull
  public final TextView tvPaperItemText1SelectionContent;

  @NonNull
  public final ImageView tvPaperItemText1SelectionImage;

  @NonNull
  public final TextView tvPaperItemText1SelectionIndex;

  /**
   * Set by the subclass's setAnswer; null until then, and getAnswer returns it as stored.
   */
  @Bindable
  protected HomeworkEventDetailBean.Answer mAnswer;

  /**
   * The eight views arrive already resolved from the inflated tree; the subclass passes a local
   * field count of 1, for the answer.
   */
  protected LayoutHomeworkExamItemChoiceChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout homeworkExamItemChoiceHasImgRelativeLayout,
      LinearLayout homeworkExamItemChoiceHastextLinearLayout, ImageView ivPaperItemImg1Selection,
      LinearLayout llPaperItemText1SelectionLayout, TextView tvPaperItemImg1SelectionIndex,
      TextView tvPaperItemText1SelectionContent, ImageView tvPaperItemText1SelectionImage,
      TextView tvPaperItemText1SelectionIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeworkExamItemChoiceHasImgRelativeLayout = homeworkExamItemChoiceHasImgRelativeLayout;
    this.homeworkExamItemChoiceHastextLinearLayout = homeworkExamItemChoiceHastextLinearLayout;
    this.ivPaperItemImg1Selection = ivPaperItemImg1Selection;
    this.llPaperItemText1SelectionLayout = llPaperItemText1SelectionLayout;
    this.tvPaperItemImg1SelectionIndex = tvPaperItemImg1SelectionIndex;
    this.tvPaperItemText1SelectionContent = tvPaperItemText1SelectionContent;
    this.tvPaperItemText1SelectionImage = tvPaperItemText1SelectionImage;
    this.tvPaperItemText1SelectionIndex = tvPaperItemText1SelectionIndex;
  }

  /**
   * The implementation registers the answer for change notifications and schedules a rebind rather
   * than updating the views directly.
   */
  public abstract void setAnswer(@Nullable HomeworkEventDetailBean.Answer answer);

  @Nullable
  public HomeworkEventDetailBean.Answer getAnswer() {
    return mAnswer;
  }

  /**
   * root lends its layout params to the new view; attachToRoot decides whether the view is also
   * added to root.
   */
  @NonNull
  public static LayoutHomeworkExamItemChoiceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamItemChoiceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeworkExamItemChoiceChildBinding>inflateInternal(inflater, R.layout.layout_homework_exam_item_choice_child, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view gets no layout params until a container adds it.
   */
  @NonNull
  public static LayoutHomeworkExamItemChoiceChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamItemChoiceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeworkExamItemChoiceChildBinding>inflateInternal(inflater, R.layout.layout_homework_exam_item_choice_child, null, false, component);
  }

  /**
   * The view must be the root of layout_homework_exam_item_choice_child; the result is cast to
   * this type.
   */
  public static LayoutHomeworkExamItemChoiceChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads that take an explicit component are deprecated; the plain ones pass the default
   * component instead.
   */
  @Deprecated
  public static LayoutHomeworkExamItemChoiceChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutHomeworkExamItemChoiceChildBinding)bind(component, view, R.layout.layout_homework_exam_item_choice_child);
  }
}
