/*
 * Declares the item, pp and pos variables and the tvContext view of the item_tv_phon_ready layout,
 * with static inflate and bind entry points. The getters only return the stored fields. The
 * abstract setters are where a subclass stores a value and schedules a rebind, as
 * ItemTvPhonReadyBindingImpl does; in that subclass pos and the item fill tvContext, while pp
 * decides the text of a second view.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean;

public abstract class ItemTvPhonReadyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContext;

  @Bindable
  protected InfoBean mItem;

  /**
   * Boxed, so it can be null; the subclass unboxes it with safeUnbox, which turns null into 0.
   */
  @Bindable
  protected Integer mPp;

  /**
   * The subclass places this string in front of the first answer's content in tvContext.
   */
  @Bindable
  protected String mPos;

  protected ItemTvPhonReadyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContext) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass takes tvContext from index 1 of its mapped view array.
    this.tvContext = tvContext;
  }

  public abstract void setItem(@Nullable InfoBean Item);

  @Nullable
  public InfoBean getItem() {
    return mItem;
  }

  public abstract void setPp(@Nullable Integer Pp);

  @Nullable
  public Integer getPp() {
    return mPp;
  }

  public abstract void setPos(@Nullable String Pos);

  @Nullable
  public String getPos() {
    return mPos;
  }

  @NonNull
  public static ItemTvPhonReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTvPhonReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate form ends here or in the parentless variant, and both inflate
    // R.layout.item_tv_phon_ready.
    return ViewDataBinding.<ItemTvPhonReadyBinding>inflateInternal(inflater, R.layout.item_tv_phon_ready, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTvPhonReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTvPhonReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTvPhonReadyBinding>inflateInternal(inflater, R.layout.item_tv_phon_ready, null, false, component);
  }

  public static ItemTvPhonReadyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTvPhonReadyBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view from item_tv_phon_ready; the cast narrows the base bind result to this type.
    return (ItemTvPhonReadyBinding)bind(component, view, R.layout.item_tv_phon_ready);
  }
}
