/*
 * Binds the fragment's eight view fields by looking up each id in the given root view and casting
 * it to the field's type, failing when a view is missing or has the wrong type. unbind clears
 * those fields again.
 */
package com.zenlador.es.student.common.base.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlador.es.student.R;

public class BasePageListFragment_ViewBinding implements Unbinder {
  private BasePageListFragment target;

  /**
   * Each lookup passes the field's name so that a missing or mistyped view produces an error
   * naming that field.
   */
  public BasePageListFragment_ViewBinding(BasePageListFragment target, View source) {
    this.target = target;

    target.plmrv = Utils.findRequiredViewAsType(source, R.id.plmrv, "field 'plmrv'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvButton1Empty = Utils.findRequiredViewAsType(source, R.id.tv_button1_empty, "field 'tvButton1Empty'", TextView.class);
    target.tvButton2Empty = Utils.findRequiredViewAsType(source, R.id.tv_button2_empty, "field 'tvButton2Empty'", TextView.class);
    target.layoutEmptyButton = Utils.findRequiredViewAsType(source, R.id.layout_empty_button, "field 'layoutEmptyButton'", LinearLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BasePageListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the empty-state methods that check layoutEmpty return early.
    target.plmrv = null;
    target.smartRefresh = null;
    target.imageEmpty = null;
    target.tvEmpty = null;
    target.tvButton1Empty = null;
    target.tvButton2Empty = null;
    target.layoutEmptyButton = null;
    target.layoutEmpty = null;
  }
}
