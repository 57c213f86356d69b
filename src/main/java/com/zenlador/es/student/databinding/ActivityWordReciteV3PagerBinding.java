/*
 * Gives typed, non-null references to the seven views of the activity_word_recite_v3_pager layout,
 * and static ways to get them either by inflating that layout or by wrapping a view already
 * inflated from it. A concrete subclass passes the views to the protected constructor. The inflate
 * and bind overloads without a component forward to the ones that take DataBindingUtil's default
 * component, and only those use the layout id. No bindable variables are declared, so callers only
 * read views.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;
import com.zenlador.es.student.view.wlv.WaveLineView;

public abstract class ActivityWordReciteV3PagerBinding extends ViewDataBinding {
  @NonNull
  public final WaveLineView animationView;

  @NonNull
  public final ImageView cpivProcess;

  @NonNull
  public final LinearLayout rootCus;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ViewPager2 vpPager;

  /**
   * Each view field is assigned exactly once here; _localFieldCount tells ViewDataBinding how many
   * observable slots the subclass will track.
   */
  protected ActivityWordReciteV3PagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WaveLineView animationView, ImageView cpivProcess,
      LinearLayout rootCus, TitleBar titleBar, TextView tvBefore, TextView tvNext,
      ViewPager2 vpPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.cpivProcess = cpivProcess;
    this.rootCus = rootCus;
    this.titleBar = titleBar;
    this.tvBefore = tvBefore;
    this.tvNext = tvNext;
    this.vpPager = vpPager;
  }

  @NonNull
  public static ActivityWordReciteV3PagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordReciteV3PagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated hierarchy is added to root, which must then be
    // non-null.
    return ViewDataBinding.<ActivityWordReciteV3PagerBinding>inflateInternal(inflater, R.layout.activity_word_recite_v3_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWordReciteV3PagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordReciteV3PagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds binding.getRoot() to a
    // container itself.
    return ViewDataBinding.<ActivityWordReciteV3PagerBinding>inflateInternal(inflater, R.layout.activity_word_recite_v3_pager, null, false, component);
  }

  public static ActivityWordReciteV3PagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordReciteV3PagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from activity_word_recite_v3_pager, since bind
    // resolves the binding from that layout id.
    return (ActivityWordReciteV3PagerBinding)bind(component, view, R.layout.activity_word_recite_v3_pager);
  }
}
