/*
 * Binds the four views of TestRecordActivity by id into its fields, with findRequiredViewAsType
 * failing when a view is missing or of the wrong type; unbind nulls those fields again.
 */
package com.zenlador.es.student.activity.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;

public class TestRecordActivity_ViewBinding implements Unbinder {
  private TestRecordActivity target;

  public TestRecordActivity_ViewBinding(TestRecordActivity target) {
    // Without an explicit source view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TestRecordActivity_ViewBinding(TestRecordActivity target, View source) {
    this.target = target;

    target.cpivProcess = Utils.findRequiredViewAsType(source, R.id.cpiv_process, "field 'cpivProcess'", ImageView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", ImageView.class);
    target.animationLayout = Utils.findRequiredViewAsType(source, R.id.animation_layout, "field 'animationLayout'", LinearLayout.class);
    target.tvRecordTxt = Utils.findRequiredViewAsType(source, R.id.tv_record_txt, "field 'tvRecordTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    TestRecordActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpivProcess = null;
    target.animationView = null;
    target.animationLayout = null;
    target.tvRecordTxt = null;
  }
}
