/*
 * Connects AddStudentCardActivity's fields to the views in its layout and routes taps on the
 * btn_sub view to the activity's no-argument onViewClicked. The one-argument constructor uses the
 * window's decor view as the root for the lookups. Each required lookup fails at bind time if its
 * id is missing. unbind clears the fields and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.zenlador.es.student.activity.card;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public class AddStudentCardActivity_ViewBinding implements Unbinder {
  private AddStudentCardActivity target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  private View btnSubView;

  public AddStudentCardActivity_ViewBinding(AddStudentCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddStudentCardActivity_ViewBinding(final AddStudentCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sub, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_sub, "field 'btnLogin'", Button.class);
    btnSubView = view;
    // The debouncing listener makes a rapid second tap on the button not call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvExplain1 = Utils.findRequiredViewAsType(source, R.id.tv_explain_1, "field 'tvExplain1'", TextView.class);
    target.tvExplain2 = Utils.findRequiredViewAsType(source, R.id.tv_explain_2, "field 'tvExplain2'", TextView.class);
  }

  @Override
  public void unbind() {
    AddStudentCardActivity target = this.target;
    // Clearing target first makes any later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.titleBar = null;
    target.tvExplain1 = null;
    target.tvExplain2 = null;

    // The listener captures target, so removing it stops the view from keeping the activity
    // reachable.
    btnSubView.setOnClickListener(null);
    btnSubView = null;
  }
}
