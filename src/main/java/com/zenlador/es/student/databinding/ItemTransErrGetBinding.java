/*
 * Declares the item and click variables of the item_trans_err_get layout, along with static ways
 * to get a binding for it. inflate builds a new view tree from that layout, and bind attaches to a
 * view already inflated from it. Both return an instance whose concrete setItem and setClick store
 * the value, set a dirty bit and request a rebind, after which the views are rewritten.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.entity.ErrAsInfoEntity;

public abstract class ItemTransErrGetBinding extends ViewDataBinding {
  @Bindable
  protected ErrAsInfoEntity mItem;

  @Bindable
  protected Runnable mClick;

  protected ItemTransErrGetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ErrAsInfoEntity Item);

  @Nullable
  public ErrAsInfoEntity getItem() {
    return mItem;
  }

  public abstract void setClick(@Nullable Runnable Click);

  @Nullable
  public Runnable getClick() {
    return mClick;
  }

  @NonNull
  public static ItemTransErrGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component held by DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransErrGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTransErrGetBinding>inflateInternal(inflater, R.layout.item_trans_err_get, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTransErrGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransErrGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the new root unattached and without layout params from a
    // parent, so the caller must add it somewhere.
    return ViewDataBinding.<ItemTransErrGetBinding>inflateInternal(inflater, R.layout.item_trans_err_get, null, false, component);
  }

  public static ItemTransErrGetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTransErrGetBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from item_trans_err_get instead of inflating a new one; the
    // cast narrows the base result to this type.
    return (ItemTransErrGetBinding)bind(component, view, R.layout.item_trans_err_get);
  }
}
