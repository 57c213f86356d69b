/*
 * Each lookup throws when the id is missing or the view has another type, so the fragment's layout
 * must contain all three ids. After unbind, the fragment's three view fields are null.
 */
package com.zenlador.es.student.fragment.trans;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;

/**
 * Looks up the fragment's views by id and assigns them to its fields. unbind releases them.
 */
public class TransEndV3Fragment_ViewBinding implements Unbinder {
  private TransEndV3Fragment target;

  public TransEndV3Fragment_ViewBinding(TransEndV3Fragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.layoutAgain = Utils.findRequiredViewAsType(source, R.id.layout_again, "field 'layoutAgain'", LinearLayout.class);
    target.btnAgain = Utils.findRequiredViewAsType(source, R.id.btn_again, "field 'btnAgain'", TextView.class);
  }

  @Override
  public void unbind() {
    TransEndV3Fragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views.
    target.rvList = null;
    target.layoutAgain = null;
    target.btnAgain = null;
  }
}
