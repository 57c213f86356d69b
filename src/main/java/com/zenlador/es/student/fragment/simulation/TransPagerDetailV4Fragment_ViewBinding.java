/*
 * ButterKnife binder for TransPagerDetailV4Fragment. The constructor looks up each @BindView id in
 * the given root view and assigns the typed view to the matching public field. unbind clears the
 * stored target and sets all six view fields back to null, so the fragment stops holding the views
 * once the binding is released.
 */
package com.zenlador.es.student.fragment.simulation;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.CustomImageView;
import com.zenlador.es.student.view.TitleBar;

public class TransPagerDetailV4Fragment_ViewBinding implements Unbinder {
  private TransPagerDetailV4Fragment target;

  public TransPagerDetailV4Fragment_ViewBinding(TransPagerDetailV4Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.vp2Context = Utils.findRequiredViewAsType(source, R.id.vp2_context, "field 'vp2Context'", ViewPager2.class);
    target.cpivPlay = Utils.findRequiredViewAsType(source, R.id.action_2, "field 'cpivPlay'", CustomImageView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    TransPagerDetailV4Fragment target = this.target;
    // A second unbind call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the fragment no longer references the destroyed view
    // hierarchy.
    target.vp2Context = null;
    target.cpivPlay = null;
    target.tvExplain = null;
    target.ivNext = null;
    target.progressBar = null;
    target.title_bar = null;
  }
}
