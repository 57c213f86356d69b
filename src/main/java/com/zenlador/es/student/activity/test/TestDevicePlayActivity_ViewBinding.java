/*
 * Connects TestDevicePlayActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and routes yes and no clicks to onViewClicked through
 * debouncing listeners. It keeps its own references to the two clickable views, so unbind can
 * remove their listeners after nulling the activity fields. Construction fails if any listed id is
 * missing or has the wrong view type.
 */
package com.zenlador.es.student.activity.test;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.CircleProgressImageView1;
import com.zenlador.es.student.view.TitleBar;

public class TestDevicePlayActivity_ViewBinding implements Unbinder {
  private TestDevicePlayActivity target;

  private View tvYesView;

  private View tvNoView;

  public TestDevicePlayActivity_ViewBinding(TestDevicePlayActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TestDevicePlayActivity_ViewBinding(final TestDevicePlayActivity target, View source) {
    this.target = target;

    View view;
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TitleBar.class);
    target.cpivPlay = Utils.findRequiredViewAsType(source, R.id.action_2, "field 'cpivPlay'", CircleProgressImageView1.class);
    // tv_yes is both a field and a click target. The view is found once, cast for the field, and
    // kept in tvYesView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onViewClicked'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", AppCompatButton.class);
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onViewClicked'");
    target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", AppCompatButton.class);
    tvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", LinearLayout.class);
    target.layoutPlayEnd = Utils.findRequiredViewAsType(source, R.id.layout_play_end, "field 'layoutPlayEnd'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TestDevicePlayActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.cpivPlay = null;
    target.tvYes = null;
    target.tvNo = null;
    target.layoutPlay = null;
    target.layoutPlayEnd = null;

    // Removing the listeners drops their captured reference to the activity.
    tvYesView.setOnClickListener(null);
    tvYesView = null;
    tvNoView.setOnClickListener(null);
    tvNoView = null;
  }
}
