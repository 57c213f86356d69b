/*
 * Holds typed references to the six views of the item_trans_answer_main_v3 layout, plus two
 * bindable variables: a click callback and an expiry flag. Callers get an instance from the static
 * inflate or bind factories, which pass the layout id to ViewDataBinding so that the concrete
 * subclass is built. They then assign the variables through the abstract setters, whose
 * implementations schedule the view updates.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TransAnswerV3View;

public abstract class ItemTransAnswerMainV3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView39;

  @NonNull
  public final LinearLayout layoutQuestion;

  @NonNull
  public final TransAnswerV3View tavQs;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvItemScore;

  @NonNull
  public final TextView tvNo;

  /**
   * Run when imageView39 is clicked. A null value makes that click do nothing.
   */
  @Bindable
  protected Runnable mClickLis;

  /**
   * Null is unboxed to false, so a null flag shows tvItemScore and hides imageView39, the same as
   * false.
   */
  @Bindable
  protected Boolean mIsExpire;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. This layout passes
   * 0.
   */
  protected ItemTransAnswerMainV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView39, LinearLayout layoutQuestion, TransAnswerV3View tavQs,
      TextView tvItemCount, TextView tvItemScore, TextView tvNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView39 = imageView39;
    this.layoutQuestion = layoutQuestion;
    this.tavQs = tavQs;
    this.tvItemCount = tvItemCount;
    this.tvItemScore = tvItemScore;
    this.tvNo = tvNo;
  }

  public abstract void setClickLis(@Nullable Runnable clickLis);

  @Nullable
  public Runnable getClickLis() {
    return mClickLis;
  }

  public abstract void setIsExpire(@Nullable Boolean isExpire);

  @Nullable
  public Boolean getIsExpire() {
    return mIsExpire;
  }

  /**
   * Uses the app-wide default binding component. With attachToRoot false, root only supplies
   * layout parameters and the view is not added to it.
   */
  @NonNull
  public static ItemTransAnswerMainV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransAnswerMainV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTransAnswerMainV3Binding>inflateInternal(inflater, R.layout.item_trans_answer_main_v3, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ItemTransAnswerMainV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransAnswerMainV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTransAnswerMainV3Binding>inflateInternal(inflater, R.layout.item_trans_answer_main_v3, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static ItemTransAnswerMainV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an item_trans_answer_main_v3 layout for the cast to succeed.
   */
  @Deprecated
  public static ItemTransAnswerMainV3Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTransAnswerMainV3Binding)bind(component, view, R.layout.item_trans_answer_main_v3);
  }
}
