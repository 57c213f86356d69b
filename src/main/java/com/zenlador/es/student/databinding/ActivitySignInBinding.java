/*
 * Gives typed access to the views of the sign-in layout, `R.layout.activity_sign_in`, and holds
 * one bindable `LoginEntity` variable for that layout. The static `inflate` overloads build the
 * views from the layout, and the `bind` overloads wrap a view that is already inflated. Every
 * public-facing overload passes `DataBindingUtil`'s default component down to a deprecated
 * overload, which calls into `ViewDataBinding`. The constructor stores each view reference once,
 * so the fields stay fixed for the life of the binding.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.signin.model.bean.LoginEntity;
import com.zenlador.es.student.view.MediumBoldTextView;
import com.zenlador.es.student.view.txt.ClearableEditText;

/**
 * Abstract because `setInfo` has no body here, so only a concrete subclass can be created and
 * handed back by the factories.
 */
public abstract class ActivitySignInBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSignInSubmit;

  @NonNull
  public final ClearableEditText cetSignInPassword;

  @NonNull
  public final ClearableEditText cetSignInUserName;

  @NonNull
  public final EditText etSignInVerifyCode;

  @NonNull
  public final FrameLayout frameL;

  @NonNull
  public final ImageView ivCloseWebviewIcon;

  @NonNull
  public final ImageView ivSignInHideShowPassword;

  @NonNull
  public final ImageView ivSignInPassword;

  @NonNull
  public final ImageView ivSignInVerifyCode;

  @NonNull
  public final LinearLayout llSignInRoot;

  @NonNull
  public final LinearLayout loginLinearLayou;

  @NonNull
  public final EditText schoolCodeEt;

  @NonNull
  public final LinearLayout schoolCodeLinear;

  @NonNull
  public final MediumBoldTextView schoolCodeTitle;

  @NonNull
  public final TextView tvSignInForgetPassword;

  @NonNull
  public final TextView tvSignInGetVerifyCode;

  @NonNull
  public final TextView tvSignInPageTitlePass;

  @NonNull
  public final TextView tvSignInPageTitleSchoolCode;

  @NonNull
  public final TextView tvSignInPageTitleVerifyCode;

  @NonNull
  public final TextView tvSignInPcBanner;

  @NonNull
  public final TextView tvSignInRegister;

  @NonNull
  public final TextView tvSignInVersion;

  @NonNull
  public final View vSignInPageTitlePassIndex;

  @NonNull
  public final View vSignInPageTitleSchoolCodeIndex;

  @NonNull
  public final View vSignInPageTitleVerifyCodeIndex;

  @NonNull
  public final WebView webview;

  @Bindable
  protected LoginEntity mInfo;

  /**
   * Each view argument maps to one final field below, in the same order as the parameters, so
   * adding a view to the layout changes this signature and every call of it.
   */
  protected ActivitySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSignInSubmit, ClearableEditText cetSignInPassword,
      ClearableEditText cetSignInUserName, EditText etSignInVerifyCode, FrameLayout frameL,
      ImageView ivCloseWebviewIcon, ImageView ivSignInHideShowPassword, ImageView ivSignInPassword,
      ImageView ivSignInVerifyCode, LinearLayout llSignInRoot, LinearLayout loginLinearLayou,
      EditText schoolCodeEt, LinearLayout schoolCodeLinear, MediumBoldTextView schoolCodeTitle,
      TextView tvSignInForgetPassword, TextView tvSignInGetVerifyCode,
      TextView tvSignInPageTitlePass, TextView tvSignInPageTitleSchoolCode,
      TextView tvSignInPageTitleVerifyCode, TextView tvSignInPcBanner, TextView tvSignInRegister,
      TextView tvSignInVersion, View vSignInPageTitlePassIndex,
      View vSignInPageTitleSchoolCodeIndex, View vSignInPageTitleVerifyCodeIndex, WebView webview) {
    // The base class receives the binding component, the root view and the count of locally
    // observed fields before any view field is assigned, as Java requires `super` to run first.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignInSubmit = btnSignInSubmit;
    this.cetSignInPassword = cetSignInPassword;
    this.cetSignInUserName = cetSignInUserName;
    this.etSignInVerifyCode = etSignInVerifyCode;
    this.frameL = frameL;
    this.ivCloseWebviewIcon = ivCloseWebviewIcon;
    this.ivSignInHideShowPassword = ivSignInHideShowPassword;
    this.ivSignInPassword = ivSignInPassword;
    this.ivSignInVerifyCode = ivSignInVerifyCode;
    this.llSignInRoot = llSignInRoot;
    this.loginLinearLayou = loginLinearLayou;
    this.schoolCodeEt = schoolCodeEt;
    this.schoolCodeLinear = schoolCodeLinear;
    this.schoolCodeTitle = schoolCodeTitle;
    this.tvSignInForgetPassword = tvSignInForgetPassword;
    this.tvSignInGetVerifyCode = tvSignInGetVerifyCode;
    this.tvSignInPageTitlePass = tvSignInPageTitlePass;
    this.tvSignInPageTitleSchoolCode = tvSignInPageTitleSchoolCode;
    this.tvSignInPageTitleVerifyCode = tvSignInPageTitleVerifyCode;
    this.tvSignInPcBanner = tvSignInPcBanner;
    this.tvSignInRegister = tvSignInRegister;
    this.tvSignInVersion = tvSignInVersion;
    this.vSignInPageTitlePassIndex = vSignInPageTitlePassIndex;
    this.vSignInPageTitleSchoolCodeIndex = vSignInPageTitleSchoolCodeIndex;
    this.vSignInPageTitleVerifyCodeIndex = vSignInPageTitleVerifyCodeIndex;
    this.webview = webview;
  }

  /**
   * Takes null, as the annotation allows; how the value reaches `mInfo` and the views is left to
   * the subclass.
   */
  public abstract void setInfo(@Nullable LoginEntity Info);

  @Nullable
  public LoginEntity getInfo() {
    // Returns whatever the subclass has stored, so it is null until a non-null value has been
    // stored.
    return mInfo;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id with the root; when `attachToRoot` is true and the root is non-null,
    // the inflater adds the new view to the root.
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so this delegates to the overload that inflates with a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and `attachToRoot` false, no parent layout params are applied, and the
    // caller must attach the returned root view itself.
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, null, false, component);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View view) {
    // For a view inflated elsewhere from this layout, such as one set by `setContentView`.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding made for this layout id being this type; the view passed
    // should be the root of `activity_sign_in`.
    return (ActivitySignInBinding)bind(component, view, R.layout.activity_sign_in);
  }
}
