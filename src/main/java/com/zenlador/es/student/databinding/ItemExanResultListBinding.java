/*
 * Binds the item_exan_result_list row layout and exposes its six views as fields: imageView29, the
 * RelativeLayout llItem, the text views tvBestIcon, tvPoint and tvTime, and the plain view
 * vItemLine. It declares no bindable variables, so callers fill these views directly through the
 * fields. Every static inflate and bind method passes the same layout resource to ViewDataBinding,
 * and the two-argument variants add the default component.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public abstract class ItemExanResultListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView29;

  @NonNull
  public final RelativeLayout llItem;

  @NonNull
  public final TextView tvBestIcon;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vItemLine;

  /**
   * Stores the views the subclass has already looked up; _localFieldCount tells the base class how
   * many observables it may track.
   */
  protected ItemExanResultListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView29, RelativeLayout llItem, TextView tvBestIcon, TextView tvPoint,
      TextView tvTime, View vItemLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView29 = imageView29;
    this.llItem = llItem;
    this.tvBestIcon = tvBestIcon;
    this.tvPoint = tvPoint;
    this.tvTime = tvTime;
    this.vItemLine = vItemLine;
  }

  @NonNull
  public static ItemExanResultListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the deprecated four-argument overload performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExanResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout params and the caller adds the
    // returned view.
    return ViewDataBinding.<ItemExanResultListBinding>inflateInternal(inflater, R.layout.item_exan_result_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExanResultListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component; no parent layout params are applied to the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExanResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExanResultListBinding>inflateInternal(inflater, R.layout.item_exan_result_list, null, false, component);
  }

  public static ItemExanResultListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExanResultListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_exan_result_list; any other layout fails here.
    return (ItemExanResultListBinding)bind(component, view, R.layout.item_exan_result_list);
  }
}
