/*
 * Links the seven views of the recitation pager layout to fields of a ReciteArticlePagerFragment
 * and later clears them. The constructor looks up each view by id, and unbind nulls the fields and
 * may run only once.
 */
package com.zenlador.es.student.fragment.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.wlv.WaveLineView;

//背诵派对-整篇
public class ReciteArticlePagerFragment_ViewBinding implements Unbinder {
  private ReciteArticlePagerFragment target;

  /**
   * A missing id or a mismatched view class makes the lookup throw, naming the quoted field.
   */
  public ReciteArticlePagerFragment_ViewBinding(ReciteArticlePagerFragment target, View source) {
    this.target = target;

    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager2.class);
    // The iv_gif id must hold a WaveLineView, not an image view.
    target.animation_view = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'animation_view'", WaveLineView.class);
    // action_3 fills cpivProcess and action_5 fills customSwitch, so the field names do not match
    // the ids.
    target.cpivProcess = Utils.findRequiredViewAsType(source, R.id.action_3, "field 'cpivProcess'", ImageView.class);
    target.action4 = Utils.findRequiredViewAsType(source, R.id.action_4, "field 'action4'", ImageView.class);
    target.tvAction4 = Utils.findRequiredViewAsType(source, R.id.tv_action4, "field 'tvAction4'", TextView.class);
    target.customSwitch = Utils.findRequiredViewAsType(source, R.id.action_5, "field 'customSwitch'", ImageView.class);
    target.tvAction5 = Utils.findRequiredViewAsType(source, R.id.tv_action5, "field 'tvAction5'", TextView.class);
  }

  @Override
  public void unbind() {
    ReciteArticlePagerFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPager = null;
    target.animation_view = null;
    target.cpivProcess = null;
    target.action4 = null;
    target.tvAction4 = null;
    target.customSwitch = null;
    target.tvAction5 = null;
  }
}
