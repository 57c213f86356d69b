/*
 * Declares typed view handles and two bindable variables, viewModel and detail, for the
 * activity_homework_word_ready layout, and leaves their setters for a subclass to implement. The
 * inflate overloads that take no component pass DataBindingUtil.getDefaultComponent(), and every
 * inflate form ends in ViewDataBinding.inflateInternal with this layout id. bind casts the binding
 * that ViewDataBinding.bind finds for a view that is already inflated. The getters return whatever
 * the last setter stored, so they return null until a setter runs.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.homework.viewmodel.PhoneticPrepareViewModel;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivityHomeworkWordReadyBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAnswer;

  @NonNull
  public final TextView btnAnswer1;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout rootCus;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View textView54;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBigPart;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNohomworkInfo;

  @NonNull
  public final TextView tvPerScore;

  @NonNull
  public final LinearLayout tvTeacherDes;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View view;

  /**
   * Assigned only by the subclass's setViewModel, so getViewModel reads this field directly and
   * returns null before that setter is called.
   */
  @Bindable
  protected PhoneticPrepareViewModel mViewModel;

  @Bindable
  protected ExerciseDeatailBean mDetail;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass will
   * register. Each view is stored once in a final field, so these handles never change for the
   * life of the binding.
   */
  protected ActivityHomeworkWordReadyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAnswer, TextView btnAnswer1, LinearLayout llItem,
      LinearLayout rootCus, RecyclerView rvList, View textView54, TitleBar titleBar,
      TextView tvBigPart, TextView tvDesc, TextView tvNohomworkInfo, TextView tvPerScore,
      LinearLayout tvTeacherDes, TextView tvTime, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAnswer = btnAnswer;
    this.btnAnswer1 = btnAnswer1;
    this.llItem = llItem;
    this.rootCus = rootCus;
    this.rvList = rvList;
    this.textView54 = textView54;
    this.titleBar = titleBar;
    this.tvBigPart = tvBigPart;
    this.tvDesc = tvDesc;
    this.tvNohomworkInfo = tvNohomworkInfo;
    this.tvPerScore = tvPerScore;
    this.tvTeacherDes = tvTeacherDes;
    this.tvTime = tvTime;
    this.view = view;
  }

  public abstract void setViewModel(@Nullable PhoneticPrepareViewModel viewModel);

  @Nullable
  public PhoneticPrepareViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setDetail(@Nullable ExerciseDeatailBean detail);

  @Nullable
  public ExerciseDeatailBean getDetail() {
    return mDetail;
  }

  @NonNull
  public static ActivityHomeworkWordReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeworkWordReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeworkWordReadyBinding>inflateInternal(inflater, R.layout.activity_homework_word_ready, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeworkWordReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeworkWordReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy.
    return ViewDataBinding.<ActivityHomeworkWordReadyBinding>inflateInternal(inflater, R.layout.activity_homework_word_ready, null, false, component);
  }

  public static ActivityHomeworkWordReadyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeworkWordReadyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for this view and layout id is of this type, so the view
    // must come from activity_homework_word_ready.
    return (ActivityHomeworkWordReadyBinding)bind(component, view, R.layout.activity_homework_word_ready);
  }
}
