/*
 * Declares the forget-password screen's typed view handles, its info variable and the static
 * factories that create the binding. Each inflate or bind overload without a component argument
 * passes DataBindingUtil's default component to its deprecated counterpart. That counterpart calls
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_forget_password. The class is
 * abstract, so a concrete subclass supplies setInfo. getInfo only returns the mInfo field, which
 * stays null until something assigns it.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.signin.model.bean.LoginEntity;
import com.zenlador.es.student.view.TitleBar;
import com.zenlador.es.student.view.txt.ClearableEditText;

/**
 * Binding for the activity_forget_password layout. It exposes nine views and one bindable
 * variable, info, of type LoginEntity. The root LinearLayout stays private to the implementation.
 */
public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so it cannot be replaced after the
   * binding is built.
   */
  @NonNull
  public final Button btnSub;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final ClearableEditText editPassword;

  @NonNull
  public final ClearableEditText editUsername;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TitleBar mainTitle;

  @NonNull
  public final ImageView pdSee;

  @NonNull
  public final TextView tvGetCode;

  @Bindable
  protected LoginEntity mInfo;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The nine views
   * are then stored in parameter order, so callers must pass them in exactly that order.
   */
  protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSub, EditText editCode, ClearableEditText editPassword,
      ClearableEditText editUsername, ImageView imageView2, ImageView imageView3, TitleBar mainTitle,
      ImageView pdSee, TextView tvGetCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.editCode = editCode;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.mainTitle = mainTitle;
    this.pdSee = pdSee;
    this.tvGetCode = tvGetCode;
  }

  /**
   * The nullable annotation allows a null LoginEntity; the subclass decides how the new value is
   * stored and applied to the views.
   */
  public abstract void setInfo(@Nullable LoginEntity Info);

  @Nullable
  public LoginEntity getInfo() {
    return mInfo;
  }

  /**
   * When attachToRoot is false, root is used only for the layout parameters, and the view is not
   * added to it.
   */
  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_forget_password. attachToRoot follows the LayoutInflater rule,
    // so root must be non-null when it is true.
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a parent and is attached to
   * nothing; the caller adds it to a view hierarchy.
   */
  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, null, false, component);
  }

  /**
   * Wraps a view that was already inflated instead of inflating a new one, again using the default
   * component.
   */
  public static ActivityForgetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from activity_forget_password, or the cast fails.
    return (ActivityForgetPasswordBinding)bind(component, view, R.layout.activity_forget_password);
  }
}
