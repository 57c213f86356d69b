/*
 * Gives typed, non-null references to the fourteen views of the activity_word_v3_pager layout,
 * among them a ViewPager2, a TitleBar, a CircleProgressImageView and a WaveLineView. It also
 * offers static ways to get them, by inflating the layout or by wrapping a view already inflated
 * from it. A concrete subclass supplies every view through the protected constructor. Overloads
 * without a component delegate to those that take DataBindingUtil's default component, and only
 * those touch the layout id. No bindable variables are declared.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.TitleBar;
import com.zenlador.es.student.view.wlv.WaveLineView;

public abstract class ActivityWordV3PagerBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgressImageView action2;

  @NonNull
  public final WaveLineView animationView;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ImageView cpivProcess;

  @NonNull
  public final LinearLayout layoutErr;

  @NonNull
  public final LinearLayout layoutUp;

  @NonNull
  public final ConstraintLayout rootCus;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvErrPhoInfo;

  @NonNull
  public final TextView tvJiu;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvScoreUp;

  @NonNull
  public final ViewPager2 vpPager;

  /**
   * Parameters follow the alphabetical order of the field names, so a subclass must pass views in
   * that order, not in layout order; each field is set once.
   */
  protected ActivityWordV3PagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleProgressImageView action2, WaveLineView animationView,
      ConstraintLayout constraintLayout7, ImageView cpivProcess, LinearLayout layoutErr,
      LinearLayout layoutUp, ConstraintLayout rootCus, TitleBar titleBar, TextView tvBefore,
      TextView tvErrPhoInfo, TextView tvJiu, TextView tvNext, TextView tvScoreUp,
      ViewPager2 vpPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action2 = action2;
    this.animationView = animationView;
    this.constraintLayout7 = constraintLayout7;
    this.cpivProcess = cpivProcess;
    this.layoutErr = layoutErr;
    this.layoutUp = layoutUp;
    this.rootCus = rootCus;
    this.titleBar = titleBar;
    this.tvBefore = tvBefore;
    this.tvErrPhoInfo = tvErrPhoInfo;
    this.tvJiu = tvJiu;
    this.tvNext = tvNext;
    this.tvScoreUp = tvScoreUp;
    this.vpPager = vpPager;
  }

  @NonNull
  public static ActivityWordV3PagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null when none was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordV3PagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null when attachToRoot is false; the inflated hierarchy is then not added to any
    // parent.
    return ViewDataBinding.<ActivityWordV3PagerBinding>inflateInternal(inflater, R.layout.activity_word_v3_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWordV3PagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordV3PagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places binding.getRoot() itself.
    return ViewDataBinding.<ActivityWordV3PagerBinding>inflateInternal(inflater, R.layout.activity_word_v3_pager, null, false, component);
  }

  public static ActivityWordV3PagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordV3PagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is only valid for a view inflated from activity_word_v3_pager.
    return (ActivityWordV3PagerBinding)bind(component, view, R.layout.activity_word_v3_pager);
  }
}
