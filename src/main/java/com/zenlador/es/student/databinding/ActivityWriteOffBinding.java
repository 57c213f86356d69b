/*
 * Exposes typed references to seven views of the activity_write_off layout and one bindable
 * variable, a LoginEntity held in mInfo. The subclass implements setInfo and so decides how
 * storing the entity leads to a rebind, while getInfo only returns the field. Static inflate and
 * bind overloads get the binding from the layout id; the shorter ones pass DataBindingUtil's
 * default component.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivityWriteOffBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSub;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TitleBar mainTitle;

  @NonNull
  public final LinearLayout rootCus;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhone;

  /**
   * Protected so the subclass's setInfo and its listeners can read and write it directly; it stays
   * null until setInfo is called.
   */
  @Bindable
  protected LoginEntity mInfo;

  protected ActivityWriteOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSub, EditText editCode, ImageView imageView3, TitleBar mainTitle,
      LinearLayout rootCus, TextView tvGetCode, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.editCode = editCode;
    this.imageView3 = imageView3;
    this.mainTitle = mainTitle;
    this.rootCus = rootCus;
    this.tvGetCode = tvGetCode;
    this.tvPhone = tvPhone;
  }

  /**
   * Abstract, so the concrete binding decides which views are refreshed when the entity is
   * replaced; null is accepted.
   */
  public abstract void setInfo(@Nullable LoginEntity Info);

  @Nullable
  public LoginEntity getInfo() {
    return mInfo;
  }

  @NonNull
  public static ActivityWriteOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWriteOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null unless attachToRoot is true.
    return ViewDataBinding.<ActivityWriteOffBinding>inflateInternal(inflater, R.layout.activity_write_off, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWriteOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWriteOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the caller to attach binding.getRoot().
    return ViewDataBinding.<ActivityWriteOffBinding>inflateInternal(inflater, R.layout.activity_write_off, null, false, component);
  }

  public static ActivityWriteOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWriteOffBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from activity_write_off.
    return (ActivityWriteOffBinding)bind(component, view, R.layout.activity_write_off);
  }
}
