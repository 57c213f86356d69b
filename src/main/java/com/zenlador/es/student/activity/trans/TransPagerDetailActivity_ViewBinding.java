/*
 * Binds the six ButterKnife-annotated view fields of TransPagerDetailActivity to their layout
 * views by id, and sets them back to null on unbind.
 */
package com.zenlador.es.student.activity.trans;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.CustomImageView;
import com.zenlador.es.student.view.TitleBar;

public class TransPagerDetailActivity_ViewBinding implements Unbinder {
  private TransPagerDetailActivity target;

  public TransPagerDetailActivity_ViewBinding(TransPagerDetailActivity target) {
    // Views are looked up in the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public TransPagerDetailActivity_ViewBinding(TransPagerDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // expected type.
    target.vp2Context = Utils.findRequiredViewAsType(source, R.id.vp2_context, "field 'vp2Context'", ViewPager2.class);
    target.cpivPlay = Utils.findRequiredViewAsType(source, R.id.action_2, "field 'cpivPlay'", CustomImageView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    TransPagerDetailActivity target = this.target;
    // unbind may run only once: the target reference is cleared before the fields, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp2Context = null;
    target.cpivPlay = null;
    target.tvExplain = null;
    target.ivNext = null;
    target.progressBar = null;
    target.title_bar = null;
  }
}
