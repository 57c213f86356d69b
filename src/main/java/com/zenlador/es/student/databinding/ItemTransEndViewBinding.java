/*
 * Exposes the six views of the item_trans_end_view layout and one bindable ErrAsInfoEntity item.
 * The static inflate and bind factories create the concrete binding for that layout id through
 * ViewDataBinding. Callers then pass the entity to setItem, which the subclass implements to drive
 * the text, color and visibility of the text views.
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
import com.zenlador.es.student.entity.ErrAsInfoEntity;

public abstract class ItemTransEndViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView54;

  @NonNull
  public final TextView textView122;

  @NonNull
  public final TextView textView123;

  @NonNull
  public final TextView textView124;

  @NonNull
  public final TextView textView125;

  @NonNull
  public final TextView textView126;

  /**
   * May be null. The subclass then shows null texts and the not-corrected colors, label and
   * background.
   */
  @Bindable
  protected ErrAsInfoEntity mItem;

  /**
   * _localFieldCount is how many observable fields the subclass watches. The subclass passes 4,
   * one per ObservableField read from the item.
   */
  protected ItemTransEndViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView54, TextView textView122, TextView textView123, TextView textView124,
      TextView textView125, TextView textView126) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView54 = imageView54;
    this.textView122 = textView122;
    this.textView123 = textView123;
    this.textView124 = textView124;
    this.textView125 = textView125;
    this.textView126 = textView126;
  }

  public abstract void setItem(@Nullable ErrAsInfoEntity item);

  @Nullable
  public ErrAsInfoEntity getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemTransEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTransEndViewBinding>inflateInternal(inflater, R.layout.item_trans_end_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTransEndViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTransEndViewBinding>inflateInternal(inflater, R.layout.item_trans_end_view, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from item_trans_end_view instead of inflating a new one.
   */
  public static ItemTransEndViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an item_trans_end_view layout for the cast to succeed.
   */
  @Deprecated
  public static ItemTransEndViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTransEndViewBinding)bind(component, view, R.layout.item_trans_end_view);
  }
}
