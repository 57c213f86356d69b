/*
 * Holds five views of the activity_sign_in_input_class layout as final fields. The constructor
 * receives them already found and cast, and only stores them. The static inflate overloads all end
 * in inflateInternal with this layout id. The bind overloads wrap a view tree that has already
 * been inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so both paths reach the same internal call.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivitySignInInputClassBinding extends ViewDataBinding {
  @NonNull
  public final TextView chooseGrade;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView schoolNameTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView warningTextview;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its listener storage for
   * observed fields from it. The view arguments must already be cast to the declared types.
   */
  protected ActivitySignInInputClassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView chooseGrade, Button confirmButton, TextView schoolNameTv,
      TitleBar titleBar, TextView warningTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseGrade = chooseGrade;
    this.confirmButton = confirmButton;
    this.schoolNameTv = schoolNameTv;
    this.titleBar = titleBar;
    this.warningTextview = warningTextview;
  }

  @NonNull
  public static ActivitySignInInputClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers without one still reach the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignInInputClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignInInputClassBinding>inflateInternal(inflater, R.layout.activity_sign_in_input_class, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignInInputClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignInInputClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached (root null, attachToRoot false). Layout
    // params on the XML root therefore get no parent to be resolved against.
    return ViewDataBinding.<ActivitySignInInputClassBinding>inflateInternal(inflater, R.layout.activity_sign_in_input_class, null, false, component);
  }

  public static ActivitySignInInputClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignInInputClassBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_sign_in_input_class; a tree from
    // another layout does not yield this type.
    return (ActivitySignInInputClassBinding)bind(component, view, R.layout.activity_sign_in_input_class);
  }
}
