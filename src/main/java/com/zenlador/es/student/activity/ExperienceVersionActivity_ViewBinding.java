/*
 * Binds ExperienceVersionActivity's bar field to the TitleBar with id main_title, searching the
 * window's decor view unless another root view is given; unbind clears the field once.
 */
package com.zenlador.es.student.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public class ExperienceVersionActivity_ViewBinding implements Unbinder {
  private ExperienceVersionActivity target;

  public ExperienceVersionActivity_ViewBinding(ExperienceVersionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExperienceVersionActivity_ViewBinding(ExperienceVersionActivity target, View source) {
    this.target = target;

    // Throws if no view with that id exists or it is not a TitleBar.
    target.bar = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'bar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    ExperienceVersionActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
  }
}
