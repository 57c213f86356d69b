/*
 * Gives typed access to the views of the activity_register_choose layout (two text views, a root
 * LinearLayout and a TitleBar) and static factories that produce an instance, either by inflating
 * that layout or by attaching to a view already inflated from it. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the component overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. No bindable variable
 * is declared, so instances only hold view references.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivityRegisterChooseBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGoFind;

  @NonNull
  public final TextView btnGoRegister;

  @NonNull
  public final LinearLayout rootCus;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Receives views that were already looked up and stores them in final fields. _localFieldCount
   * goes to ViewDataBinding, which sizes its table of observable registrations from it.
   */
  protected ActivityRegisterChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnGoFind, TextView btnGoRegister, LinearLayout rootCus,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoFind = btnGoFind;
    this.btnGoRegister = btnGoRegister;
    this.rootCus = rootCus;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityRegisterChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Under LayoutInflater rules, attachToRoot true adds the inflated tree to root. A null root
    // leaves the new tree without layout params from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterChooseBinding>inflateInternal(inflater, R.layout.activity_register_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityRegisterChooseBinding>inflateInternal(inflater, R.layout.activity_register_choose, null, false, component);
  }

  public static ActivityRegisterChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, so the view must come
    // from activity_register_choose for the cast to hold.
    return (ActivityRegisterChooseBinding)bind(component, view, R.layout.activity_register_choose);
  }
}
