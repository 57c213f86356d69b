/*
 * Fills ChangeEvtActivity's four TextView fields by looking up their ids under a root view, and
 * sets them back to null on unbind.
 */
package com.zenlador.es.student.signin.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;

public class ChangeEvtActivity_ViewBinding implements Unbinder {
  private ChangeEvtActivity target;

  public ChangeEvtActivity_ViewBinding(ChangeEvtActivity target) {
    // With only the activity given, the window's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeEvtActivity_ViewBinding(ChangeEvtActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or is not a TextView; the quoted field
    // name goes into that error message.
    target.changeInfoTv = Utils.findRequiredViewAsType(source, R.id.title_change_info, "field 'changeInfoTv'", TextView.class);
    target.changeEvt1 = Utils.findRequiredViewAsType(source, R.id.change_evt_1, "field 'changeEvt1'", TextView.class);
    target.changeEvt2 = Utils.findRequiredViewAsType(source, R.id.change_evt_2, "field 'changeEvt2'", TextView.class);
    target.changeEvt3 = Utils.findRequiredViewAsType(source, R.id.change_evt_3, "field 'changeEvt3'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeEvtActivity target = this.target;
    // Because target is set to null just after, a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeInfoTv = null;
    target.changeEvt1 = null;
    target.changeEvt2 = null;
    target.changeEvt3 = null;
  }
}
