/*
 * Holds four views of the activity_sign_in_schoolcode layout, among them an EditText and a confirm
 * Button. A subclass finds the views and passes them to the constructor, which stores them in
 * final fields. Each inflate overload ends in inflateInternal with this layout id. The bind
 * overloads attach to a tree that already exists. Where no component is given,
 * DataBindingUtil.getDefaultComponent() fills it in.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivitySignInSchoolcodeBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText schoolCodeEt;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView warningTextview;

  /**
   * Stores the views exactly as passed; the local field count is handed to ViewDataBinding
   * unchanged.
   */
  protected ActivitySignInSchoolcodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, EditText schoolCodeEt, TitleBar titleBar,
      TextView warningTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.schoolCodeEt = schoolCodeEt;
    this.titleBar = titleBar;
    this.warningTextview = warningTextview;
  }

  @NonNull
  public static ActivitySignInSchoolcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, keeping the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignInSchoolcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignInSchoolcodeBinding>inflateInternal(inflater, R.layout.activity_sign_in_schoolcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignInSchoolcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignInSchoolcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent means nothing is attached, and the caller must add the returned
    // root view itself.
    return ViewDataBinding.<ActivitySignInSchoolcodeBinding>inflateInternal(inflater, R.layout.activity_sign_in_schoolcode, null, false, component);
  }

  public static ActivitySignInSchoolcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignInSchoolcodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on an existing view and casts it to this type.
    return (ActivitySignInSchoolcodeBinding)bind(component, view, R.layout.activity_sign_in_schoolcode);
  }
}
