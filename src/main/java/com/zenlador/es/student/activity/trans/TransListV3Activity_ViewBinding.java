/*
 * Binds TransListV3Activity's titleBar to the title_bar view, throwing if it is absent, and clears
 * it in an unbind that may run once only.
 */
package com.zenlador.es.student.activity.trans;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public class TransListV3Activity_ViewBinding implements Unbinder {
  private TransListV3Activity target;

  public TransListV3Activity_ViewBinding(TransListV3Activity target) {
    // Uses the window decor view as root, so this must be created after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public TransListV3Activity_ViewBinding(TransListV3Activity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    TransListV3Activity target = this.target;
    // target is nulled just below, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
