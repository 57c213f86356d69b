/*
 * Binds seventeen views of HomeworkDubEndFragment's layout to its fields by id and type, and
 * clears them again on unbind. The constructor must receive the inflated root view, since every
 * lookup searches it. After unbind all of these fields are null, so any later access to them in
 * the fragment finds null.
 */
package com.zenlador.es.student.fragment.homework;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.AppTextView;

public class HomeworkDubEndFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as cleared.
   */
  private HomeworkDubEndFragment target;

  @UiThread
  public HomeworkDubEndFragment_ViewBinding(HomeworkDubEndFragment target, View source) {
    this.target = target;

    // Each lookup requires a view of the given class under that id; the quoted field name appears
    // in the error if it is missing.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", AppTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.ivTeacherPraise = Utils.findRequiredViewAsType(source, R.id.iv_simu_school_report_teacher_praise, "field 'ivTeacherPraise'", ImageView.class);
    target.tvTeacherComment = Utils.findRequiredViewAsType(source, R.id.tv_simu_school_report_teacher_comment, "field 'tvTeacherComment'", TextView.class);
    target.tvScorePre = Utils.findRequiredViewAsType(source, R.id.tv_score_pre, "field 'tvScorePre'", TextView.class);
    target.pbScore = Utils.findRequiredViewAsType(source, R.id.pb_score, "field 'pbScore'", ProgressBar.class);
    target.pbComplete = Utils.findRequiredViewAsType(source, R.id.pb_complete, "field 'pbComplete'", ProgressBar.class);
    target.tvComplerePre = Utils.findRequiredViewAsType(source, R.id.tv_complere_pre, "field 'tvComplerePre'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvAgain = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'tvAgain'", TextView.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    target.iv_wenhao = Utils.findRequiredViewAsType(source, R.id.iv_wenhao, "field 'iv_wenhao'", ImageView.class);
    target.frameLayout_again = Utils.findRequiredViewAsType(source, R.id.frame_layout_again, "field 'frameLayout_again'", FrameLayout.class);
    target.iv_standard = Utils.findRequiredViewAsType(source, R.id.iv_standard, "field 'iv_standard'", ImageView.class);
    // Bound as a TextView although its id names a button, so the layout view must be a TextView or
    // a subclass of it.
    target.again_btn = Utils.findRequiredViewAsType(source, R.id.btn_again, "field 'again_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkDubEndFragment target = this.target;
    // Guards against a second unbind: target is nulled below, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the fragment.
    this.target = null;

    // Nulls the same seventeen fields set in the constructor, releasing the views.
    target.tvScore = null;
    target.rvList = null;
    target.tvTotalNum = null;
    target.ivTeacherPraise = null;
    target.tvTeacherComment = null;
    target.tvScorePre = null;
    target.pbScore = null;
    target.pbComplete = null;
    target.tvComplerePre = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvAgain = null;
    target.tv_type_name = null;
    target.iv_wenhao = null;
    target.frameLayout_again = null;
    target.iv_standard = null;
    target.again_btn = null;
  }
}
