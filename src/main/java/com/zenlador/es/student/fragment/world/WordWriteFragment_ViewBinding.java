/*
 * Binds each view field of WordWriteFragment to the view with its id in the given root, and unbind
 * sets every field back to null. The required-view lookups throw when an id is missing, or when a
 * view does not match the expected type for the typed lookups.
 */
package com.zenlador.es.student.fragment.world;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.keyboard.SafeKeyBoard;
import com.zenlador.es.student.view.wlv.WaveLineView;

public class WordWriteFragment_ViewBinding implements Unbinder {
  private WordWriteFragment target;

  /**
   * Stores the target so that unbind can clear it; each field is assigned once, in declaration
   * order.
   */
  public WordWriteFragment_ViewBinding(WordWriteFragment target, View source) {
    this.target = target;

    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager2.class);
    target.action1 = Utils.findRequiredViewAsType(source, R.id.action_1, "field 'action1'", ImageView.class);
    target.action2 = Utils.findRequiredViewAsType(source, R.id.action_2, "field 'action2'", ImageView.class);
    target.action4 = Utils.findRequiredViewAsType(source, R.id.action_4, "field 'action4'", ImageView.class);
    target.action5 = Utils.findRequiredViewAsType(source, R.id.action_5, "field 'action5'", ImageView.class);
    target.action3 = Utils.findRequiredViewAsType(source, R.id.action_3, "field 'action3'", CircleProgressImageView.class);
    // tvAction3, layout_tab, layout_action and action_stop are looked up as plain View, so no type
    // check is made for them.
    target.tvAction3 = Utils.findRequiredView(source, R.id.textView56, "field 'tvAction3'");
    target.skb = Utils.findRequiredViewAsType(source, R.id.skb, "field 'skb'", SafeKeyBoard.class);
    target.layout_tab = Utils.findRequiredView(source, R.id.layout_tab, "field 'layout_tab'");
    target.v_tab_act = Utils.findRequiredViewAsType(source, R.id.v_tab_act, "field 'v_tab_act'", TextView.class);
    target.v_tab_symbol = Utils.findRequiredViewAsType(source, R.id.v_tab_symbol, "field 'v_tab_symbol'", TextView.class);
    target.layout_action = Utils.findRequiredView(source, R.id.layout_action, "field 'layout_action'");
    target.tv_record_txt = Utils.findRequiredViewAsType(source, R.id.tv_record_txt, "field 'tv_record_txt'", TextView.class);
    target.animation_view = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'animation_view'", WaveLineView.class);
    target.action_stop = Utils.findRequiredView(source, R.id.action_stop, "field 'action_stop'");
    target.iv_keyboard_show = Utils.findRequiredViewAsType(source, R.id.iv_keyboard_show, "field 'iv_keyboard_show'", ImageView.class);
  }

  @Override
  public void unbind() {
    WordWriteFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPager = null;
    target.action1 = null;
    target.action2 = null;
    target.action4 = null;
    target.action5 = null;
    target.action3 = null;
    target.tvAction3 = null;
    target.skb = null;
    target.layout_tab = null;
    target.v_tab_act = null;
    target.v_tab_symbol = null;
    target.layout_action = null;
    target.tv_record_txt = null;
    target.animation_view = null;
    target.action_stop = null;
    target.iv_keyboard_show = null;
  }
}
