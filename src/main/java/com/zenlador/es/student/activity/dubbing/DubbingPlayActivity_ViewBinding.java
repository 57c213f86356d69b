/*
 * Binds the list, the retry text view and its container for DubbingPlayActivity and releases them
 * in unbind. No clicks are wired here.
 */
package com.zenlador.es.student.activity.dubbing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;

public class DubbingPlayActivity_ViewBinding implements Unbinder {
   private DubbingPlayActivity target;

   public DubbingPlayActivity_ViewBinding(DubbingPlayActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   public DubbingPlayActivity_ViewBinding(DubbingPlayActivity target, View source) {
      this.target = target;
      target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
      // The view under btn_again must be a TextView or a subclass of it; any other type makes this
      // lookup throw.
      target.btn_again = Utils.findRequiredViewAsType(source, R.id.btn_again, "field 'btn_again'", TextView.class);
      target.layoutAgain = Utils.findRequiredViewAsType(source, R.id.layout_again, "field 'layoutAgain'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      DubbingPlayActivity target = this.target;
      // Throws if unbind runs twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.rvList = null;
      target.btn_again = null;
      target.layoutAgain = null;
   }
}
