/*
 * Binds btn_begin of HomeworkDubBeginActivity to the view with that id, after the base binding has
 * bound the shared fields, and clears it again on unbind.
 */
package com.zenlador.es.student.activity.homework;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenlador.es.student.R;

public class HomeworkDubBeginActivity_ViewBinding extends HomeworkDubBaseActivity_ViewBinding {
  private HomeworkDubBeginActivity target;

  public HomeworkDubBeginActivity_ViewBinding(HomeworkDubBeginActivity target) {
    // Without an explicit source view, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkDubBeginActivity_ViewBinding(HomeworkDubBeginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.btn_begin = Utils.findRequiredViewAsType(source, R.id.btn_begin, "field 'btn_begin'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeworkDubBeginActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_begin = null;

    // This class's own field is nulled before the base binding clears the shared fields.
    super.unbind();
  }
}
