/*
 * Injects the five views that ContactActivity marks with BindView by looking each one up by id in
 * a root view, and clears them again in unbind.
 */
package com.zenlador.es.student.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.LabelText;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  public ContactActivity_ViewBinding(ContactActivity target) {
    // With no explicit root, the lookup runs against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time_context, "field 'tvWorkTime'", TextView.class);
    target.lt_online = Utils.findRequiredViewAsType(source, R.id.lt_online, "field 'lt_online'", LabelText.class);
    target.labelText = Utils.findRequiredViewAsType(source, R.id.labelText, "field 'labelText'", LabelText.class);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // A second unbind fails at once, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references means the activity's fields no longer hold these views after
    // unbinding.
    target.tvPhoneNum = null;
    target.tvQq = null;
    target.tvWorkTime = null;
    target.lt_online = null;
    target.labelText = null;
  }
}
