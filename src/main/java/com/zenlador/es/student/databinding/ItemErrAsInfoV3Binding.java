/*
 * Binds the item_err_as_info_v3 row layout, keeping its question-info view and a linear layout as
 * fields. It also holds two bindable variables: an error-question item, and the detail activity
 * that receives clicks. Callers get an instance through one of the static inflate or bind methods,
 * and every one of them ends in ViewDataBinding with the same layout resource. The item and view
 * are then supplied through the abstract setters, whose subclass implementation stores them and
 * schedules the rebind.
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

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.error.ErrDetailActivity;
import com.zenlador.es.student.entity.ErrQsItemEntity;
import com.zenlador.es.student.view.ErrQsInfoView;

public abstract class ItemErrAsInfoV3Binding extends ViewDataBinding {
  @NonNull
  public final ErrQsInfoView evQs;

  @NonNull
  public final LinearLayout linearLayout12;

  /**
   * Row data read by getItem; it stays null until the subclass setItem stores a value.
   */
  @Bindable
  protected ErrQsItemEntity mItem;

  /**
   * Click receiver; while it is null the subclass drops clicks instead of forwarding them.
   */
  @Bindable
  protected ErrDetailActivity mView;

  protected ItemErrAsInfoV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrQsInfoView evQs, LinearLayout linearLayout12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.evQs = evQs;
    this.linearLayout12 = linearLayout12;
  }

  public abstract void setItem(@Nullable ErrQsItemEntity item);

  @Nullable
  public ErrQsItemEntity getItem() {
    return mItem;
  }

  public abstract void setView(@Nullable ErrDetailActivity view);

  @Nullable
  public ErrDetailActivity getView() {
    return mView;
  }

  @NonNull
  public static ItemErrAsInfoV3Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; the four-argument overload does
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemErrAsInfoV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemErrAsInfoV3Binding>inflateInternal(inflater, R.layout.item_err_as_info_v3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemErrAsInfoV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and its layout params from the
    // XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemErrAsInfoV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemErrAsInfoV3Binding>inflateInternal(inflater, R.layout.item_err_as_info_v3, null, false, component);
  }

  public static ItemErrAsInfoV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemErrAsInfoV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_err_as_info_v3; binding a view from another
    // layout fails here.
    return (ItemErrAsInfoV3Binding)bind(component, view, R.layout.item_err_as_info_v3);
  }
}
