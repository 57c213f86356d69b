/*
 * Connects HomeworkPackDetailFragment's annotated fields to the views of its inflated layout. The
 * constructor assigns each field from a required lookup by id, and unbind sets each one back to
 * null. Construction must come after the layout is inflated, because every lookup needs its view
 * to exist in source. The loading callback in the fragment reads these fields, so it may only
 * touch views between construction and unbind.
 */
package com.zenlador.es.student.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.HalfCircleProgressBar;

public class HomeworkPackDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind. After unbind it is null, which the check in unbind
   * relies on.
   */
  private HomeworkPackDetailFragment target;

  /**
   * Runs on the main thread, since it reads views from the hierarchy.
   */
  @UiThread
  public HomeworkPackDetailFragment_ViewBinding(HomeworkPackDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not the stated type. The
    // text in quotes names the field in that failure's message. The two HalfCircleProgressBar
    // lookups need that custom view class in the layout under these exact ids.
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.package_detail_title_tv = Utils.findRequiredViewAsType(source, R.id.package_detail_title_tv, "field 'package_detail_title_tv'", TextView.class);
    target.package_detail_type_tv = Utils.findRequiredViewAsType(source, R.id.package_detail_type_tv, "field 'package_detail_type_tv'", TextView.class);
    target.package_detail_setting_info_tv = Utils.findRequiredViewAsType(source, R.id.package_detail_setting_info_tv, "field 'package_detail_setting_info_tv'", TextView.class);
    target.package_detail_endTime_tv = Utils.findRequiredViewAsType(source, R.id.package_detail_endTime_tv, "field 'package_detail_endTime_tv'", TextView.class);
    target.package_detail_startTime_tv = Utils.findRequiredViewAsType(source, R.id.package_detail_startTime_tv, "field 'package_detail_startTime_tv'", TextView.class);
    target.package_detail_paper_count_tv = Utils.findRequiredViewAsType(source, R.id.package_detail_paper_count_tv, "field 'package_detail_paper_count_tv'", TextView.class);
    target.tv_score_proess = Utils.findRequiredViewAsType(source, R.id.tv_score_proess, "field 'tv_score_proess'", TextView.class);
    target.tv_exam_proess = Utils.findRequiredViewAsType(source, R.id.tv_exam_proess, "field 'tv_exam_proess'", TextView.class);
    target.homework_pass_state = Utils.findRequiredViewAsType(source, R.id.homework_pass_state, "field 'homework_pass_state'", ImageView.class);
    target.fl_pass_bg = Utils.findRequiredViewAsType(source, R.id.fl_pass_bg, "field 'fl_pass_bg'", FrameLayout.class);
    target.cp_score_proess = Utils.findRequiredViewAsType(source, R.id.cp_score_proess, "field 'cp_score_proess'", HalfCircleProgressBar.class);
    target.cp_exam_proess = Utils.findRequiredViewAsType(source, R.id.cp_exam_proess, "field 'cp_exam_proess'", HalfCircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkPackDetailFragment target = this.target;
    // A repeat unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the check above catches any later call.
    this.target = null;

    // Every field assigned in the constructor is reset here, which releases the views with the
    // fragment's view. After this the fragment's view fields are null, so a loading callback that
    // arrives later would hit null views.
    target.vpPager = null;
    target.package_detail_title_tv = null;
    target.package_detail_type_tv = null;
    target.package_detail_setting_info_tv = null;
    target.package_detail_endTime_tv = null;
    target.package_detail_startTime_tv = null;
    target.package_detail_paper_count_tv = null;
    target.tv_score_proess = null;
    target.tv_exam_proess = null;
    target.homework_pass_state = null;
    target.fl_pass_bg = null;
    target.cp_score_proess = null;
    target.cp_exam_proess = null;
  }
}
