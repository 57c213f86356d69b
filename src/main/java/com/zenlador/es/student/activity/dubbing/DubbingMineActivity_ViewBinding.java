/*
 * Binds the title bar, the pull-to-refresh container and the list of DubbingMineActivity to their
 * layout ids and nulls them in unbind; no listeners are attached.
 */
package com.zenlador.es.student.activity.dubbing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public class DubbingMineActivity_ViewBinding implements Unbinder {
   private DubbingMineActivity target;

   public DubbingMineActivity_ViewBinding(DubbingMineActivity target) {
      // Defaults the search root to the window's decor view, so the layout must already be set.
      this(target, target.getWindow().getDecorView());
   }

   public DubbingMineActivity_ViewBinding(DubbingMineActivity target, View source) {
      this.target = target;
      target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
      // The view under smart_refresh must be a SmartRefreshLayout or a subclass, or the type check
      // throws.
      target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
      target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
   }

   @Override
   public void unbind() {
      DubbingMineActivity target = this.target;
      // The field is nulled right after being read, so a repeated unbind fails at this check.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.titleBar = null;
      target.smartRefresh = null;
      target.rvList = null;
   }
}
