package com.zenlador.es.student.activity.card;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.LabelText;
import com.zenlador.es.student.view.TitleBar;

/**
 * Copies the layout's views into NoCardSettingActivity's fields; each row and the exit text go to
 * onViewClicked.
 */
public class NoCardSettingActivity_ViewBinding implements Unbinder {
  private NoCardSettingActivity target;

  private View viewLtChangePhone;
  private View viewLtChangePw;
  private View viewLtChangeName;
  private View viewLtClearCache;
  private View viewLtTestDevice;
  private View viewExit;

  public NoCardSettingActivity_ViewBinding(NoCardSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoCardSettingActivity_ViewBinding(final NoCardSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.lt_change_phone, "field 'ltChangePhone' and method 'onViewClicked'");
    target.ltChangePhone = Utils.castView(view, R.id.lt_change_phone, "field 'ltChangePhone'", LabelText.class);
    viewLtChangePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_change_pw, "field 'ltChangePw' and method 'onViewClicked'");
    target.ltChangePw = Utils.castView(view, R.id.lt_change_pw, "field 'ltChangePw'", LabelText.class);
    viewLtChangePw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_change_name, "field 'ltChangeName' and method 'onViewClicked'");
    target.ltChangeName = Utils.castView(view, R.id.lt_change_name, "field 'ltChangeName'", LabelText.class);
    viewLtChangeName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_clear_cache, "field 'ltClearCache' and method 'onViewClicked'");
    target.ltClearCache = Utils.castView(view, R.id.lt_clear_cache, "field 'ltClearCache'", LabelText.class);
    viewLtClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_test_device, "field 'ltTestDevice' and method 'onViewClicked'");
    target.ltTestDevice = Utils.castView(view, R.id.lt_test_device, "field 'ltTestDevice'", LabelText.class);
    viewLtTestDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", TextView.class);
    viewExit = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.ltChangePhone = null;
    target.ltChangePw = null;
    target.ltChangeName = null;
    target.ltClearCache = null;
    target.ltTestDevice = null;
    target.exit = null;

    viewLtChangePhone.setOnClickListener(null);
    viewLtChangePhone = null;
    viewLtChangePw.setOnClickListener(null);
    viewLtChangePw = null;
    viewLtChangeName.setOnClickListener(null);
    viewLtChangeName = null;
    viewLtClearCache.setOnClickListener(null);
    viewLtClearCache = null;
    viewLtTestDevice.setOnClickListener(null);
    viewLtTestDevice = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
