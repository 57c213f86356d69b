/*
 * Fills seven view fields of DubbingLookActivity from its layout and clears them again in unbind.
 * No click listeners are set, so unbind has nothing to detach besides the fields.
 */
package com.zenlador.es.student.activity.dubbing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;

public class DubbingLookActivity_ViewBinding implements Unbinder {
   /**
    * Non-null between construction and unbind; null afterwards marks the binding as cleared.
    */
   private DubbingLookActivity target;

   public DubbingLookActivity_ViewBinding(DubbingLookActivity target) {
      // Searches the whole decor view, so the activity's layout must already be set.
      this(target, target.getWindow().getDecorView());
   }

   public DubbingLookActivity_ViewBinding(DubbingLookActivity target, View source) {
      this.target = target;
      // Each lookup throws if its id is absent or holds the wrong view type, so construction never
      // leaves one of these fields null.
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.layoutNoVoide = Utils.findRequiredViewAsType(source, R.id.layout_no_voide, "field 'layoutNoVoide'", LinearLayout.class);
      target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
      target.btnAgain = Utils.findRequiredViewAsType(source, R.id.btn_again, "field 'btnAgain'", TextView.class);
      // Field and id names differ here and on the tvTime line: imHeader reads id tv_header, which
      // must hold an ImageView, and tvTime reads tv_area.
      target.imHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'imHeader'", ImageView.class);
      target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvTime'", TextView.class);
   }

   @Override
   public void unbind() {
      DubbingLookActivity target = this.target;
      // A second unbind throws here instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tvTitle = null;
      target.layoutNoVoide = null;
      target.rvList = null;
      target.btnAgain = null;
      target.imHeader = null;
      target.tvName = null;
      target.tvTime = null;
   }
}
