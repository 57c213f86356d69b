/*
 * Binds DubbingEndActivity's views by id for ButterKnife and releases them in unbind. Every lookup
 * is required, so a layout that lacks one of these ids, or holds a view of another type, fails
 * while binding instead of leaving a null field. The video box is not bound here; the activity
 * looks it up itself with findViewById.
 */
package com.zenlador.es.student.activity.dubbing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.AppTextView;
import com.zenlador.es.student.view.XLHRatingBar;

public class DubbingEndActivity_ViewBinding implements Unbinder {
  private DubbingEndActivity target;

  @UiThread
  public DubbingEndActivity_ViewBinding(DubbingEndActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DubbingEndActivity_ViewBinding(DubbingEndActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
    target.atvScore = Utils.findRequiredViewAsType(source, R.id.atv_score, "field 'atvScore'", AppTextView.class);
    target.atv_score_fen = Utils.findRequiredViewAsType(source, R.id.atv_score_fen, "field 'atv_score_fen'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", XLHRatingBar.class);
    // rb3 is bound before rb2; the order has no effect because each lookup is independent.
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", XLHRatingBar.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", XLHRatingBar.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.layout_again = Utils.findRequiredViewAsType(source, R.id.layout_again, "field 'layout_again'", LinearLayout.class);
    target.btnAgain = Utils.findRequiredViewAsType(source, R.id.btn_again, "field 'btnAgain'", TextView.class);
  }

  @Override
  public void unbind() {
    DubbingEndActivity target = this.target;
    // Calling unbind twice throws. Afterwards the fields are null, so the activity must not touch
    // these views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.atvScore = null;
    target.atv_score_fen = null;
    target.rb1 = null;
    target.rb3 = null;
    target.rb2 = null;
    target.tvSpeed = null;
    target.layout_again = null;
    target.btnAgain = null;
  }
}
