/*
 * Declares the typed view handle for the pager_world_v3_recite layout, holding each view as a
 * final public field and five bindable variables in protected fields. The inflate and bind methods
 * hand the layout resource to ViewDataBinding, which builds the concrete binding and passes views
 * in the constructor's parameter order. Data flows in through the abstract setters, which a
 * subclass implements, and back out through the getters, which only return the stored fields. It
 * has the same variable names and types as PagerWorldV3PhoneticHomeBinding but holds more views,
 * including a SelectWordTextView.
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
import com.zenlador.es.student.view.SelectWordTextView;

public abstract class PagerWorldV3ReciteBinding extends ViewDataBinding {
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
  public final ImageView ivBottomVoice;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivScoreThis;

  @NonNull
  public final ImageView ivTitleVoice;

  @NonNull
  public final ConstraintLayout layoutAll;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final LinearLayout layoutThis;

  @NonNull
  public final MyConstraintLayout myConstranit;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPhono;

  @NonNull
  public final AppTextView tvScoreThis;

  @NonNull
  public final TextView tvTishi;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SelectWordTextView tvTitleChina;

  @Bindable
  protected ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean mItem;

  @Bindable
  protected WordStatusEntity mStatus;

  /**
   * An ObservableInt rather than an int, so a subclass can listen for set() calls on the same
   * object, not only for which object is assigned.
   */
  @Bindable
  protected ObservableInt mHistory;

  /**
   * Boxed Boolean, so it may be null and the subclass has to decide what null means.
   */
  @Bindable
  protected Boolean mIsExpire;

  /**
   * Stored for a subclass to run when needed. The getter hands back the same reference.
   */
  @Bindable
  protected Runnable mClickLis;

  /**
   * Views arrive in this exact parameter order from the inflated tree and are stored unchanged.
   * _localFieldCount is how many observables a subclass may register listeners on.
   */
  protected PagerWorldV3ReciteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, Guideline guideline1, Guideline guideline3, Guideline guideline4,
      MyImageView ivAnim, ImageView ivBottomVoice, ImageView ivMain, ImageView ivScoreThis,
      ImageView ivTitleVoice, ConstraintLayout layoutAll, LinearLayout layoutImage,
      LinearLayout layoutThis, MyConstraintLayout myConstranit, TextView textView55,
      TextView textView61, TextView tvPage, TextView tvPhono, AppTextView tvScoreThis,
      TextView tvTishi, TextView tvTitle, SelectWordTextView tvTitleChina) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.ivAnim = ivAnim;
    this.ivBottomVoice = ivBottomVoice;
    this.ivMain = ivMain;
    this.ivScoreThis = ivScoreThis;
    this.ivTitleVoice = ivTitleVoice;
    this.layoutAll = layoutAll;
    this.layoutImage = layoutImage;
    this.layoutThis = layoutThis;
    this.myConstranit = myConstranit;
    this.textView55 = textView55;
    this.textView61 = textView61;
    this.tvPage = tvPage;
    this.tvPhono = tvPhono;
    this.tvScoreThis = tvScoreThis;
    this.tvTishi = tvTishi;
    this.tvTitle = tvTitle;
    this.tvTitleChina = tvTitleChina;
  }

  /**
   * Abstract like the other setters, so whether storing a value also marks views for update is
   * left to the subclass. Each getter only returns what was stored.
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
   * Supplies DataBindingUtil.getDefaultComponent(). With attachToRoot false, root only provides
   * layout parameters, and the caller adds the returned view itself.
   */
  @NonNull
  public static PagerWorldV3ReciteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PagerWorldV3ReciteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument types the result of inflateInternal for this layout resource.
    return ViewDataBinding.<PagerWorldV3ReciteBinding>inflateInternal(inflater, R.layout.pager_world_v3_recite, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is attached nowhere and carries no parent layout
   * parameters.
   */
  @NonNull
  public static PagerWorldV3ReciteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PagerWorldV3ReciteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PagerWorldV3ReciteBinding>inflateInternal(inflater, R.layout.pager_world_v3_recite, null, false, component);
  }

  /**
   * Binds a view already inflated from pager_world_v3_recite rather than inflating a new one.
   */
  public static PagerWorldV3ReciteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerWorldV3ReciteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from this layout, whose resource id is passed so the
    // matching binding class is chosen.
    return (PagerWorldV3ReciteBinding)bind(component, view, R.layout.pager_world_v3_recite);
  }
}
