/*
 * Gives typed access to the views of the activity_choose_area layout: a title bar, three clickable
 * rows each holding a text view, and a submit button. The inflate overloads create a new tree from
 * the layout, and bind wraps one already inflated. Both hand the work to ViewDataBinding, which
 * builds the concrete subclass. No variables are declared, so the binding carries only views, each
 * set once in the constructor.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivityChooseAreaBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSub;

  @NonNull
  public final TextView chooseArea;

  @NonNull
  public final TextView chooseProvince;

  @NonNull
  public final TextView chooseSchool;

  @NonNull
  public final LinearLayout llChooseArea;

  @NonNull
  public final LinearLayout llChooseProvince;

  @NonNull
  public final LinearLayout llChooseSchool;

  @NonNull
  public final LinearLayout rootCus;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Receives the views in the order the subclass located them. _localFieldCount is the number of
   * observable fields watched, which is zero here.
   */
  protected ActivityChooseAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSub, TextView chooseArea, TextView chooseProvince, TextView chooseSchool,
      LinearLayout llChooseArea, LinearLayout llChooseProvince, LinearLayout llChooseSchool,
      LinearLayout rootCus, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.chooseArea = chooseArea;
    this.chooseProvince = chooseProvince;
    this.chooseSchool = chooseSchool;
    this.llChooseArea = llChooseArea;
    this.llChooseProvince = llChooseProvince;
    this.llChooseSchool = llChooseSchool;
    this.rootCus = rootCus;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true. Either way, root provides the
    // layout parameters used during inflation.
    return ViewDataBinding.<ActivityChooseAreaBinding>inflateInternal(inflater, R.layout.activity_choose_area, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ActivityChooseAreaBinding>inflateInternal(inflater, R.layout.activity_choose_area, null, false, component);
  }

  public static ActivityChooseAreaBinding bind(@NonNull View view) {
    // Uses the default component to bind a tree already built from activity_choose_area.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the base class pick the matching binding, which is then cast to
    // this type.
    return (ActivityChooseAreaBinding)bind(component, view, R.layout.activity_choose_area);
  }
}
