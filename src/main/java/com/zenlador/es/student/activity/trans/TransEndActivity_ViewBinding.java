/*
 * Binds the four views that TransEndActivity marks with @BindView by finding them in its layout by
 * id, and clears them again in unbind. The bindings must be made before the activity uses those
 * fields.
 */
package com.zenlador.es.student.activity.trans;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public class TransEndActivity_ViewBinding implements Unbinder {
  private TransEndActivity target;

  public TransEndActivity_ViewBinding(TransEndActivity target) {
    // Looks the views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TransEndActivity_ViewBinding(TransEndActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type, and the message names the
    // field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recList = Utils.findRequiredViewAsType(source, R.id.rec_list, "field 'recList'", RecyclerView.class);
    target.btnAgain = Utils.findRequiredView(source, R.id.btn_again, "field 'btnAgain'");
    target.layoutAgain = Utils.findRequiredView(source, R.id.layout_again, "field 'layoutAgain'");
  }

  @Override
  public void unbind() {
    TransEndActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recList = null;
    target.btnAgain = null;
    target.layoutAgain = null;
  }
}
