// Generated code from Butter Knife. Do not modify!
package com.zenlador.es.student.activity.homework;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the title bar for HomeworkDubBaseActivity; HomeworkDubActivity_ViewBinding extends this
 * class and adds its own fields.
 */
public class HomeworkDubBaseActivity_ViewBinding implements Unbinder {
  private HomeworkDubBaseActivity target;

  @UiThread
  public HomeworkDubBaseActivity_ViewBinding(HomeworkDubBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkDubBaseActivity_ViewBinding(HomeworkDubBaseActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkDubBaseActivity target = this.target;
    // Without this guard a repeated call would fail with a NullPointerException on target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
