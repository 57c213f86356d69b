/*
 * Connects PhonogramPagerActivity's view fields to the views in its layout and clears them again.
 * Each field is looked up by resource id, with a required-view check against the declared type.
 * unbind nulls every field and may be called only once per binding.
 */
package com.zenlador.es.student.activity.phonegram;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.TitleBar;

public class PhonogramPagerActivity_ViewBinding implements Unbinder {
  private PhonogramPagerActivity target;

  public PhonogramPagerActivity_ViewBinding(PhonogramPagerActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public PhonogramPagerActivity_ViewBinding(PhonogramPagerActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager2.class);
    target.tvBefore = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tvBefore'", TextView.class);
    // cpivPlay is bound to the view with id action_2, and tvMainTishiTxt (below) to the view with
    // id textView7.
    target.cpivPlay = Utils.findRequiredViewAsType(source, R.id.action_2, "field 'cpivPlay'", CircleProgressImageView.class);
    target.cpivProcess = Utils.findRequiredViewAsType(source, R.id.cpiv_process, "field 'cpivProcess'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.animation_view = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animation_view'", ImageView.class);
    target.tvMainTishiTxt = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'tvMainTishiTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    PhonogramPagerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.vpPager = null;
    target.tvBefore = null;
    target.cpivPlay = null;
    target.cpivProcess = null;
    target.tvNext = null;
    target.animation_view = null;
    target.tvMainTishiTxt = null;
  }
}
