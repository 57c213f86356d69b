/*
 * Connects ExamSHItemFragment to its layout: the constructor finds the required content
 * LinearLayout in the given root view, and unbind clears that reference.
 */
package com.zenlador.es.student.fragment.homework;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;

public class ExamSHItemFragment_ViewBinding implements Unbinder {
  private ExamSHItemFragment target;

  @UiThread
  public ExamSHItemFragment_ViewBinding(ExamSHItemFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks this id or the view found is not a LinearLayout.
    target.contentLinearLayout = Utils.findRequiredViewAsType(source, R.id.exam_sh_type_item_linearLayout, "field 'contentLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamSHItemFragment target = this.target;
    // A second unbind throws, because target was already nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLinearLayout = null;
  }
}
