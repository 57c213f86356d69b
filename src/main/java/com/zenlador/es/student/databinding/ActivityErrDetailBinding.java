/*
 * Exposes the RecyclerView and TitleBar of the activity_err_detail layout as final fields. Every
 * inflate and bind overload comes down to ViewDataBinding.inflateInternal or bind with that layout
 * id, using the default DataBindingComponent when none is given.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivityErrDetailBinding extends ViewDataBinding {
  public final RecyclerView recList;

  public final TitleBar titleBar;

  protected ActivityErrDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recList, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recList = recList;
    this.titleBar = titleBar;
  }

  public static ActivityErrDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes the app-wide default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityErrDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityErrDetailBinding>inflateInternal(inflater, R.layout.activity_err_detail, root, attachToRoot, component);
  }

  public static ActivityErrDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityErrDetailBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityErrDetailBinding>inflateInternal(inflater, R.layout.activity_err_detail, null, false, component);
  }

  public static ActivityErrDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityErrDetailBinding bind(View view, Object component) {
    // The base bind returns a general binding, which is cast to this layout's type.
    return (ActivityErrDetailBinding)bind(component, view, R.layout.activity_err_detail);
  }
}
