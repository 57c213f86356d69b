/*
 * Binds NoCardSettingActivity's title bar and its six clickable views to the activity's fields.
 * Every tap goes to onViewClicked(View), which decides by the view id. Each clickable view is also
 * kept in a field of its own so that unbind can later detach its listener. Each lookup fails at
 * bind time if its id is missing from the layout. unbind nulls the activity's fields and removes
 * all six listeners. A second call to unbind throws IllegalStateException.
 */
package com.zenlador.es.student.activity.card;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.LabelText;
import com.zenlador.es.student.view.TitleBar;

public class NoCardSettingActivity_ViewBinding implements Unbinder {
  private NoCardSettingActivity target;

  /**
   * These six view fields exist only so that unbind can reach the views whose listeners it must
   * remove.
   */
  private View changePhoneView;

  private View changePwView;

  private View changeNameView;

  private View clearCacheView;

  private View testDeviceView;

  private View exitView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set before this runs.
   */
  public NoCardSettingActivity_ViewBinding(NoCardSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoCardSettingActivity_ViewBinding(final NoCardSettingActivity target, View source) {
    this.target = target;

    View view;
    // The title bar is only bound and gets no click listener here, because its back action is set
    // in the activity's onInitView.
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TitleBar.class);
    // Each clickable view follows the same steps: find it, cast it to the field's type, store it
    // in the field, keep it for unbind, and attach a debounced listener that passes the tapped
    // view on.
    view = Utils.findRequiredView(source, R.id.lt_change_phone, "field 'ltChangePhone' and method 'onViewClicked'");
    target.ltChangePhone = Utils.castView(view, R.id.lt_change_phone, "field 'ltChangePhone'", LabelText.class);
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_change_pw, "field 'ltChangePw' and method 'onViewClicked'");
    target.ltChangePw = Utils.castView(view, R.id.lt_change_pw, "field 'ltChangePw'", LabelText.class);
    changePwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_change_name, "field 'ltChangeName' and method 'onViewClicked'");
    target.ltChangeName = Utils.castView(view, R.id.lt_change_name, "field 'ltChangeName'", LabelText.class);
    changeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_clear_cache, "field 'ltClearCache' and method 'onViewClicked'");
    target.ltClearCache = Utils.castView(view, R.id.lt_clear_cache, "field 'ltClearCache'", LabelText.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_test_device, "field 'ltTestDevice' and method 'onViewClicked'");
    target.ltTestDevice = Utils.castView(view, R.id.lt_test_device, "field 'ltTestDevice'", LabelText.class);
    testDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", TextView.class);
    exitView = view;
    // Exit is the last of the six clickable views. Like the others, it forwards the tapped view so
    // that onViewClicked can match R.id.exit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoCardSettingActivity target = this.target;
    // Because target is cleared on the next line, a repeated unbind call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.ltChangePhone = null;
    target.ltChangePw = null;
    target.ltChangeName = null;
    target.ltClearCache = null;
    target.ltTestDevice = null;
    target.exit = null;

    // The listeners capture target, so removing them stops these views from keeping the activity
    // reachable after unbinding.
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    changePwView.setOnClickListener(null);
    changePwView = null;
    changeNameView.setOnClickListener(null);
    changeNameView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    testDeviceView.setOnClickListener(null);
    testDeviceView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
