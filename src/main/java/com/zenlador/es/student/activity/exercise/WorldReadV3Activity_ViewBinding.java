/*
 * Finds the required title bar under the given view and stores it in WorldReadV3Activity.titleBar;
 * unbind nulls it. Construction fails if the layout lacks R.id.title_bar.
 */
package com.zenlador.es.student.activity.exercise;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public class WorldReadV3Activity_ViewBinding implements Unbinder {
  private WorldReadV3Activity target;

  public WorldReadV3Activity_ViewBinding(WorldReadV3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorldReadV3Activity_ViewBinding(WorldReadV3Activity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    WorldReadV3Activity target = this.target;
    // target is cleared first, so calling unbind twice throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
