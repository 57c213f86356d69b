/*
 * Binds the nine views of TransDetailInfoActivity by id into its fields and throws when a view is
 * missing or of the wrong type. unbind nulls the fields again and works only once.
 */
package com.zenlador.es.student.activity.trans;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public class TransDetailInfoActivity_ViewBinding implements Unbinder {
  private TransDetailInfoActivity target;

  public TransDetailInfoActivity_ViewBinding(TransDetailInfoActivity target) {
    // When no source is given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TransDetailInfoActivity_ViewBinding(TransDetailInfoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_nohomwork_info, "field 'tvMain'", TextView.class);
    // Field and id names cross here: tvTime gets tv_num and tvNum gets tv_big_part. This matches
    // the activity, which writes minutes into tvTime and the section count into tvNum.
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
    TransDetailInfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
