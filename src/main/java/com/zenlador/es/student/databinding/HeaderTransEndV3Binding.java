/*
 * Gives typed access to twenty-nine views of the header_trans_end_v3 layout and holds two bindable
 * values, a Boolean isExpire and a Runnable for clicks. The views arrive once through the
 * constructor. The values change through setIsExpire and setClickLis, which are left to the
 * concrete binding, while the getters read the stored fields directly. The inflate and bind
 * overloads resolve the binding by the header_trans_end_v3 layout id, and those without a
 * component argument forward DataBindingUtil.getDefaultComponent().
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.AppTextView;

public abstract class HeaderTransEndV3Binding extends ViewDataBinding {
  @NonNull
  public final View guideline8;

  /**
   * HeaderTransEndV3BindingImpl passes null here when its slot is empty, and it does the same for
   * line1 and line2.
   */
  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView44;

  @NonNull
  public final ImageView imageView45;

  @NonNull
  public final ImageView imageView46;

  @NonNull
  public final ImageView ivStandard;

  /**
   * ivWenhao and imageView44 to imageView46 are the views that the concrete binding makes
   * clickable and shows only while mIsExpire is true.
   */
  @NonNull
  public final ImageView ivWenhao;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ProgressBar pbComplete;

  @NonNull
  public final ProgressBar pbScore;

  @NonNull
  public final TextView textView67;

  @NonNull
  public final TextView textView70;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView textView89;

  @NonNull
  public final TextView textView90;

  @NonNull
  public final TextView textView91;

  @NonNull
  public final TextView tvComplerePre;

  @NonNull
  public final TextView tvEndTime;

  /**
   * tvLostScore, tvScore, tvTotalScore and tvUndone are shown while mIsExpire is false or null,
   * and made invisible while it is true.
   */
  @NonNull
  public final AppTextView tvLostScore;

  @NonNull
  public final AppTextView tvScore;

  @NonNull
  public final TextView tvScorePre;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final AppTextView tvTotalScore;

  @NonNull
  public final AppTextView tvUndone;

  /**
   * Stays null until setIsExpire is called. The concrete binding unboxes null as false when it
   * sets visibilities.
   */
  @Bindable
  protected Boolean mIsExpire;

  /**
   * Read at click time rather than during a rebind, so a new Runnable takes effect on the next
   * click. A null value makes clicks do nothing.
   */
  @Bindable
  protected Runnable mClickLis;

  protected HeaderTransEndV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View guideline8, Guideline guideline9, ImageView imageView12, ImageView imageView44,
      ImageView imageView45, ImageView imageView46, ImageView ivStandard, ImageView ivWenhao,
      ConstraintLayout layoutHeader, View line1, View line2, ProgressBar pbComplete,
      ProgressBar pbScore, TextView textView67, TextView textView70, TextView textView72,
      TextView textView73, TextView textView89, TextView textView90, TextView textView91,
      TextView tvComplerePre, TextView tvEndTime, AppTextView tvLostScore, AppTextView tvScore,
      TextView tvScorePre, TextView tvStartTime, TextView tvTotalNum, AppTextView tvTotalScore,
      AppTextView tvUndone) {
    // The base class sizes its observed-field table from _localFieldCount, which the concrete
    // binding passes as 0. The views then follow in field order.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.imageView12 = imageView12;
    this.imageView44 = imageView44;
    this.imageView45 = imageView45;
    this.imageView46 = imageView46;
    this.ivStandard = ivStandard;
    this.ivWenhao = ivWenhao;
    this.layoutHeader = layoutHeader;
    this.line1 = line1;
    this.line2 = line2;
    this.pbComplete = pbComplete;
    this.pbScore = pbScore;
    this.textView67 = textView67;
    this.textView70 = textView70;
    this.textView72 = textView72;
    this.textView73 = textView73;
    this.textView89 = textView89;
    this.textView90 = textView90;
    this.textView91 = textView91;
    this.tvComplerePre = tvComplerePre;
    this.tvEndTime = tvEndTime;
    this.tvLostScore = tvLostScore;
    this.tvScore = tvScore;
    this.tvScorePre = tvScorePre;
    this.tvStartTime = tvStartTime;
    this.tvTotalNum = tvTotalNum;
    this.tvTotalScore = tvTotalScore;
    this.tvUndone = tvUndone;
  }

  @NonNull
  public static HeaderTransEndV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderTransEndV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated tree is added to root only when attachToRoot is true. Otherwise root just lends
    // layout parameters.
    return ViewDataBinding.<HeaderTransEndV3Binding>inflateInternal(inflater, R.layout.header_trans_end_v3, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderTransEndV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderTransEndV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<HeaderTransEndV3Binding>inflateInternal(inflater, R.layout.header_trans_end_v3, null, false, component);
  }

  public static HeaderTransEndV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderTransEndV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id here selects the binding class, so view is expected to come from
    // header_trans_end_v3.
    return (HeaderTransEndV3Binding)bind(component, view, R.layout.header_trans_end_v3);
  }

  /**
   * The concrete binding stores the value, marks it dirty and schedules a rebind that updates the
   * visibility of eight views.
   */
  public abstract void setIsExpire(@Nullable Boolean isExpire);

  @Nullable
  public Boolean getIsExpire() {
    return mIsExpire;
  }

  /**
   * The concrete binding stores the Runnable and schedules a rebind, although clicks read the
   * field directly.
   */
  public abstract void setClickLis(@Nullable Runnable clickLis);

  @Nullable
  public Runnable getClickLis() {
    return mClickLis;
  }
}
