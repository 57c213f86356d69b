/*
 * Gives typed access to tvContext, the one TextView of the item_tv_phon_read layout, and offers
 * static inflate and bind entry points that create or attach a binding for it; it declares no
 * bindable variables.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public abstract class ItemTvPhonReadBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContext;

  protected ItemTvPhonReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContext = tvContext;
  }

  @NonNull
  public static ItemTvPhonReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form passes DataBindingUtil's default component, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTvPhonReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTvPhonReadBinding>inflateInternal(inflater, R.layout.item_tv_phon_read, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTvPhonReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTvPhonReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false creates the view unattached and without layout params from a
    // parent, and leaves adding it to the caller.
    return ViewDataBinding.<ItemTvPhonReadBinding>inflateInternal(inflater, R.layout.item_tv_phon_read, null, false, component);
  }

  public static ItemTvPhonReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTvPhonReadBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from item_tv_phon_read instead of inflating a new one.
    return (ItemTvPhonReadBinding)bind(component, view, R.layout.item_tv_phon_read);
  }
}
