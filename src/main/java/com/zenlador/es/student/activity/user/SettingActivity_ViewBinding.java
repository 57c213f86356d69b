/*
 * Butter Knife binder for SettingActivity: the constructor finds each layout view by id and
 * assigns it to the matching field, and unbind clears those fields and the target reference. The
 * one-argument constructor searches the window's decor view.
 */
package com.zenlador.es.student.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.LabelSwitch;
import com.zenlador.es.student.view.LabelText;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has that id or the view is not of the expected
    // type, and the quoted field name appears in that error message.
    target.ltEye = Utils.findRequiredViewAsType(source, R.id.lt_eye, "field 'ltEye'", LabelSwitch.class);
    target.ltClearCache = Utils.findRequiredViewAsType(source, R.id.lt_clear_cache, "field 'ltClearCache'", LabelText.class);
    target.ltCheckUpdate = Utils.findRequiredViewAsType(source, R.id.lt_check_update, "field 'ltCheckUpdate'", LabelText.class);
    target.ltTestDevice = Utils.findRequiredViewAsType(source, R.id.lt_test_device, "field 'ltTestDevice'", LabelText.class);
    target.ltPersonalAgreement = Utils.findRequiredViewAsType(source, R.id.lt_personal_agreement, "field 'ltPersonalAgreement'", LabelText.class);
    target.ltPersonalPower = Utils.findRequiredViewAsType(source, R.id.lt_personal_power, "field 'ltPersonalPower'", LabelText.class);
    target.tvLoginOut = Utils.findRequiredViewAsType(source, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ltEye = null;
    target.ltClearCache = null;
    target.ltCheckUpdate = null;
    target.ltTestDevice = null;
    target.ltPersonalAgreement = null;
    target.ltPersonalPower = null;
    target.tvLoginOut = null;
  }
}
