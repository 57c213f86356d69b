/*
 * Connects the fragment's view fields to the inflated layout: the constructor finds each view by
 * id under the source view and assigns it, cast to its type, to the matching field, and unbind
 * sets those fields back to null. A missing view or a wrong type makes findRequiredViewAsType
 * throw an exception that names the field.
 */
package com.zenlador.es.student.fragment.world;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.wlv.WaveLineView;

public class WordPagerPhoneticFragment_ViewBinding implements Unbinder {
  private WordPagerPhoneticFragment target;

  public WordPagerPhoneticFragment_ViewBinding(WordPagerPhoneticFragment target, View source) {
    this.target = target;

    // The quoted field name appears in that exception when the id is missing.
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager2.class);
    target.animation_view = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'animation_view'", WaveLineView.class);
    target.cpivProcess = Utils.findRequiredViewAsType(source, R.id.action_3, "field 'cpivProcess'", ImageView.class);
    target.action4 = Utils.findRequiredViewAsType(source, R.id.action_4, "field 'action4'", ImageView.class);
    target.tvAction4 = Utils.findRequiredViewAsType(source, R.id.tv_action4, "field 'tvAction4'", TextView.class);
    target.customSwitch = Utils.findRequiredViewAsType(source, R.id.action_5, "field 'customSwitch'", ImageView.class);
    target.tvAction5 = Utils.findRequiredViewAsType(source, R.id.tv_action5, "field 'tvAction5'", TextView.class);
    target.action6 = Utils.findRequiredViewAsType(source, R.id.iv_action6, "field 'action6'", ImageView.class);
    target.tvAction6 = Utils.findRequiredViewAsType(source, R.id.tv_action6, "field 'tvAction6'", TextView.class);
  }

  @Override
  public void unbind() {
    WordPagerPhoneticFragment target = this.target;
    // unbind works only once; after the first call target is null, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be cleared after the reference is dropped.
    this.target = null;

    target.vpPager = null;
    target.animation_view = null;
    target.cpivProcess = null;
    target.action4 = null;
    target.tvAction4 = null;
    target.customSwitch = null;
    target.tvAction5 = null;
    target.action6 = null;
    target.tvAction6 = null;
  }
}
