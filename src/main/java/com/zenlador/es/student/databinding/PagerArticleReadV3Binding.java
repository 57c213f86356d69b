/*
 * Declares the binding for the pager_article_read_v3 layout: one final field per view with an id,
 * plus three bindable variables (a WordStatusEntity, an ObservableInt and an ObservableBoolean)
 * whose setters are left to the concrete subclass PagerArticleReadV3BindingImpl. Callers get an
 * instance through the static inflate or bind methods, which pass the layout id to
 * ViewDataBinding. ViewDataBinding builds the concrete binding, and that subclass fills the view
 * fields through the protected constructor before any variable is set.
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

public abstract class PagerArticleReadV3Binding extends ViewDataBinding {
  /**
   * View fields are set once by the constructor from the inflated layout and are never reassigned;
   * their names follow the view ids as they stand.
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
  public final ImageView ivArticleReadContentTextSize;

  @NonNull
  public final MyTagImageView ivScoreThis;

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

  @NonNull
  public final SelectWordTextView tvTitle;

  /**
   * Held here so getStatus can read it, but written only by the subclass setter, which also marks
   * the bindings dirty; null until a status is set.
   */
  @Bindable
  protected WordStatusEntity mStatus;

  @Bindable
  protected ObservableBoolean mEnableZh;

  /**
   * The subclass registers listeners on the history and enableZh wrappers themselves, so a later
   * set on either wrapper updates the views without calling the setter again.
   */
  @Bindable
  protected ObservableInt mHistory;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The remaining
   * arguments are views in the order the fields are declared, and each is stored unchanged.
   */
  protected PagerArticleReadV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, Guideline guideline1, Guideline guideline3, Guideline guideline4,
      ImageView imageView25, ImageView imageView30, ImageView ivArticleReadContentTextSize,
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
    this.ivArticleReadContentTextSize = ivArticleReadContentTextSize;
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
   * The implementation stores the value, sets its dirty bit and calls requestRebind, so the views
   * change in a later bind pass rather than during this call.
   */
  public abstract void setStatus(@Nullable WordStatusEntity status);

  /**
   * Returns the stored reference as is, or null if no status has been set; reading it never
   * triggers a bind.
   */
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

  /**
   * Uses the default DataBindingComponent. With attachToRoot true, the new root view is added to
   * root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static PagerArticleReadV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerArticleReadV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.pager_article_read_v3 and returns the binding typed as
    // this class.
    return ViewDataBinding.<PagerArticleReadV3Binding>inflateInternal(inflater, R.layout.pager_article_read_v3, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view comes back detached and without parent layout
   * parameters.
   */
  @NonNull
  public static PagerArticleReadV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerArticleReadV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PagerArticleReadV3Binding>inflateInternal(inflater, R.layout.pager_article_read_v3, null, false, component);
  }

  /**
   * Binds a view that is already inflated, which must be the root of this layout, using the
   * default component.
   */
  public static PagerArticleReadV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerArticleReadV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the cast narrows the result to
    // this type.
    return (PagerArticleReadV3Binding)bind(component, view, R.layout.pager_article_read_v3);
  }
}
