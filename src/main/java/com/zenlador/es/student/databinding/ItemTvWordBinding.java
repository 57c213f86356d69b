/*
 * Declares the item and pos variables and the tvContext view of the item_tv_word layout, along
 * with static inflate and bind entry points. getItem and getPos return the stored fields, while
 * storing new values and refreshing the view is left to a subclass through the abstract setItem
 * and setPos.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean;

public abstract class ItemTvWordBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContext;

  @Bindable
  protected PaperDetailBean.InfoBean mItem;

  @Bindable
  protected String mPos;

  protected ItemTvWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContext) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored from the constructor argument; being final, it stays the same view for the life of
    // the binding.
    this.tvContext = tvContext;
  }

  public abstract void setItem(@Nullable PaperDetailBean.InfoBean Item);

  @Nullable
  public PaperDetailBean.InfoBean getItem() {
    return mItem;
  }

  public abstract void setPos(@Nullable String Pos);

  @Nullable
  public String getPos() {
    return mPos;
  }

  @NonNull
  public static ItemTvWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTvWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTvWordBinding>inflateInternal(inflater, R.layout.item_tv_word, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTvWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTvWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller decides where the view goes.
    return ViewDataBinding.<ItemTvWordBinding>inflateInternal(inflater, R.layout.item_tv_word, null, false, component);
  }

  public static ItemTvWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTvWordBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from item_tv_word rather than inflating a new one.
    return (ItemTvWordBinding)bind(component, view, R.layout.item_tv_word);
  }
}
