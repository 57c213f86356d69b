/*
 * Gives typed access to the registration form's views and to its single RegisterEntity variable,
 * info, for the layout activity_register_base_info. Every inflate and bind overload hands this
 * layout's resource id to the data binding library. The library returns the concrete subclass,
 * which fills the view fields through the protected constructor. Callers pass the entity to
 * setInfo, which subclasses must implement to store it in mInfo and refresh the views; getInfo
 * then returns that same reference.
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
import com.zenlador.es.student.bean.RegisterEntity;
import com.zenlador.es.student.view.TitleBar;
import com.zenlador.es.student.view.txt.ClearableEditText;

public abstract class ActivityRegisterBaseInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSub;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editInviteCode;

  @NonNull
  public final ClearableEditText editPassword;

  @NonNull
  public final ClearableEditText editPasswordAgain;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final FrameLayout frameL;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivSignInHideShowPassword;

  @NonNull
  public final ImageView ivSignInHideShowPasswordAgain;

  @NonNull
  public final LinearLayout rootCus;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvSignInForgetPassword;

  @NonNull
  public final TextView tvXieyi;

  @NonNull
  public final WebView webview;

  @Bindable
  protected RegisterEntity mInfo;

  protected ActivityRegisterBaseInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSub, EditText editCode, EditText editInviteCode,
      ClearableEditText editPassword, ClearableEditText editPasswordAgain, EditText editPhone,
      EditText editUsername, FrameLayout frameL, ImageView imageView3, ImageView imageView4,
      ImageView imageView5, ImageView imageView6, ImageView ivCheck,
      ImageView ivSignInHideShowPassword, ImageView ivSignInHideShowPasswordAgain,
      LinearLayout rootCus, TitleBar titleBar, TextView titleName, TextView tvGetCode,
      TextView tvSignInForgetPassword, TextView tvXieyi, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.editCode = editCode;
    this.editInviteCode = editInviteCode;
    this.editPassword = editPassword;
    this.editPasswordAgain = editPasswordAgain;
    this.editPhone = editPhone;
    this.editUsername = editUsername;
    this.frameL = frameL;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.ivCheck = ivCheck;
    this.ivSignInHideShowPassword = ivSignInHideShowPassword;
    this.ivSignInHideShowPasswordAgain = ivSignInHideShowPasswordAgain;
    this.rootCus = rootCus;
    this.titleBar = titleBar;
    this.titleName = titleName;
    this.tvGetCode = tvGetCode;
    this.tvSignInForgetPassword = tvSignInForgetPassword;
    this.tvXieyi = tvXieyi;
    this.webview = webview;
  }

  /**
   * Implementations must store the entity in mInfo and schedule a rebind; null is accepted.
   */
  public abstract void setInfo(@Nullable RegisterEntity info);

  @Nullable
  public RegisterEntity getInfo() {
    return mInfo;
  }

  @NonNull
  public static ActivityRegisterBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; with attachToRoot true the inflated layout is
    // added to root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the library's internal inflation with this layout's id, and the result is the
    // subclass bound to that layout.
    return ViewDataBinding.<ActivityRegisterBaseInfoBinding>inflateInternal(inflater, R.layout.activity_register_base_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached and the caller must add it to
    // a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBaseInfoBinding>inflateInternal(inflater, R.layout.activity_register_base_info, null, false, component);
  }

  /**
   * Wraps an already inflated view, which must be the root of this layout, because the result is
   * cast to this binding type.
   */
  public static ActivityRegisterBaseInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBaseInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRegisterBaseInfoBinding)bind(component, view, R.layout.activity_register_base_info);
  }
}
