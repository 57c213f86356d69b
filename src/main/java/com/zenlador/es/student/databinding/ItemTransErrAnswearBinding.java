/*
 * Exposes the linearLayout12 container and the mlvItem RecyclerView of the item_trans_err_answear
 * layout, plus a bindable String index. The static inflate and bind factories produce the concrete
 * binding for that layout through ViewDataBinding. Callers assign index through the abstract
 * setIndex, which the subclass implements.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;

public abstract class ItemTransErrAnswearBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final RecyclerView mlvItem;

  /**
   * Returned as-is by getIndex. It holds whatever setIndex last stored, and is null until then.
   */
  @Bindable
  protected String mIndex;

  /**
   * The subclass passes 0 local fields, so no observable is watched.
   */
  protected ItemTransErrAnswearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout12, RecyclerView mlvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout12 = linearLayout12;
    this.mlvItem = mlvItem;
  }

  public abstract void setIndex(@Nullable String index);

  @Nullable
  public String getIndex() {
    return mIndex;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemTransErrAnswearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransErrAnswearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTransErrAnswearBinding>inflateInternal(inflater, R.layout.item_trans_err_answear, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ItemTransErrAnswearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransErrAnswearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTransErrAnswearBinding>inflateInternal(inflater, R.layout.item_trans_err_answear, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_trans_err_answear instead of inflating a new one.
   */
  public static ItemTransErrAnswearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTransErrAnswearBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTransErrAnswearBinding)bind(component, view, R.layout.item_trans_err_answear);
  }
}
