/*
 * Binds ErrPreTransActivity's view fields by looking up each id in a root view and casting it to
 * the field's type. The ButterKnife Utils call fails when a required view is missing or has the
 * wrong type. unbind clears the target and every bound field.
 */
package com.zenlador.es.student.activity.error;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public class ErrPreTransActivity_ViewBinding implements Unbinder {
  private ErrPreTransActivity target;

  public ErrPreTransActivity_ViewBinding(ErrPreTransActivity target) {
    // The default root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ErrPreTransActivity_ViewBinding(ErrPreTransActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_nohomwork_info, "field 'tvMain'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_big_part, "field 'tvNum'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvScore'", TextView.class);
    target.tv_little_num = Utils.findRequiredViewAsType(source, R.id.tv_little_num, "field 'tv_little_num'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.btnAnswer = Utils.findRequiredViewAsType(source, R.id.btn_answer, "field 'btnAnswer'", TextView.class);
    target.btnAnswer1 = Utils.findRequiredViewAsType(source, R.id.btn_answer1, "field 'btnAnswer1'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrPreTransActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleBar = null;
    target.tvMain = null;
    target.tvTime = null;
    target.tvNum = null;
    target.tvScore = null;
    target.tv_little_num = null;
    target.rvList = null;
    target.btnAnswer = null;
    target.btnAnswer1 = null;
  }
}
