/*
 * Binds TransResultActivity's title bar and ViewPager2 from the layout by id, and nulls both in
 * unbind.
 */
package com.zenlador.es.student.activity.trans;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public class TransResultActivity_ViewBinding implements Unbinder {
  private TransResultActivity target;

  public TransResultActivity_ViewBinding(TransResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransResultActivity_ViewBinding(TransResultActivity target, View source) {
    this.target = target;

    // Both lookups are required; a missing view or one of the wrong type throws, with the field
    // name in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    TransResultActivity target = this.target;
    // Rejects a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.vpPager = null;
  }
}
