/*
 * Holds nine views of the activity_user_info layout, including three LabelText rows, a header
 * LinearLayout and a title bar. The constructor stores views already found and cast by a subclass,
 * and the layout declares no bindable variables. Each inflate overload ends in inflateInternal
 * with this layout id. The bind overloads attach to an inflated tree. Where no component is given,
 * DataBindingUtil.getDefaultComponent() is used.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.LabelText;
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView35;

  @NonNull
  public final ImageView imageView36;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LabelText ltChangeCity;

  @NonNull
  public final LabelText ltChangeGradle;

  @NonNull
  public final LabelText ltChangeName;

  /**
   * rootCus is the layout's root LinearLayout, so the subclass takes it from slot 0 rather than
   * from the id table.
   */
  @NonNull
  public final LinearLayout rootCus;

  @NonNull
  public final TextView textView82;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Fields are assigned in the order received; the local field count passes through to
   * ViewDataBinding unchanged.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView35, ImageView imageView36, LinearLayout layoutHeader,
      LabelText ltChangeCity, LabelText ltChangeGradle, LabelText ltChangeName,
      LinearLayout rootCus, TextView textView82, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView35 = imageView35;
    this.imageView36 = imageView36;
    this.layoutHeader = layoutHeader;
    this.ltChangeCity = ltChangeCity;
    this.ltChangeGradle = ltChangeGradle;
    this.ltChangeName = ltChangeName;
    this.rootCus = rootCus;
    this.textView82 = textView82;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attach flag go to the inflater as given, so a non-null root with attachToRoot
    // true adds the view to it.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id; a tree from another layout does not produce this
    // type.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
