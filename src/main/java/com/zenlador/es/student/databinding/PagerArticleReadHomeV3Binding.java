/*
 * Declares the binding for R.layout.pager_article_read_home_v3, giving typed, final access to 29
 * views: guidelines, images, containers, three XLHRatingBar views, a RecyclerView, several score
 * and page TextViews and a SelectWordTextView. It also carries five bindable variables: a
 * WordStatusEntity status, an ObservableBoolean enableZh, an ObservableInt history, a Runnable
 * call and a Boolean isExpire. Each variable has an abstract setter, so a concrete subclass
 * decides how values reach the views, and the plain getters only return the protected fields.
 * Instances come from the static factories, which either inflate the layout or wrap a view already
 * inflated from it, using DataBindingUtil.getDefaultComponent() when the caller gives no
 * component.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.view.AppTextView;
import com.zenlador.es.student.view.MyConstraintLayout;
import com.zenlador.es.student.view.MyTagImageView;
import com.zenlador.es.student.view.SelectWordTextView;
import com.zenlador.es.student.view.XLHRatingBar;

public abstract class PagerArticleReadHomeV3Binding extends ViewDataBinding {
  /**
   * The four Guideline fields only serve as anchors for ConstraintLayout positioning; they are
   * kept as references like every other view here.
   */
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
  public final ImageView imageView30;

  @NonNull
  public final MyTagImageView ivScoreThis;

  /**
   * layoutAll and myConstranit share the custom MyConstraintLayout type but are separate views,
   * each passed in through its own constructor parameter.
   */
  @NonNull
  public final MyConstraintLayout layoutAll;

  @NonNull
  public final LinearLayout layoutScoreContent;

  @NonNull
  public final LinearLayout layoutScoreDetail;

  @NonNull
  public final LinearLayout layoutThis;

  @NonNull
  public final MyConstraintLayout myConstranit;

  @NonNull
  public final XLHRatingBar rb1;

  @NonNull
  public final XLHRatingBar rb2;

  @NonNull
  public final XLHRatingBar rb3;

  /**
   * Only the reference is held; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView recList;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  /**
   * The accuracy, fluency, integrity and this-score fields are AppTextView, while tvHigh, tvLast,
   * tvPage and tvSpeed are plain TextView, so code touching them must use the declared types.
   */
  @NonNull
  public final AppTextView tvAccuracyScore;

  @NonNull
  public final AppTextView tvFluencyScore;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final AppTextView tvIntegrityScore;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final AppTextView tvScoreThis;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Typed as SelectWordTextView, not TextView, so any behavior that type adds is available to
   * callers through this field.
   */
  @NonNull
  public final SelectWordTextView tvTitle;

  /**
   * All five bindable fields start null and change only through their abstract setters.
   */
  @Bindable
  protected WordStatusEntity mStatus;

  /**
   * ObservableBoolean and ObservableInt are mutable holders that can report their own changes,
   * unlike the plain Boolean in mIsExpire, which is replaced only through setIsExpire.
   */
  @Bindable
  protected ObservableBoolean mEnableZh;

  @Bindable
  protected ObservableInt mHistory;

  /**
   * Only stored here; nothing in this class runs the Runnable.
   */
  @Bindable
  protected Runnable mCall;

  /**
   * Boxed, so a null value is possible and distinct from false; unboxing it without a check would
   * throw.
   */
  @Bindable
  protected Boolean mIsExpire;

  /**
   * The long parameter list is assigned by position to fields of the same names, so a subclass
   * must pass the views in exactly this order or the fields end up holding the wrong views.
   */
  protected PagerArticleReadHomeV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, Guideline guideline1, Guideline guideline3,
      Guideline guideline4, ImageView imageView25, ImageView imageView30,
      MyTagImageView ivScoreThis, MyConstraintLayout layoutAll, LinearLayout layoutScoreContent,
      LinearLayout layoutScoreDetail, LinearLayout layoutThis, MyConstraintLayout myConstranit,
      XLHRatingBar rb1, XLHRatingBar rb2, XLHRatingBar rb3, RecyclerView recList,
      TextView textView24, TextView textView25, TextView textView26, TextView textView27,
      AppTextView tvAccuracyScore, AppTextView tvFluencyScore, TextView tvHigh,
      AppTextView tvIntegrityScore, TextView tvLast, TextView tvPage, AppTextView tvScoreThis,
      TextView tvSpeed, SelectWordTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imageView25 = imageView25;
    this.imageView30 = imageView30;
    this.ivScoreThis = ivScoreThis;
    this.layoutAll = layoutAll;
    this.layoutScoreContent = layoutScoreContent;
    this.layoutScoreDetail = layoutScoreDetail;
    this.layoutThis = layoutThis;
    this.myConstranit = myConstranit;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.recList = recList;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.tvAccuracyScore = tvAccuracyScore;
    this.tvFluencyScore = tvFluencyScore;
    this.tvHigh = tvHigh;
    this.tvIntegrityScore = tvIntegrityScore;
    this.tvLast = tvLast;
    this.tvPage = tvPage;
    this.tvScoreThis = tvScoreThis;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, like the other four setters; the matching getter only returns mStatus and reflects
   * whatever the implementation stores there.
   */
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

  /**
   * The setter replaces the holder itself; changing the int inside an existing holder does not go
   * through this method.
   */
  public abstract void setHistory(@Nullable ObservableInt history);

  @Nullable
  public ObservableInt getHistory() {
    return mHistory;
  }

  public abstract void setCall(@Nullable Runnable call);

  @Nullable
  public Runnable getCall() {
    return mCall;
  }

  public abstract void setIsExpire(@Nullable Boolean isExpire);

  @Nullable
  public Boolean getIsExpire() {
    // May return null even after setIsExpire, when null was passed.
    return mIsExpire;
  }

  @NonNull
  public static PagerArticleReadHomeV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload, which does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerArticleReadHomeV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant below, always with the same
    // layout resource.
    return ViewDataBinding.<PagerArticleReadHomeV3Binding>inflateInternal(inflater, R.layout.pager_article_read_home_v3, root, attachToRoot, component);
  }

  @NonNull
  public static PagerArticleReadHomeV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerArticleReadHomeV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a root that is not attached and has no parent layout params.
    return ViewDataBinding.<PagerArticleReadHomeV3Binding>inflateInternal(inflater, R.layout.pager_article_read_home_v3, null, false, component);
  }

  public static PagerArticleReadHomeV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerArticleReadHomeV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one; the cast
    // relies on the view matching this layout.
    return (PagerArticleReadHomeV3Binding)bind(component, view, R.layout.pager_article_read_home_v3);
  }
}
