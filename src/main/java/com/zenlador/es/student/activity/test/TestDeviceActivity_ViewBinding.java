/*
 * Connects TestDeviceActivity to its layout. The constructor finds the required start button and
 * routes its clicks to onViewClicked, and unbind removes that listener. Binding fails if the
 * button id is missing from the layout.
 */
package com.zenlador.es.student.activity.test;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;

public class TestDeviceActivity_ViewBinding implements Unbinder {
  private TestDeviceActivity target;

  private View startTestView;

  public TestDeviceActivity_ViewBinding(TestDeviceActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TestDeviceActivity_ViewBinding(final TestDeviceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_start_test, "method 'onViewClicked'");
    startTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TestDeviceActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    startTestView.setOnClickListener(null);
    startTestView = null;
  }
}
