// Generated code from Butter Knife. Do not modify!
package com.zenlador.es.student.activity.phonegram;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the tab page's title bar and TabLayout from the activity's view tree. unbind nulls them
 * again along with its stored activity.
 */
public class PhonogramTabActivity_ViewBinding implements Unbinder {
  private PhonogramTabActivity target;

  @UiThread
  public PhonogramTabActivity_ViewBinding(PhonogramTabActivity target) {
    // The one-argument form searches from the window's decor view, so it must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhonogramTabActivity_ViewBinding(PhonogramTabActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes these required lookups throw, with the field
    // name in the error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhonogramTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The first unbind nulls target here, so any later unbind hits the exception above.
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
  }
}
