/*
 * Binds WorldV3Activity's title bar and tab layout from the given view, defaulting to the window
 * decor view, and nulls both on unbind. Construction fails if either view is missing.
 */
package com.zenlador.es.student.activity.exercise;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public class WorldV3Activity_ViewBinding implements Unbinder {
  private WorldV3Activity target;

  public WorldV3Activity_ViewBinding(WorldV3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorldV3Activity_ViewBinding(WorldV3Activity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    WorldV3Activity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
  }
}
