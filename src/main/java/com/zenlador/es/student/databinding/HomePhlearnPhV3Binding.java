/*
 * Declares the view references and bindable variables for the home_phlearn_ph_v3 layout, together
 * with the static entry points that inflate that layout or attach to an existing view. The
 * constructor only stores views that a concrete subclass has already resolved. The six protected
 * m-fields hold variable values, are written by the abstract setters that
 * HomePhlearnPhV3BindingImpl implements, and are read back unchanged by the getters. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same
 * layout resource. The library then chooses the concrete binding class registered for that layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.view.AppTextView;
import com.zenlador.es.student.view.MyConstraintLayout;
import com.zenlador.es.student.view.MyImageView;
import com.zenlador.es.student.view.SelectWordTextView;

public abstract class HomePhlearnPhV3Binding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline1;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline3;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline4;

  @NonNull
  public final com.zenlador.es.student.view.MyImageView ivAnim;

  @NonNull
  public final ImageView ivScoreThis;

  @NonNull
  public final ConstraintLayout layoutAll;

  @NonNull
  public final LinearLayout layoutThis;

  @NonNull
  public final MyConstraintLayout myConstranit;

  @NonNull
  public final TextView tvEgZh;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final AppTextView tvScoreThis;

  @NonNull
  public final SelectWordTextView tvTitle;

  /**
   * In HomePhlearnPhV3BindingImpl, setItem only stores this field without a dirty bit, and
   * executeBindings never reads it. Changing it therefore alters no view.
   */
  @Bindable
  protected ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean mItem;

  @Bindable
  protected WordStatusEntity mStatus;

  /**
   * mEnableZh and mHistory are observables. The subclass registers listeners on them, so calling
   * set on the held object triggers a rebind, not just replacing the field.
   */
  @Bindable
  protected ObservableBoolean mEnableZh;

  @Bindable
  protected ObservableInt mHistory;

  /**
   * A null value is unboxed to false when bound, so it behaves like FALSE.
   */
  @Bindable
  protected Boolean mIsExpire;

  /**
   * This field is read at click time, not at bind time, so the latest Runnable set is the one that
   * runs.
   */
  @Bindable
  protected Runnable mClickLis;

  /**
   * _localFieldCount is the number of observable slots the base class reserves.
   * HomePhlearnPhV3BindingImpl passes 2.
   */
  protected HomePhlearnPhV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, Guideline guideline1, Guideline guideline3, Guideline guideline4,
      MyImageView ivAnim, ImageView ivScoreThis, ConstraintLayout layoutAll,
      LinearLayout layoutThis, MyConstraintLayout myConstranit, TextView tvEgZh, TextView tvPage,
      AppTextView tvScoreThis, SelectWordTextView tvTitle) {
    // The superclass call must come first. The final view fields can only be assigned after it
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.ivAnim = ivAnim;
    this.ivScoreThis = ivScoreThis;
    this.layoutAll = layoutAll;
    this.layoutThis = layoutThis;
    this.myConstranit = myConstranit;
    this.tvEgZh = tvEgZh;
    this.tvPage = tvPage;
    this.tvScoreThis = tvScoreThis;
    this.tvTitle = tvTitle;
  }

  /**
   * The value is stored for getItem to return.
   */
  public abstract void setItem(
      @Nullable ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item);

  @Nullable
  public ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean getItem() {
    return mItem;
  }

  public abstract void setStatus(@Nullable WordStatusEntity status);

  @Nullable
  public WordStatusEntity getStatus() {
    return mStatus;
  }

  /**
   * Passing a new ObservableBoolean moves the subclass's change listener from the old object to
   * the new one.
   */
  public abstract void setEnableZh(@Nullable ObservableBoolean enableZh);

  @Nullable
  public ObservableBoolean getEnableZh() {
    return mEnableZh;
  }

  public abstract void setHistory(@Nullable ObservableInt history);

  @Nullable
  public ObservableInt getHistory() {
    return mHistory;
  }

  /**
   * isExpire chooses which of two views is shown in the subclass.
   */
  public abstract void setIsExpire(@Nullable Boolean isExpire);

  @Nullable
  public Boolean getIsExpire() {
    return mIsExpire;
  }

  public abstract void setClickLis(@Nullable Runnable clickLis);

  @Nullable
  public Runnable getClickLis() {
    return mClickLis;
  }

  /**
   * When attachToRoot is false, root is used only to build layout params and the view is not added
   * to it.
   */
  @NonNull
  public static HomePhlearnPhV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which stays null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePhlearnPhV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomePhlearnPhV3Binding>inflateInternal(inflater, R.layout.home_phlearn_ph_v3, root, attachToRoot, component);
  }

  @NonNull
  public static HomePhlearnPhV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePhlearnPhV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflater ignores the XML root's layout_ attributes.
    return ViewDataBinding.<HomePhlearnPhV3Binding>inflateInternal(inflater, R.layout.home_phlearn_ph_v3, null, false, component);
  }

  @NonNull
  public static HomePhlearnPhV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePhlearnPhV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from home_phlearn_ph_v3.
    return (HomePhlearnPhV3Binding)bind(component, view, R.layout.home_phlearn_ph_v3);
  }
}
