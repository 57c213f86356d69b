/*
 * Holds typed references to three views of the activity_hw_err_end_v3 layout and declares no
 * bindable variables. The inflate overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() and end in ViewDataBinding.inflateInternal with this
 * layout id. bind casts the binding that ViewDataBinding.bind finds for an existing view.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;
import com.zenlador.es.student.view.WindowInsetsFrameLayout;

public abstract class ActivityHwErrEndV3Binding extends ViewDataBinding {
  @NonNull
  public final WindowInsetsFrameLayout mainFrame;

  @NonNull
  public final LinearLayout rootCus;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The views are stored in final fields, so the handles stay the same for the life of the
   * binding.
   */
  protected ActivityHwErrEndV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      WindowInsetsFrameLayout mainFrame, LinearLayout rootCus, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainFrame = mainFrame;
    this.rootCus = rootCus;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityHwErrEndV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHwErrEndV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHwErrEndV3Binding>inflateInternal(inflater, R.layout.activity_hw_err_end_v3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHwErrEndV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHwErrEndV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller adds getRoot() to a hierarchy.
    return ViewDataBinding.<ActivityHwErrEndV3Binding>inflateInternal(inflater, R.layout.activity_hw_err_end_v3, null, false, component);
  }

  public static ActivityHwErrEndV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHwErrEndV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_hw_err_end_v3.
    return (ActivityHwErrEndV3Binding)bind(component, view, R.layout.activity_hw_err_end_v3);
  }
}
