/*
 * Writes three views from source into the fragment's fields. unbind works once: it clears target,
 * and a second call throws IllegalStateException.
 */
package com.zenlador.es.student.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;

/**
 * Looks up the fragment's views by id and assigns them to its fields. unbind releases them.
 */
public class HwErrEndFragment_ViewBinding implements Unbinder {
  private HwErrEndFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type, and the quoted field
   * name appears in the message.
   */
  public HwErrEndFragment_ViewBinding(HwErrEndFragment target, View source) {
    this.target = target;

    target.btnAgain = Utils.findRequiredViewAsType(source, R.id.btn_again, "field 'btnAgain'", TextView.class);
    target.btnEnd = Utils.findRequiredViewAsType(source, R.id.btn_again1, "field 'btnEnd'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HwErrEndFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAgain = null;
    target.btnEnd = null;
    target.rvList = null;
  }
}
