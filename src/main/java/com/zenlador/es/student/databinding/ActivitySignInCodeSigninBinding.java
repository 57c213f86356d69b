/*
 * Declares the views of the activity_sign_in_code_signin layout and the static factories that
 * inflate that layout or bind it to an existing view. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, and the shorter overloads supply
 * the default DataBindingComponent. The class is abstract, so the object returned is a subclass
 * instance that passes its views to the protected constructor.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.MediumBoldTextView;
import com.zenlador.es.student.view.TitleBar;
import com.zenlador.es.student.view.txt.ClearableEditText;

public abstract class ActivitySignInCodeSigninBinding extends ViewDataBinding {
  public final ClearableEditText cetSignInPassword;

  public final EditText cetSignInUserName;

  public final Button confirmButton;

  public final ImageView ivSignInHideShowPassword;

  public final ImageView ivSignInPassword;

  public final TitleBar titleBar;

  public final TextView tvClassName;

  public final MediumBoldTextView tvSchoolName;

  public final TextView warningTextview;

  /**
   * Each view reference is assigned once here and never changes. _localFieldCount is passed to the
   * base class, where it sizes the observable slots the subclass may register.
   */
  protected ActivitySignInCodeSigninBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearableEditText cetSignInPassword,
      EditText cetSignInUserName, Button confirmButton, ImageView ivSignInHideShowPassword,
      ImageView ivSignInPassword, TitleBar titleBar, TextView tvClassName,
      MediumBoldTextView tvSchoolName, TextView warningTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cetSignInPassword = cetSignInPassword;
    this.cetSignInUserName = cetSignInUserName;
    this.confirmButton = confirmButton;
    this.ivSignInHideShowPassword = ivSignInHideShowPassword;
    this.ivSignInPassword = ivSignInPassword;
    this.titleBar = titleBar;
    this.tvClassName = tvClassName;
    this.tvSchoolName = tvSchoolName;
    this.warningTextview = warningTextview;
  }

  public static ActivitySignInCodeSigninBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component; attachToRoot decides whether the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignInCodeSigninBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The component parameter is typed as Object, and the result is cast to this binding type for
    // the fixed layout id.
    return (ActivitySignInCodeSigninBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_sign_in_code_signin, root, attachToRoot, component);
  }

  public static ActivitySignInCodeSigninBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignInCodeSigninBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ActivitySignInCodeSigninBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_sign_in_code_signin, null, false, component);
  }

  public static ActivitySignInCodeSigninBinding bind(View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignInCodeSigninBinding bind(View view, Object component) {
    return (ActivitySignInCodeSigninBinding) bind(component, view,
        R.layout.activity_sign_in_code_signin);
  }
}
