/*
 * Gives typed access to the views of the activity_class_detail layout, including a title bar, a
 * RecyclerView and a text view. It also holds one bindable variable, a ClassDetailBean. Callers
 * create the binding through inflate or bind, then pass a bean through setBean. The subclass
 * implements that setter, and the bean's values drive the bound text view on the next rebind.
 * getBean reads back whatever bean was last stored.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ClassDetailBean;
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivityClassDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout llContext;

  @NonNull
  public final TitleBar mainTitle;

  @NonNull
  public final LinearLayout rootCus;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView textView86;

  /**
   * The last bean stored by the subclass setter, or null before any is set. Bindable marks it as
   * an observable property for the data binding runtime.
   */
  @Bindable
  protected ClassDetailBean mBean;

  /**
   * Receives the located views. _localFieldCount is the number of observable fields watched, which
   * is zero here.
   */
  protected ActivityClassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout12, LinearLayout llContext, TitleBar mainTitle,
      LinearLayout rootCus, RecyclerView rvList, TextView textView86) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout12 = linearLayout12;
    this.llContext = llContext;
    this.mainTitle = mainTitle;
    this.rootCus = rootCus;
    this.rvList = rvList;
    this.textView86 = textView86;
  }

  /**
   * The subclass stores the bean and schedules a rebind. A null bean is allowed.
   */
  public abstract void setBean(@Nullable ClassDetailBean Bean);

  @Nullable
  public ClassDetailBean getBean() {
    return mBean;
  }

  @NonNull
  public static ActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component for a tree tied to the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the tree is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityClassDetailBinding>inflateInternal(inflater, R.layout.activity_class_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root still has to be placed in a container.
    return ViewDataBinding.<ActivityClassDetailBinding>inflateInternal(inflater, R.layout.activity_class_detail, null, false, component);
  }

  public static ActivityClassDetailBinding bind(@NonNull View view) {
    // Binds a tree already inflated from activity_class_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClassDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the base class builds, and the cast returns it as this
    // type.
    return (ActivityClassDetailBinding)bind(component, view, R.layout.activity_class_detail);
  }
}
