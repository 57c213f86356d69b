/*
 * Binds the pager, play progress image, submit and retry texts, and reset view of
 * HomeworkLineWorldActivity from a root view; the one-argument constructor uses the window's decor
 * view as that root. It has no parent binding, so unbind clears only these five fields, and it
 * throws if called twice.
 */
package com.zenlador.es.student.activity.homework;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.CircleProgressImageView;

public class HomeworkLineWorldActivity_ViewBinding implements Unbinder {
  private HomeworkLineWorldActivity target;

  @UiThread
  public HomeworkLineWorldActivity_ViewBinding(HomeworkLineWorldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkLineWorldActivity_ViewBinding(HomeworkLineWorldActivity target, View source) {
    this.target = target;

    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager2'", ViewPager2.class);
    target.cpivPlay = Utils.findRequiredViewAsType(source, R.id.action_2, "field 'cpivPlay'", CircleProgressImageView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.textView129, "field 'submit'", TextView.class);
    // vReset is looked up as a plain View, so any view type at that id is accepted.
    target.vReset = Utils.findRequiredView(source, R.id.imageView58, "field 'vReset'");
    target.tv_again = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'tv_again'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkLineWorldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.cpivPlay = null;
    target.submit = null;
    target.vReset = null;
    target.tv_again = null;
  }
}
