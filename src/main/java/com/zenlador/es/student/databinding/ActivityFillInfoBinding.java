/*
 * Declares the views of the activity_fill_info layout as final fields. These are a submit text
 * view, four LabelText rows, a title bar, the root LinearLayout and one more text view. The
 * constructor only stores the views it receives. The static inflate and bind overloads resolve
 * through ViewDataBinding with the activity_fill_info layout id, using the default component when
 * none is given.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.LabelText;
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivityFillInfoBinding extends ViewDataBinding {
  public final TextView btnSub;

  public final LabelText ltChangeArea;

  public final LabelText ltChangeClass;

  public final LabelText ltChangeGradle;

  public final LabelText ltChangeSchool;

  public final TitleBar mainTitle;

  public final LinearLayout rootCus;

  public final TextView textView88;

  /**
   * Takes each view already found in the layout and stores it once; the fields are final, so they
   * cannot be replaced afterwards.
   */
  protected ActivityFillInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSub, LabelText ltChangeArea, LabelText ltChangeClass, LabelText ltChangeGradle,
      LabelText ltChangeSchool, TitleBar mainTitle, LinearLayout rootCus, TextView textView88) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.ltChangeArea = ltChangeArea;
    this.ltChangeClass = ltChangeClass;
    this.ltChangeGradle = ltChangeGradle;
    this.ltChangeSchool = ltChangeSchool;
    this.mainTitle = mainTitle;
    this.rootCus = rootCus;
    this.textView88 = textView88;
  }

  public static ActivityFillInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component so that all inflation goes through one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFillInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The root and attachToRoot arguments go straight to inflation along with this layout's id.
    return ViewDataBinding.<ActivityFillInfoBinding>inflateInternal(inflater, R.layout.activity_fill_info, root, attachToRoot, component);
  }

  public static ActivityFillInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFillInfoBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates without a parent or attaching, leaving placement to the caller.
    return ViewDataBinding.<ActivityFillInfoBinding>inflateInternal(inflater, R.layout.activity_fill_info, null, false, component);
  }

  public static ActivityFillInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFillInfoBinding bind(View view, Object component) {
    // The general binding returned by the base bind is cast to this layout's type.
    return (ActivityFillInfoBinding)bind(component, view, R.layout.activity_fill_info);
  }
}
