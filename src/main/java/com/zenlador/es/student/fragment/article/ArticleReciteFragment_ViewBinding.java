/*
 * Looks up each of the fragment's views by id with the helper that requires the view to exist and
 * to have the stated type, and assigns them to its fields. unbind hands those fields back as null.
 */
package com.zenlador.es.student.fragment.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.wlv.WaveLineView;

public class ArticleReciteFragment_ViewBinding implements Unbinder {
  private ArticleReciteFragment target;

  /**
   * Runs while the root view is bound, so every field below must exist in the layout or binding
   * fails.
   */
  public ArticleReciteFragment_ViewBinding(ArticleReciteFragment target, View source) {
    this.target = target;

    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager2.class);
    target.action6 = Utils.findRequiredViewAsType(source, R.id.iv_action6, "field 'action6'", ImageView.class);
    target.tvAction6 = Utils.findRequiredViewAsType(source, R.id.tv_action6, "field 'tvAction6'", TextView.class);
    target.action2 = Utils.findRequiredViewAsType(source, R.id.action_2, "field 'action2'", CircleProgressImageView.class);
    target.tvAction2 = Utils.findRequiredViewAsType(source, R.id.tv_action2, "field 'tvAction2'", TextView.class);
    target.action4 = Utils.findRequiredViewAsType(source, R.id.action_4, "field 'action4'", ImageView.class);
    target.tvAction4 = Utils.findRequiredViewAsType(source, R.id.tv_action4, "field 'tvAction4'", TextView.class);
    target.customSwitch = Utils.findRequiredViewAsType(source, R.id.action_5, "field 'customSwitch'", ImageView.class);
    target.tvAction5 = Utils.findRequiredViewAsType(source, R.id.tv_action5, "field 'tvAction5'", TextView.class);
    target.animation_view = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'animation_view'", WaveLineView.class);
    target.cpivProcess = Utils.findRequiredViewAsType(source, R.id.action_3, "field 'cpivProcess'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleReciteFragment target = this.target;
    // A second call throws, because target is set to null right after the first check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.vpPager = null;
    target.action6 = null;
    target.tvAction6 = null;
    target.action2 = null;
    target.tvAction2 = null;
    target.action4 = null;
    target.tvAction4 = null;
    target.customSwitch = null;
    target.tvAction5 = null;
    target.animation_view = null;
    target.cpivProcess = null;
  }
}
