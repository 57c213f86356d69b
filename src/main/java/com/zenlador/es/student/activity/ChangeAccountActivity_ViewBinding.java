/*
 * Butter Knife view binding for ChangeAccountActivity: the constructor finds three views by id
 * under a source view and stores them in the activity's fields, and unbind sets those fields back
 * to null.
 */
package com.zenlador.es.student.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;

public class ChangeAccountActivity_ViewBinding implements Unbinder {
  private ChangeAccountActivity target;

  @UiThread
  public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target) {
    // With no source view given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target, View source) {
    this.target = target;

    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.addCountll = Utils.findRequiredViewAsType(source, R.id.ll_add_count, "field 'addCountll'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.account_list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAccountActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightText = null;
    target.addCountll = null;
    target.listView = null;
  }
}
