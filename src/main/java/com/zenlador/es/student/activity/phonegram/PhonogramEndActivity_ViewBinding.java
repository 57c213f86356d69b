// Generated code from Butter Knife. Do not modify!
package com.zenlador.es.student.activity.phonegram;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the end page's title bar and result list by id and clears both on unbind. Because target
 * is set to null on unbind, the binding works only once.
 */
public class PhonogramEndActivity_ViewBinding implements Unbinder {
  private PhonogramEndActivity target;

  @UiThread
  public PhonogramEndActivity_ViewBinding(PhonogramEndActivity target) {
    // Uses the whole window's decor view as the lookup root, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhonogramEndActivity_ViewBinding(PhonogramEndActivity target, View source) {
    this.target = target;

    // The title bar and list lookups both throw when the id is missing or the type does not match,
    // so the end layout needs both ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhonogramEndActivity target = this.target;
    // Guards against a double unbind: the first call nulls target and a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rcvList = null;
  }
}
