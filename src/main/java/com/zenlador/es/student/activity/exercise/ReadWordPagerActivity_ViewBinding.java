/*
 * Binds seven views of the word pager activity under a root view, among them the ViewPager2 and
 * the toggle, into the activity's fields; unbind nulls them again and throws if run twice.
 * ReadArticlePagerV1Activity dereferences customSwitch and vpPager, so binding has to finish
 * before its onInitView and initVPager run.
 */
package com.zenlador.es.student.activity.exercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.TitleBar;

public class ReadWordPagerActivity_ViewBinding implements Unbinder {
  private ReadWordPagerActivity target;


  @UiThread
  public ReadWordPagerActivity_ViewBinding(ReadWordPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadWordPagerActivity_ViewBinding(ReadWordPagerActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager2.class);
    // cpivProcess only has to be an ImageView. cpivPlay, bound from id action_2, must be a
    // CircleProgressImageView or the type check throws.
    target.cpivProcess = Utils.findRequiredViewAsType(source, R.id.cpiv_process, "field 'cpivProcess'", ImageView.class);
    target.cpivPlay = Utils.findRequiredViewAsType(source, R.id.action_2, "field 'cpivPlay'", CircleProgressImageView.class);
    target.animation_view = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animation_view'", ImageView.class);
    // customSwitch must exist as a ToggleButton under source even in the article subclass, which
    // only hides it.
    target.customSwitch = Utils.findRequiredViewAsType(source, R.id.cs_switch, "field 'customSwitch'", ToggleButton.class);
    target.tvRecordTxt = Utils.findRequiredViewAsType(source, R.id.tv_record_txt, "field 'tvRecordTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadWordPagerActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
    target.vpPager = null;
    target.cpivProcess = null;
    target.cpivPlay = null;
    target.animation_view = null;
    target.customSwitch = null;
    target.tvRecordTxt = null;
  }
}
