/*
 * Assigns six views of the report fragment, five TextViews and a RecyclerView, to its fields by id
 * when constructed. The target reference is the shared state: the constructor sets it, and unbind
 * checks it, nulls it and then nulls each field. A second unbind therefore throws
 * IllegalStateException.
 */
package com.zenlador.es.student.fragment.article;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;

public class ClassReportFragment_ViewBinding implements Unbinder {
  private ClassReportFragment target;

  /**
   * Each findRequiredViewAsType throws if its id is absent or the view has another type, naming
   * the field in the message.
   */
  @UiThread
  public ClassReportFragment_ViewBinding(ClassReportFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvCompleteIndex = Utils.findRequiredViewAsType(source, R.id.tv_complete_index, "field 'tvCompleteIndex'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTypeName = null;
    target.tvCompleteIndex = null;
    target.rvList = null;
  }
}
