/*
 * Binds the four annotated views of WaitTransActivity by id and later clears them. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root. findRequiredViewAsType fails at bind time if a view is missing or has the wrong
 * type.
 */
package com.zenlador.es.student.activity.trans;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public class WaitTransActivity_ViewBinding implements Unbinder {
  private WaitTransActivity target;

  @UiThread
  public WaitTransActivity_ViewBinding(WaitTransActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitTransActivity_ViewBinding(WaitTransActivity target, View source) {
    this.target = target;

    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.textView33, "field 'tvPercent'", TextView.class);
    target.tv_info_err = Utils.findRequiredViewAsType(source, R.id.tv_info_err, "field 'tv_info_err'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitTransActivity target = this.target;
    // target is nulled on the first unbind, so a second call finds it null and throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPercent = null;
    target.tv_info_err = null;
    target.titleBar = null;
    target.pb = null;
  }
}
