/*
 * Holds the image and text views of the item_bind_parent layout together with one bindable
 * parent-list entry, and offers static factories that inflate that layout or wrap an existing root
 * through the data binding library. A subclass resolves the views and hands them to the
 * constructor. setItem is left to that subclass, while getItem returns the stored entry, which may
 * be null.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.BindParentBean;

public abstract class ItemBindParentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView34;

  @NonNull
  public final TextView textView80;

  /**
   * Null until a value is assigned, normally through the subclass's setItem.
   */
  @Bindable
  protected BindParentBean.ParentListBean mItem;

  protected ItemBindParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView34, TextView textView80) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView34 = imageView34;
    this.textView80 = textView80;
  }

  public abstract void setItem(@Nullable BindParentBean.ParentListBean item);

  @Nullable
  public BindParentBean.ParentListBean getItem() {
    return mItem;
  }

  /**
   * root supplies the layout params and, when attachToRoot is true, becomes the parent of the new
   * view.
   */
  @NonNull
  public static ItemBindParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBindParentBinding>inflateInternal(inflater, R.layout.item_bind_parent, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null root and attachToRoot false, so the returned view starts without
   * a parent.
   */
  @NonNull
  public static ItemBindParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBindParentBinding>inflateInternal(inflater, R.layout.item_bind_parent, null, false, component);
  }

  /**
   * Wraps a view that is already the root of item_bind_parent instead of inflating a new one.
   */
  public static ItemBindParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindParentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBindParentBinding)bind(component, view, R.layout.item_bind_parent);
  }
}
