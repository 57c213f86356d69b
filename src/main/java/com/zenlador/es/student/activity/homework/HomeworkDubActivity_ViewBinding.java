// Generated code from Butter Knife. Do not modify!
package com.zenlador.es.student.activity.homework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds HomeworkDubActivity on top of the base binding, which handles the field declared for
 * HomeworkDubBaseActivity.
 */
public class HomeworkDubActivity_ViewBinding extends HomeworkDubBaseActivity_ViewBinding {
  private HomeworkDubActivity target;

  @UiThread
  public HomeworkDubActivity_ViewBinding(HomeworkDubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkDubActivity_ViewBinding(HomeworkDubActivity target, View source) {
    // The base constructor runs first and already sets titleBar. The lookup below finds the same
    // id again and assigns the same view.
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // btn_again is looked up as a TextView, so the view with that id must be a TextView or a
    // subclass of it.
    target.btn_again = Utils.findRequiredViewAsType(source, R.id.btn_again, "field 'btn_again'", TextView.class);
    target.layoutAgain = Utils.findRequiredViewAsType(source, R.id.layout_again, "field 'layoutAgain'", LinearLayout.class);
  }

  /**
   * Own fields are cleared first, then super.unbind nulls titleBar again. A second call throws
   * here before reaching the base.
   */
  @Override
  public void unbind() {
    HomeworkDubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvList = null;
    target.btn_again = null;
    target.layoutAgain = null;

    super.unbind();
  }
}
