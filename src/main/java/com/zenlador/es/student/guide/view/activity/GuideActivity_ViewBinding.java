/*
 * Binds GuideActivity's banner and skip views to its fields and routes debounced skip clicks to
 * onViewClicked; unbind nulls the fields and detaches the listener.
 */
package com.zenlador.es.student.guide.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.zenlador.es.student.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * The skip view is kept here so unbind can remove its click listener.
   */
  private View view7f080751;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mXbPageBanner = Utils.findRequiredViewAsType(source, R.id.xb_guide_page_banner, "field 'mXbPageBanner'", XBanner.class);
    // Required lookups throw if the id is missing; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_guide_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.tv_guide_skip, "field 'mTvSkip'", TextView.class);
    view7f080751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXbPageBanner = null;
    target.mTvSkip = null;

    view7f080751.setOnClickListener(null);
    view7f080751 = null;
  }
}
