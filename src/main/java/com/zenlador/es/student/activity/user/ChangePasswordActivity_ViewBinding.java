/*
 * Binds ChangePasswordActivity's annotated view fields to the views with the matching ids, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view. ButterKnife's findRequiredViewAsType throws if an id is missing or has the wrong type, and
 * the message names the field.
 */
package com.zenlador.es.student.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TextEdit;
import com.zenlador.es.student.view.TitleBar;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TitleBar.class);
    target.tePhone = Utils.findRequiredViewAsType(source, R.id.te_phone, "field 'tePhone'", TextEdit.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tePassword = Utils.findRequiredViewAsType(source, R.id.te_password, "field 'tePassword'", TextEdit.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, and then each view field on the activity is nulled.
    this.target = null;

    target.mainTitle = null;
    target.tePhone = null;
    target.etCode = null;
    target.tePassword = null;
    target.btnSubmit = null;
    target.tvGetCode = null;
  }
}
