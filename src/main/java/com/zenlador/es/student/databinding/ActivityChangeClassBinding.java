/*
 * Holds typed references to the views of the activity_change_class layout and to the
 * ActivityStatusEntity bound to it, and offers static factories that either inflate that layout or
 * attach to a view already inflated from it. A subclass supplies setEntity and the code that
 * pushes entity values into the views. Callers obtain an instance through inflate or bind, then
 * hand it an entity through setEntity.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.entity.ActivityStatusEntity;
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivityChangeClassBinding extends ViewDataBinding {
  @NonNull
  public final EditText etText;

  @NonNull
  public final LinearLayout llContext;

  @NonNull
  public final TitleBar mainTitle;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final LinearLayout rootCus;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvFindClass;

  @NonNull
  public final TextView tvRightBtn;

  /**
   * Written by setEntity in the subclass and read back by getEntity; null is allowed.
   */
  @Bindable
  protected ActivityStatusEntity mEntity;

  /**
   * Receives each view already located in the inflated tree; _localFieldCount is the number of
   * observable fields the subclass will watch.
   */
  protected ActivityChangeClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etText, LinearLayout llContext, TitleBar mainTitle, RecyclerView rcvList,
      LinearLayout rootCus, TextView titleTv, TextView tvFindClass, TextView tvRightBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etText = etText;
    this.llContext = llContext;
    this.mainTitle = mainTitle;
    this.rcvList = rcvList;
    this.rootCus = rootCus;
    this.titleTv = titleTv;
    this.tvFindClass = tvFindClass;
    this.tvRightBtn = tvRightBtn;
  }

  /**
   * Implementations store the entity and schedule a rebind so the views reflect it.
   */
  public abstract void setEntity(@Nullable ActivityStatusEntity entity);

  @Nullable
  public ActivityStatusEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ActivityChangeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and otherwise behaves exactly like the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_change_class and builds its binding; with attachToRoot false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityChangeClassBinding>inflateInternal(inflater, R.layout.activity_change_class, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the returned root view has no parent.
    return ViewDataBinding.<ActivityChangeClassBinding>inflateInternal(inflater, R.layout.activity_change_class, null, false, component);
  }

  public static ActivityChangeClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeClassBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree already inflated from activity_change_class instead of inflating a new
    // one.
    return (ActivityChangeClassBinding)bind(component, view, R.layout.activity_change_class);
  }
}
