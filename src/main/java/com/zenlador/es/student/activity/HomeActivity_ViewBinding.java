/*
 * Binds HomeActivity's five view fields to their views by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType fails when an
 * id is missing or has the wrong type. unbind works only once: target is set to null, so a second
 * call throws IllegalStateException.
 */
package com.zenlador.es.student.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.tabContent = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'tabContent'", FrameLayout.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.main_home, "field 'v1'", RadioButton.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.main_market, "field 'v2'", RadioButton.class);
    target.v3 = Utils.findRequiredViewAsType(source, R.id.main_power, "field 'v3'", RadioButton.class);
    target.tabsRg = Utils.findRequiredViewAsType(source, R.id.main_group, "field 'tabsRg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabContent = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.tabsRg = null;
  }
}
