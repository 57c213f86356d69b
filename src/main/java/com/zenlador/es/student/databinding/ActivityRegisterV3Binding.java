/*
 * Gives typed access to the views of the activity_register_v3 layout (a username
 * ClearableEditText, a code EditText, a get-code text, a check image, a submit button and several
 * text and image views) and holds one LoginEntity variable that the layout reads. setInfo is
 * abstract and must store the entity and schedule a rebind, while getInfo returns the stored
 * value. The static factories inflate activity_register_v3 or attach to a view already inflated
 * from it. The overloads without a component delegate with DataBindingUtil.getDefaultComponent().
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.zenlador.es.student.view.txt.ClearableEditText;

public abstract class ActivityRegisterV3Binding extends ViewDataBinding {
  @NonNull
  public final Button btnSub;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final ClearableEditText editUsername;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout rootCus;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvXieyi;

  @NonNull
  public final TextView txtRegister;

  /**
   * Holds the last LoginEntity passed to setInfo and is null until then. It is written only by
   * subclasses.
   */
  @Bindable
  protected LoginEntity mInfo;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass may register.
   * The view arguments are stored as given.
   */
  protected ActivityRegisterV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSub, EditText editCode, ClearableEditText editUsername, ImageView imageView3,
      ImageView ivCheck, LinearLayout rootCus, TextView titleName, TextView tvGetCode,
      TextView tvXieyi, TextView txtRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.editCode = editCode;
    this.editUsername = editUsername;
    this.imageView3 = imageView3;
    this.ivCheck = ivCheck;
    this.rootCus = rootCus;
    this.titleName = titleName;
    this.tvGetCode = tvGetCode;
    this.tvXieyi = tvXieyi;
    this.txtRegister = txtRegister;
  }

  /**
   * Implementations are expected to set mInfo and mark the layout dirty so any expressions reading
   * info are recomputed.
   */
  public abstract void setInfo(@Nullable LoginEntity info);

  @Nullable
  public LoginEntity getInfo() {
    return mInfo;
  }

  @NonNull
  public static ActivityRegisterV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id to the library, which inflates it under root (attaching only if
    // attachToRoot) and returns the binding for the new tree.
    return ViewDataBinding.<ActivityRegisterV3Binding>inflateInternal(inflater, R.layout.activity_register_v3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds getRoot() to a hierarchy.
    return ViewDataBinding.<ActivityRegisterV3Binding>inflateInternal(inflater, R.layout.activity_register_v3, null, false, component);
  }

  public static ActivityRegisterV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_register_v3, since the layout id
    // selects which binding is built.
    return (ActivityRegisterV3Binding)bind(component, view, R.layout.activity_register_v3);
  }
}
