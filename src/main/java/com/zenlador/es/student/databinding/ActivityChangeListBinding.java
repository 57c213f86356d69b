/*
 * Typed handle on the activity_change_list layout, holding its ListView, TitleBar and root
 * LinearLayout. No variable is declared, so the binding only gives direct view access. Callers
 * obtain it from one of the inflate factories, or from bind when the layout is already inflated.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivityChangeListBinding extends ViewDataBinding {
  @NonNull
  public final ListView changeLv;

  @NonNull
  public final TitleBar mainTitle;

  @NonNull
  public final LinearLayout rootCus;

  /**
   * The subclass locates each view in the inflated tree and passes it in; all three are final and
   * non-null for the life of the binding.
   */
  protected ActivityChangeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView changeLv, TitleBar mainTitle, LinearLayout rootCus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLv = changeLv;
    this.mainTitle = mainTitle;
    this.rootCus = rootCus;
  }

  @NonNull
  public static ActivityChangeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_change_list and builds its binding; with attachToRoot false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityChangeListBinding>inflateInternal(inflater, R.layout.activity_change_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the returned root view has no parent.
    return ViewDataBinding.<ActivityChangeListBinding>inflateInternal(inflater, R.layout.activity_change_list, null, false, component);
  }

  public static ActivityChangeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree already inflated from activity_change_list instead of inflating a new one.
    return (ActivityChangeListBinding)bind(component, view, R.layout.activity_change_list);
  }
}
