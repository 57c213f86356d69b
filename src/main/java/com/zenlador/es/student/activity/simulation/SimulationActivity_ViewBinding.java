/*
 * Fills SimulationActivity's title bar, tab layout and pager fields from a view tree, and clears
 * them again in unbind.
 */
package com.zenlador.es.student.activity.simulation;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public class SimulationActivity_ViewBinding implements Unbinder {
  private SimulationActivity target;

  public SimulationActivity_ViewBinding(SimulationActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the content view
    // has to be set before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  public SimulationActivity_ViewBinding(SimulationActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Utils throw, with the
    // field name in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    SimulationActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.vpPager = null;
  }
}
