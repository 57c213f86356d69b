/*
 * Looks up the title bar, name field and submit button in the given root and sets them on
 * ChangeNameActivity. The button's view is also kept here so unbind can remove its click listener.
 * unbind may run only once.
 */
package com.zenlador.es.student.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

/**
 * Copies the layout's views into ChangeNameActivity's fields and connects the submit button to
 * onViewClicked.
 */
public class ChangeNameActivity_ViewBinding implements Unbinder {
  private ChangeNameActivity target;

  /**
   * Held apart from target.btnSubmit so the listener can still be removed after the activity's
   * field is nulled.
   */
  private View submitView;

  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    this.target = target;

    View view;
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TitleBar.class);
    target.teName = Utils.findRequiredViewAsType(source, R.id.te_name, "field 'teName'", EditText.class);
    // The message names both the field and the method, since a missing btn_submit breaks both;
    // castView then requires it to be a Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the
    // current one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.teName = null;
    target.btnSubmit = null;

    // Removing the listener drops its reference to the activity captured in the constructor.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
