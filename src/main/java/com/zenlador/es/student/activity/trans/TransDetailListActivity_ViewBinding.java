/*
 * Sets TransDetailListActivity's titleBar from the view with id title_bar and nulls it again in
 * unbind, which may run only once.
 */
package com.zenlador.es.student.activity.trans;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public class TransDetailListActivity_ViewBinding implements Unbinder {
  private TransDetailListActivity target;

  public TransDetailListActivity_ViewBinding(TransDetailListActivity target) {
    // Searches the window decor view, so the activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public TransDetailListActivity_ViewBinding(TransDetailListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    TransDetailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.titleBar = null;
  }
}
