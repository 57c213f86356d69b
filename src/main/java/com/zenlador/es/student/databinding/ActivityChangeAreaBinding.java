/*
 * Declares the binding holder for the activity_change_area layout, exposing seven views as final
 * fields and no bindable variables. Static inflate overloads build an instance from the layout
 * resource through ViewDataBinding.inflateInternal, and bind overloads attach to an existing view.
 * Overloads without a component argument forward to the ones that take one, using
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.LabelText;
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivityChangeAreaBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSub;

  @NonNull
  public final LabelText ltChangeArea;

  @NonNull
  public final LabelText ltChangeGradle;

  @NonNull
  public final LabelText ltChangeTeacher;

  @NonNull
  public final TitleBar mainTitle;

  @NonNull
  public final LinearLayout rootCus;

  @NonNull
  public final TextView textView88;

  /**
   * ActivityChangeAreaBindingImpl passes 0 for _localFieldCount, since this layout registers no
   * observable fields.
   */
  protected ActivityChangeAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSub, LabelText ltChangeArea, LabelText ltChangeGradle,
      LabelText ltChangeTeacher, TitleBar mainTitle, LinearLayout rootCus, TextView textView88) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.ltChangeArea = ltChangeArea;
    this.ltChangeGradle = ltChangeGradle;
    this.ltChangeTeacher = ltChangeTeacher;
    this.mainTitle = mainTitle;
    this.rootCus = rootCus;
    this.textView88 = textView88;
  }

  @NonNull
  public static ActivityChangeAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Following LayoutInflater rules, root supplies only layout parameters unless attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangeAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeAreaBinding>inflateInternal(inflater, R.layout.activity_change_area, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangeAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree that the caller must add to a
    // parent.
    return ViewDataBinding.<ActivityChangeAreaBinding>inflateInternal(inflater, R.layout.activity_change_area, null, false, component);
  }

  public static ActivityChangeAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the library can match the view to the activity_change_area
    // binding class; the cast relies on that match.
    return (ActivityChangeAreaBinding)bind(component, view, R.layout.activity_change_area);
  }
}
