/*
 * Connects TestEquActivity's eight annotated view fields to views found by resource id, and clears
 * them again on unbind. The binder keeps a reference to the target until unbind, and after that it
 * refuses a second unbind.
 */
package com.zenlador.es.student.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.CircleProgressImageView;

public class TestEquActivity_ViewBinding implements Unbinder {
  private TestEquActivity target;

  public TestEquActivity_ViewBinding(TestEquActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TestEquActivity_ViewBinding(TestEquActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or a view of the wrong type fails here rather
    // than later at first use.
    target.tvReplay = Utils.findRequiredViewAsType(source, R.id.tv_replay, "field 'tvReplay'", TextView.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.playBtn, "field 'playBtn'", CircleProgressImageView.class);
    target.recordBtn = Utils.findRequiredViewAsType(source, R.id.tv_record_btn, "field 'recordBtn'", ImageView.class);
    target.imageViewAnimation = Utils.findRequiredViewAsType(source, R.id.imageViewAnimation, "field 'imageViewAnimation'", ImageView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'barTitle'", TextView.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.notice_left_btn, "field 'leftBtn'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.notice_right_btn, "field 'rightBtn'", TextView.class);
    target.barBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_action_bar_back, "field 'barBackBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestEquActivity target = this.target;
    // The target is cleared before the fields are, so a second unbind call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReplay = null;
    target.playBtn = null;
    target.recordBtn = null;
    target.imageViewAnimation = null;
    target.barTitle = null;
    target.leftBtn = null;
    target.rightBtn = null;
    target.barBackBtn = null;
  }
}
