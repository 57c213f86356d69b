/*
 * Binds ListenSpeakGuideActivity's titleBar to the required R.id.title_bar view, searching the
 * window's decor view unless another root is given. unbind nulls the field and may be called only
 * once.
 */
package com.zenlador.es.student.activity.module;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public class ListenSpeakGuideActivity_ViewBinding implements Unbinder {
  private ListenSpeakGuideActivity target;

  public ListenSpeakGuideActivity_ViewBinding(ListenSpeakGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListenSpeakGuideActivity_ViewBinding(ListenSpeakGuideActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    ListenSpeakGuideActivity target = this.target;
    // Calling unbind again throws, since the target reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
