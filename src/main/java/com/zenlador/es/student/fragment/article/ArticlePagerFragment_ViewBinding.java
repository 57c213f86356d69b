/*
 * Attaches the view fields of an ArticlePagerFragment to the views of an inflated layout, looking
 * each one up by resource id, and detaches them again. The constructor fills every field at once
 * from the source view. unbind nulls the same fields and drops the fragment reference, so it can
 * run only once per binding.
 */
package com.zenlador.es.student.fragment.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.wlv.WaveLineView;

public class ArticlePagerFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ArticlePagerFragment target;

  @UiThread
  public ArticlePagerFragment_ViewBinding(ArticlePagerFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is absent or the view has another
    // type, so the layout must contain every id below with a matching type.
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager2.class);
    target.animation_view = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'animation_view'", WaveLineView.class);
    target.action1 = Utils.findRequiredViewAsType(source, R.id.action_1, "field 'action1'", ImageView.class);
    target.tvAction1 = Utils.findRequiredViewAsType(source, R.id.tv_action1, "field 'tvAction1'", TextView.class);
    // Field names do not follow the ids here: action_2 binds cpivPlay as a
    // CircleProgressImageView, while action_3 and action_5 bind cpivProcess and customSwitch as
    // plain ImageViews.
    target.cpivPlay = Utils.findRequiredViewAsType(source, R.id.action_2, "field 'cpivPlay'", CircleProgressImageView.class);
    target.tvAction2 = Utils.findRequiredViewAsType(source, R.id.tv_action2, "field 'tvAction2'", TextView.class);
    target.cpivProcess = Utils.findRequiredViewAsType(source, R.id.action_3, "field 'cpivProcess'", ImageView.class);
    target.action4 = Utils.findRequiredViewAsType(source, R.id.action_4, "field 'action4'", ImageView.class);
    target.tvAction4 = Utils.findRequiredViewAsType(source, R.id.tv_action4, "field 'tvAction4'", TextView.class);
    target.customSwitch = Utils.findRequiredViewAsType(source, R.id.action_5, "field 'customSwitch'", ImageView.class);
    target.tvAction5 = Utils.findRequiredViewAsType(source, R.id.tv_action5, "field 'tvAction5'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    // These fields take the view as a plain View, with no type check.
    target.layout_speed = Utils.findRequiredView(source, R.id.layout_speed, "field 'layout_speed'");
    target.layout_err = Utils.findRequiredView(source, R.id.layout_err, "field 'layout_err'");
    target.layout_pre = Utils.findRequiredView(source, R.id.layout_pre, "field 'layout_pre'");
    target.tv_err_pho_info = Utils.findRequiredViewAsType(source, R.id.tv_err_pho_info, "field 'tv_err_pho_info'", TextView.class);
    target.tv_score_pre = Utils.findRequiredViewAsType(source, R.id.tv_score_pre, "field 'tv_score_pre'", TextView.class);
    target.tv_score_up = Utils.findRequiredViewAsType(source, R.id.tv_score_up, "field 'tv_score_up'", TextView.class);
    target.tv_jiu = Utils.findRequiredView(source, R.id.tv_jiu, "field 'tv_jiu'");
    target.layout_up = Utils.findRequiredView(source, R.id.layout_up, "field 'layout_up'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticlePagerFragment target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the fragment no longer holds references to these views after
    // unbind.
    target.vpPager = null;
    target.animation_view = null;
    target.action1 = null;
    target.tvAction1 = null;
    target.cpivPlay = null;
    target.tvAction2 = null;
    target.cpivProcess = null;
    target.action4 = null;
    target.tvAction4 = null;
    target.customSwitch = null;
    target.tvAction5 = null;
    target.tv_speed = null;
    target.layout_speed = null;
    target.layout_err = null;
    target.layout_pre = null;
    target.tv_err_pho_info = null;
    target.tv_score_pre = null;
    target.tv_score_up = null;
    target.tv_jiu = null;
    target.layout_up = null;
  }
}
