/*
 * Connects HomeWorkFragment's annotated fields to the views of its layout. The constructor looks
 * up each view by id in the inflated source view and assigns it to the fragment. unbind clears
 * those fields again, and it may run only once per binding.
 */
package com.zenlador.es.student.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenlador.es.student.R;

public class HomeWorkFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. Its null value also marks that the bindings are
   * already gone.
   */
  private HomeWorkFragment target;

  @UiThread
  public HomeWorkFragment_ViewBinding(HomeWorkFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is of another type. The
    // quoted field name is used only to label that failure.
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.llHomeworkTop = Utils.findRequiredViewAsType(source, R.id.ll_homework_top, "field 'llHomeworkTop'", LinearLayout.class);
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.mTableLayout, "field 'mTableLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkFragment target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the fragment outlive its view hierarchy without holding on to
    // the views.
    target.tv_class_name = null;
    target.tv_school_name = null;
    target.vpPager = null;
    target.llHomeworkTop = null;
    target.mTableLayout = null;
  }
}
