/*
 * Declares the typed view handle for the pager_world_v3_phonetic_home layout. The static inflate
 * and bind methods hand that layout resource to ViewDataBinding, which builds the concrete binding
 * and passes each view into the constructor, where it is kept as a final public field. Five
 * bindable variables live in protected fields. A subclass writes them through the abstract
 * setters, and the plain getters read them back, so callers set data through the setters and reach
 * views through the fields.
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
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.view.AppTextView;
import com.zenlador.es.student.view.MyConstraintLayout;
import com.zenlador.es.student.view.MyImageView;
import com.zenlador.es.student.view.MyTextView;

public abstract class PagerWorldV3PhoneticHomeBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final MyImageView ivAnim;

  @NonNull
  public final ImageView ivScoreThis;

  @NonNull
  public final ImageView ivTitleVoice;

  @NonNull
  public final ConstraintLayout layoutAll;

  @NonNull
  public final LinearLayout layoutThis;

  @NonNull
  public final MyConstraintLayout myConstranit;

  @NonNull
  public final View textView57;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final AppTextView tvScoreThis;

  @NonNull
  public final TextView tvTishiBottom;

  @NonNull
  public final MyTextView tvTitle;

  @NonNull
  public final MyTextView tvWord;

  @Bindable
  protected ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean mItem;

  @Bindable
  protected WordStatusEntity mStatus;

  /**
   * Held as an ObservableInt rather than an int, so a subclass can listen for later set() calls on
   * the same object, not only for which object is assigned.
   */
  @Bindable
  protected ObservableInt mHistory;

  /**
   * Boxed Boolean, so callers may leave it null and the subclass has to decide what null means.
   */
  @Bindable
  protected Boolean mIsExpire;

  @Bindable
  protected Runnable mClickLis;

  /**
   * _localFieldCount tells ViewDataBinding how many observable objects a subclass may register
   * listeners on. The view arguments arrive already found in the inflated tree and are stored
   * unchanged, in this exact parameter order.
   */
  protected PagerWorldV3PhoneticHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, Guideline guideline1, Guideline guideline3, Guideline guideline4,
      MyImageView ivAnim, ImageView ivScoreThis, ImageView ivTitleVoice,
      ConstraintLayout layoutAll, LinearLayout layoutThis, MyConstraintLayout myConstranit,
      View textView57, TextView tvPage, AppTextView tvScoreThis, TextView tvTishiBottom,
      MyTextView tvTitle, MyTextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.ivAnim = ivAnim;
    this.ivScoreThis = ivScoreThis;
    this.ivTitleVoice = ivTitleVoice;
    this.layoutAll = layoutAll;
    this.layoutThis = layoutThis;
    this.myConstranit = myConstranit;
    this.textView57 = textView57;
    this.tvPage = tvPage;
    this.tvScoreThis = tvScoreThis;
    this.tvTishiBottom = tvTishiBottom;
    this.tvTitle = tvTitle;
    this.tvWord = tvWord;
  }

  /**
   * Abstract, so the subclass decides whether storing a value also marks views for update. The
   * getter below only returns the stored field.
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
   * Uses the app-wide default binding component. With attachToRoot false, root only supplies
   * layout parameters, and the caller adds the returned view itself.
   */
  @NonNull
  public static PagerWorldV3PhoneticHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PagerWorldV3PhoneticHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding, typed here by the
    // explicit type argument.
    return ViewDataBinding.<PagerWorldV3PhoneticHomeBinding>inflateInternal(inflater, R.layout.pager_world_v3_phonetic_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is attached nowhere and carries no parent layout
   * parameters.
   */
  @NonNull
  public static PagerWorldV3PhoneticHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PagerWorldV3PhoneticHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PagerWorldV3PhoneticHomeBinding>inflateInternal(inflater, R.layout.pager_world_v3_phonetic_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static PagerWorldV3PhoneticHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerWorldV3PhoneticHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from pager_world_v3_phonetic_home, whose resource id
    // is passed so the matching binding class is chosen.
    return (PagerWorldV3PhoneticHomeBinding)bind(component, view, R.layout.pager_world_v3_phonetic_home);
  }
}
