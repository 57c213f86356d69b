/*
 * Declares the binding holder for the activity_bind_parent layout: twelve view fields plus one
 * bindable BindParentEntity variable, mItem. Callers get an instance from inflate or bind and then
 * call setItem. ActivityBindParentBindingImpl stores the entity, marks it dirty and rebinds the
 * views from it, while getItem reads back whatever was last stored. Inflate and bind overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent() and forward to the
 * overloads that take one.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.entity.BindParentEntity;
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivityBindParentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSub;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ImageView imageView32;

  @NonNull
  public final ImageView imageView33;

  @NonNull
  public final RecyclerView recList;

  @NonNull
  public final ConstraintLayout rootCus;

  @NonNull
  public final TextView textView69;

  /**
   * This field is typed as a plain View, so code using it cannot call TextView methods without a
   * cast.
   */
  @NonNull
  public final View textView75;

  @NonNull
  public final TextView textView76;

  @NonNull
  public final TextView textView81;

  @NonNull
  public final TitleBar titleBar2;

  @NonNull
  public final TextView tvBing;

  /**
   * Holds the entity last passed to setItem and stays null until then; the subclass's
   * executeBindings reads it on each rebind.
   */
  @Bindable
  protected BindParentEntity mItem;

  protected ActivityBindParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSub, ConstraintLayout constraintLayout5, ImageView imageView32,
      ImageView imageView33, RecyclerView recList, ConstraintLayout rootCus, TextView textView69,
      View textView75, TextView textView76, TextView textView81, TitleBar titleBar2,
      TextView tvBing) {
    // The views are assigned right after super, and the subclass passes 2 as _localFieldCount for
    // the entity's two observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.constraintLayout5 = constraintLayout5;
    this.imageView32 = imageView32;
    this.imageView33 = imageView33;
    this.recList = recList;
    this.rootCus = rootCus;
    this.textView69 = textView69;
    this.textView75 = textView75;
    this.textView76 = textView76;
    this.textView81 = textView81;
    this.titleBar2 = titleBar2;
    this.tvBing = tvBing;
  }

  /**
   * ActivityBindParentBindingImpl implements this by storing the item, setting its dirty bit and
   * requesting a rebind, so the views are not written inside this call.
   */
  public abstract void setItem(@Nullable BindParentEntity item);

  @Nullable
  public BindParentEntity getItem() {
    // Returns null both before any setItem call and after setItem(null), so callers cannot tell
    // these two cases apart.
    return mItem;
  }

  @NonNull
  public static ActivityBindParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindParentBinding>inflateInternal(inflater, R.layout.activity_bind_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view tree that the caller must
    // attach.
    return ViewDataBinding.<ActivityBindParentBinding>inflateInternal(inflater, R.layout.activity_bind_parent, null, false, component);
  }

  public static ActivityBindParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindParentBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from activity_bind_parent; the layout id lets the library
    // find the matching binding class.
    return (ActivityBindParentBinding)bind(component, view, R.layout.activity_bind_parent);
  }
}
