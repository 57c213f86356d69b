/*
 * Declares the binding for R.layout.layout_homework_sh_vp2_page: a ConstraintLayout root holding a
 * ViewPager2 plus a footer LinearLayout with two TextViews. It has no bindable variables, so its
 * job is typed, final access to those five views. Instances come only from the static factories:
 * inflate creates the layout, optionally under a parent, and bind wraps a view already inflated
 * from it. Each overload without a component argument passes DataBindingUtil.getDefaultComponent()
 * to the deprecated overload that takes one, and the inflate paths end in
 * ViewDataBinding.inflateInternal with the same layout resource.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenlador.es.student.R;

public abstract class LayoutHomeworkShVp2PageBinding extends ViewDataBinding {
  /**
   * The root of the layout; the concrete class gives it a fixed string tag.
   */
  @NonNull
  public final ConstraintLayout examShTypeItemConstraintLayout;

  @NonNull
  public final LinearLayout examShTypeItemFragmentFooter;

  @NonNull
  public final TextView examShTypeItemFragmentLastPage;

  @NonNull
  public final TextView examShTypeItemFragmentNextPage;

  /**
   * Only a reference is kept here, and nothing in this class sets an adapter on it.
   */
  @NonNull
  public final ViewPager2 examShTypeItemMainVp2;

  /**
   * The view parameters come in a fixed order that a subclass must follow exactly, since each is
   * assigned by position to the field of the same name.
   */
  protected LayoutHomeworkShVp2PageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout examShTypeItemConstraintLayout,
      LinearLayout examShTypeItemFragmentFooter, TextView examShTypeItemFragmentLastPage,
      TextView examShTypeItemFragmentNextPage, ViewPager2 examShTypeItemMainVp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.examShTypeItemConstraintLayout = examShTypeItemConstraintLayout;
    this.examShTypeItemFragmentFooter = examShTypeItemFragmentFooter;
    this.examShTypeItemFragmentLastPage = examShTypeItemFragmentLastPage;
    this.examShTypeItemFragmentNextPage = examShTypeItemFragmentNextPage;
    this.examShTypeItemMainVp2 = examShTypeItemMainVp2;
  }

  @NonNull
  public static LayoutHomeworkShVp2PageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkShVp2PageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the given parent as the parent of the inflated root, and attaches the root only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutHomeworkShVp2PageBinding>inflateInternal(inflater, R.layout.layout_homework_sh_vp2_page, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeworkShVp2PageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkShVp2PageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root comes back detached.
    return ViewDataBinding.<LayoutHomeworkShVp2PageBinding>inflateInternal(inflater, R.layout.layout_homework_sh_vp2_page, null, false, component);
  }

  public static LayoutHomeworkShVp2PageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeworkShVp2PageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated; the cast expects this layout.
    return (LayoutHomeworkShVp2PageBinding)bind(component, view, R.layout.layout_homework_sh_vp2_page);
  }
}
