/*
 * Declares the binding for R.layout.layout_homework_stytle_text. It exposes no view fields and one
 * bindable nullable item of type HomeworkEventDetailBean.UIListItem. The static inflate and bind
 * factories match those of the other bindings: overloads without a component argument take
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads, and the inflate paths
 * end in ViewDataBinding.inflateInternal with this layout. How the item reaches the views is left
 * to whichever class implements setItem.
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
import com.zenlador.es.student.bean.HomeworkEventDetailBean;

public abstract class LayoutHomeworkStytleTextBinding extends ViewDataBinding {
  /**
   * Null until setItem is called; getItem returns it as stored.
   */
  @Bindable
  protected HomeworkEventDetailBean.UIListItem mItem;

  /**
   * Takes only the base arguments because the class keeps no view references.
   */
  protected LayoutHomeworkStytleTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so every concrete binding decides how a new item is stored and shown.
   */
  public abstract void setItem(@Nullable HomeworkEventDetailBean.UIListItem item);

  @Nullable
  public HomeworkEventDetailBean.UIListItem getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutHomeworkStytleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkStytleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout params for the inflated root.
    return ViewDataBinding.<LayoutHomeworkStytleTextBinding>inflateInternal(inflater, R.layout.layout_homework_stytle_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeworkStytleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkStytleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a root with no parent and no parent layout params.
    return ViewDataBinding.<LayoutHomeworkStytleTextBinding>inflateInternal(inflater, R.layout.layout_homework_stytle_text, null, false, component);
  }

  public static LayoutHomeworkStytleTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeworkStytleTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated; the cast assumes it came from this layout.
    return (LayoutHomeworkStytleTextBinding)bind(component, view, R.layout.layout_homework_stytle_text);
  }
}
