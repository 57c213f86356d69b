/*
 * Gives typed access to the views of the activity_register_personal_info layout (province, area
 * and school pickers with their rows, a submit button, a title bar and title text) and holds one
 * RegisterEntity variable that the layout reads. setInfo is abstract: a subclass stores the entity
 * and schedules a rebind, while getInfo returns the stored value. The static inflate and bind
 * factories work like those of the other bindings. The no-component overloads delegate with
 * DataBindingUtil.getDefaultComponent(), and the others call ViewDataBinding.inflateInternal or
 * bind with this layout's id.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public abstract class ActivityRegisterPersonalInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSub;

  @NonNull
  public final TextView chooseArea;

  @NonNull
  public final TextView chooseProvince;

  @NonNull
  public final TextView chooseSchool;

  @NonNull
  public final LinearLayout llChooseArea;

  @NonNull
  public final LinearLayout llChooseProvince;

  @NonNull
  public final LinearLayout llChooseSchool;

  @NonNull
  public final LinearLayout rootCus;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleName;

  /**
   * Holds the last entity passed to setInfo and is null until the first call. Only subclasses
   * write it, and getInfo returns it unchanged.
   */
  @Bindable
  protected RegisterEntity mInfo;

  protected ActivityRegisterPersonalInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSub, TextView chooseArea, TextView chooseProvince,
      TextView chooseSchool, LinearLayout llChooseArea, LinearLayout llChooseProvince,
      LinearLayout llChooseSchool, LinearLayout rootCus, TitleBar titleBar, TextView titleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.chooseArea = chooseArea;
    this.chooseProvince = chooseProvince;
    this.chooseSchool = chooseSchool;
    this.llChooseArea = llChooseArea;
    this.llChooseProvince = llChooseProvince;
    this.llChooseSchool = llChooseSchool;
    this.rootCus = rootCus;
    this.titleBar = titleBar;
    this.titleName = titleName;
  }

  /**
   * An implementation must store info in mInfo and mark it dirty so the bound text is refreshed. A
   * null argument leaves the bound views with null text.
   */
  public abstract void setInfo(@Nullable RegisterEntity info);

  @Nullable
  public RegisterEntity getInfo() {
    return mInfo;
  }

  @NonNull
  public static ActivityRegisterPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; a null root means no parent layout params.
    return ViewDataBinding.<ActivityRegisterPersonalInfoBinding>inflateInternal(inflater, R.layout.activity_register_personal_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterPersonalInfoBinding>inflateInternal(inflater, R.layout.activity_register_personal_info, null, false, component);
  }

  public static ActivityRegisterPersonalInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterPersonalInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_register_personal_info.
    return (ActivityRegisterPersonalInfoBinding)bind(component, view, R.layout.activity_register_personal_info);
  }
}
