/*
 * Holds final references to the views of the activity_home_word_v3 layout and provides static
 * inflate and bind factories for it. Each factory forwards to ViewDataBinding with that layout id,
 * using the default component when none is given. The result is a concrete subclass whose
 * constructor fills these fields. Callers then read the fields, and no variables are declared
 * here.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;
import com.zenlador.es.student.view.WindowInsetsFrameLayout;

public abstract class ActivityHomeWordV3Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutCtl;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final WindowInsetsFrameLayout mainFrame;

  /**
   * Holds the root of the inflated layout: the binding's constructor passes bindings[0] here.
   */
  @NonNull
  public final LinearLayout rootCus;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the views are kept
   * in the order given.
   */
  protected ActivityHomeWordV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutCtl, View line1, View line2, WindowInsetsFrameLayout mainFrame,
      LinearLayout rootCus, TitleBar titleBar, TextView tvTab1, TextView tvTab2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCtl = layoutCtl;
    this.line1 = line1;
    this.line2 = line2;
    this.mainFrame = mainFrame;
    this.rootCus = rootCus;
    this.titleBar = titleBar;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
  }

  @NonNull
  public static ActivityHomeWordV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeWordV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeWordV3Binding>inflateInternal(inflater, R.layout.activity_home_word_v3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeWordV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeWordV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<ActivityHomeWordV3Binding>inflateInternal(inflater, R.layout.activity_home_word_v3, null, false, component);
  }

  public static ActivityHomeWordV3Binding bind(@NonNull View view) {
    // Attaches to a view already inflated from activity_home_word_v3 instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeWordV3Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeWordV3Binding)bind(component, view, R.layout.activity_home_word_v3);
  }
}
