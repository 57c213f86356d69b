// Generated code from Butter Knife. Do not modify!
package com.zenlador.es.student.activity.phonegram;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PhonegramListActivity_ViewBinding implements Unbinder {
  private PhonegramListActivity target;

  @UiThread
  public PhonegramListActivity_ViewBinding(PhonegramListActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhonegramListActivity_ViewBinding(PhonegramListActivity target, View source) {
    this.target = target;

    // Each of the four lookups throws if its id is absent or the view has another type. The quoted
    // field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvMainTxt = Utils.findRequiredViewAsType(source, R.id.tv_main_txt, "field 'tvMainTxt'", TextView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhonegramListActivity target = this.target;
    // target doubles as the bound flag: null means already unbound, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.titleBar = null;
    target.tvMainTxt = null;
    target.rcvList = null;
    target.tvStart = null;
  }
}
