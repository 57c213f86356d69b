/*
 * Finds the tab frame, four tab TextViews, four plain Views line1 to line4, the title bar, a label
 * and a settings image under a root view and stores them in the activity's fields. Clicks on all
 * four tabs go to the activity's single onViewClicked method. The tab views are also kept here so
 * unbind can detach their listeners after clearing the activity's fields; a second unbind throws.
 */
package com.zenlador.es.student.activity.exercise;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public class ArticleV3Activity_ViewBinding implements Unbinder {
  private ArticleV3Activity target;

  /**
   * Held only so unbind can remove the click listeners after the activity's own tab fields are
   * nulled.
   */
  private View tab1View;
  private View tab2View;
  private View tab3View;
  private View tab4View;


  @UiThread
  public ArticleV3Activity_ViewBinding(ArticleV3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleV3Activity_ViewBinding(final ArticleV3Activity target, View source) {
    this.target = target;
    target.tabContent = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'tabContent'", FrameLayout.class);

    // The view is fetched once as a plain View, so the same object serves both the cast into the
    // TextView field and the listener registration. The message names both the field and the
    // method if the id is missing.
    View view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tv_tab1' and method 'onViewClicked'");
    target.tv_tab1 = Utils.castView(view, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    tab1View = view;
    // DebouncingOnClickListener ignores further clicks until a posted re-enable runs on the main
    // thread. All four tabs share onViewClicked, which gets the tapped view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tv_tab2' and method 'onViewClicked'");
    target.tv_tab2 = Utils.castView(view, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tv_tab3' and method 'onViewClicked'");
    target.tv_tab3 = Utils.castView(view, R.id.tv_tab3, "field 'tv_tab3'", TextView.class);
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab4, "field 'tv_tab4' and method 'onViewClicked'");
    target.tv_tab4 = Utils.castView(view, R.id.tv_tab4, "field 'tv_tab4'", TextView.class);
    tab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tv_until = Utils.findRequiredViewAsType(source, R.id.tv_until, "field 'tv_until'", TextView.class);
    // settingBtn is bound to the view with id right_btn2, not an id matching its own name.
    target.settingBtn = Utils.findRequiredViewAsType(source, R.id.right_btn2, "field 'settingBtn'", ImageView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleV3Activity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tabContent = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
    target.tv_tab3 = null;
    target.tv_tab4 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.titleBar = null;
    target.tv_until = null;
    target.settingBtn=null;
    // Clearing each listener releases the anonymous listener that holds the activity; the tab
    // fields are non-null here because the constructor set them.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
    tab4View.setOnClickListener(null);
    tab4View = null;

  }
}
