/*
 * Abstract binding for the item_class_detail layout that holds one bindable StudentBean. Every
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_class_detail, and uses DataBindingUtil's default component when none is given. The
 * concrete subclass supplies setBean and the view updates.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public abstract class ItemClassDetailBinding extends ViewDataBinding {

  protected ItemClassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the bean, mark it dirty and schedule a rebind; getBean returns the last
   * stored value, which may be null.
   */
  public abstract void setBean(@Nullable com.zenlador.es.student.bean.ClassDetailBean.StudentBean Bean);

  @Nullable
  public com.zenlador.es.student.bean.ClassDetailBean.StudentBean getBean() {
    return mBean;
  }

  @Bindable
  @Nullable
  protected com.zenlador.es.student.bean.ClassDetailBean.StudentBean mBean;

  @NonNull
  public static ItemClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the inflated view comes back unattached, and the
    // caller must add it.
    return (ItemClassDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_class_detail, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ItemClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ItemClassDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_class_detail, root, attachToRoot, bindingComponent);
  }

  public static ItemClassDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id decides which binding class is built for the view, so the view must come from
    // item_class_detail.
    return (ItemClassDetailBinding)bind(bindingComponent, view, R.layout.item_class_detail);
  }
}
