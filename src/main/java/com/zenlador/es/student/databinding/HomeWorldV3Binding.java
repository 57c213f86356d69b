/*
 * Declares the typed handle for the home_world_v3 layout: one final field per exposed view, six
 * bindable variables in protected fields, and static factories that inflate the layout or attach
 * to a view already inflated from it. It carries the same six variables as the
 * home_phlearn_word_v3 handle but exposes more views, including a NestedScrollView, a middle
 * ConstraintLayout, extra image views and extra text views. The view fields are assigned once in
 * the constructor. The variables change only through abstract setters, so whether a change
 * triggers a rebind is decided by the concrete subclass that the factories return. Getters return
 * the last stored value and may return null.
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
import androidx.core.widget.NestedScrollView;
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

/**
 * Abstract, so callers obtain an instance only through the inflate or bind factories.
 */
public abstract class HomeWorldV3Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout consMiddle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final MyImageView ivAnim;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivScoreThis;

  @NonNull
  public final ConstraintLayout layoutAll;

  @NonNull
  public final LinearLayout layoutThis;

  /**
   * Same view name and type as in the home_phlearn_word_v3 handle, which passes its history count
   * through PagerBindingUtil.tag.
   */
  @NonNull
  public final MyConstraintLayout myConstranit;

  /**
   * The NestedScrollView from androidx.core.
   */
  @NonNull
  public final NestedScrollView scrollMiddle;

  @NonNull
  public final TextView tvEg;

  @NonNull
  public final TextView tvEgZh;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final AppTextView tvScoreThis;

  @NonNull
  public final SelectWordTextView tvTitle;

  @NonNull
  public final TextView tvTitleFanyi;

  /**
   * Bindable fields are written only by subclass setters, so read them through the getters below.
   */
  @Bindable
  protected ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean mItem;

  @Bindable
  protected WordStatusEntity mStatus;

  /**
   * Observable, like mHistory, so a subclass can track changes to the value inside the same
   * instance.
   */
  @Bindable
  protected ObservableBoolean mEnableZh;

  /**
   * Observable, so a subclass can react when set() is called on the same instance, and not only
   * when the instance is replaced.
   */
  @Bindable
  protected ObservableInt mHistory;

  /**
   * Boxed Boolean, so null is a possible stored value, separate from false.
   */
  @Bindable
  protected Boolean mIsExpire;

  /**
   * Stored for click handling. getClickLis returns null until a Runnable is set.
   */
  @Bindable
  protected Runnable mClickLis;

  /**
   * The views must come from an inflated home_world_v3 tree and be passed in this parameter order.
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected HomeWorldV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout consMiddle, Guideline guideline, Guideline guideline1, Guideline guideline3,
      Guideline guideline4, ImageView imageView25, MyImageView ivAnim, ImageView ivMain,
      ImageView ivScoreThis, ConstraintLayout layoutAll, LinearLayout layoutThis,
      MyConstraintLayout myConstranit, NestedScrollView scrollMiddle, TextView tvEg,
      TextView tvEgZh, TextView tvPage, TextView tvPhonetic, AppTextView tvScoreThis,
      SelectWordTextView tvTitle, TextView tvTitleFanyi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consMiddle = consMiddle;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imageView25 = imageView25;
    this.ivAnim = ivAnim;
    this.ivMain = ivMain;
    this.ivScoreThis = ivScoreThis;
    this.layoutAll = layoutAll;
    this.layoutThis = layoutThis;
    this.myConstranit = myConstranit;
    this.scrollMiddle = scrollMiddle;
    this.tvEg = tvEg;
    this.tvEgZh = tvEgZh;
    this.tvPage = tvPage;
    this.tvPhonetic = tvPhonetic;
    this.tvScoreThis = tvScoreThis;
    this.tvTitle = tvTitle;
    this.tvTitleFanyi = tvTitleFanyi;
  }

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
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters
   * and the new view is not added to it.
   */
  @NonNull
  public static HomeWorldV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component. The three-argument inflate delegates here,
   * passing home_world_v3 as the layout id.
   */
  @NonNull
  @Deprecated
  public static HomeWorldV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeWorldV3Binding>inflateInternal(inflater, R.layout.home_world_v3, root, attachToRoot, component);
  }

  /**
   * Parentless inflation, so the root view is not attached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static HomeWorldV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attachToRoot, so the caller must add the returned root view
   * to a hierarchy.
   */
  @NonNull
  @Deprecated
  public static HomeWorldV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeWorldV3Binding>inflateInternal(inflater, R.layout.home_world_v3, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from home_world_v3, using the default component.
   */
  public static HomeWorldV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component. The cast assumes the view was inflated from
   * home_world_v3.
   */
  @Deprecated
  public static HomeWorldV3Binding bind(@NonNull View view, @Nullable Object component) {
    return (HomeWorldV3Binding)bind(component, view, R.layout.home_world_v3);
  }
}
