/*
 * Binds RegisterActivity's eight view fields to views found by id under a root view and clears
 * them again on unbind. Each lookup throws if the id is missing or the view has another type, and
 * the string names the field in that message.
 */
package com.zenlador.es.student.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TextEdit;
import com.zenlador.es.student.view.TitleBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TitleBar.class);
    target.tePhone = Utils.findRequiredViewAsType(source, R.id.te_phone, "field 'tePhone'", TextEdit.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tePassword = Utils.findRequiredViewAsType(source, R.id.te_password, "field 'tePassword'", TextEdit.class);
    target.teRepeadPd = Utils.findRequiredViewAsType(source, R.id.te_repead_pd, "field 'teRepeadPd'", TextEdit.class);
    target.teStudentName = Utils.findRequiredViewAsType(source, R.id.te_student_name, "field 'teStudentName'", TextEdit.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws because the first set target to null; nulling the fields drops the
    // activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.tePhone = null;
    target.etCode = null;
    target.tePassword = null;
    target.teRepeadPd = null;
    target.teStudentName = null;
    target.btnSubmit = null;
    target.tvGetCode = null;
  }
}
