/*
 * Looks up the title bar, count text, list and answer button of HomeWordReadyActivity under one
 * root view and stores them in its fields; unbind nulls them in the same order.
 */
package com.zenlador.es.student.activity.homework;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

/**
 * Binds the views of HomeWordReadyActivity. No base binding is involved, so unbind clears only
 * these fields.
 */
public class HomeWordReadyActivity_ViewBinding implements Unbinder {
  private HomeWordReadyActivity target;

  @UiThread
  public HomeWordReadyActivity_ViewBinding(HomeWordReadyActivity target) {
    // Uses the window decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWordReadyActivity_ViewBinding(HomeWordReadyActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.recList = Utils.findRequiredViewAsType(source, R.id.rec_list, "field 'recList'", RecyclerView.class);
    target.btnAnswer1 = Utils.findRequiredViewAsType(source, R.id.btn_answer1, "field 'btnAnswer1'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWordReadyActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so that the guard above sees the cleared state on any
    // later call.
    this.target = null;

    target.titleBar = null;
    target.tvNum = null;
    target.recList = null;
    target.btnAnswer1 = null;
  }
}
