/*
 * Abstract binding for the item_class_report_v3 row that exposes its root LinearLayout and seven
 * bindable inputs: a StuListBean item, select and expiry flags, finish time, paper type, an index
 * string and a click Runnable. Each input has an abstract setter, which the concrete subclass
 * implements, and a getter that returns the stored field, possibly null. Every inflate and bind
 * factory ends in inflateInternal or bind with R.layout.item_class_report_v3, and fills in
 * DataBindingUtil's default component when none is passed.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public abstract class ItemClassReportV3Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout linearLayout12;

  protected ItemClassReportV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout linearLayout12) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once, from the view the subclass passes up, so it is the LinearLayout found in the
    // inflated layout.
    this.linearLayout12 = linearLayout12;
  }

  public abstract void setItem(@Nullable com.zenlador.es.student.bean.ClassReportBean.StuListBean Item);

  @Nullable
  public com.zenlador.es.student.bean.ClassReportBean.StuListBean getItem() {
    return mItem;
  }

  /**
   * Boxed so it can be null; the implementation unboxes null as false when it picks the background
   * and the visibilities.
   */
  public abstract void setSelect(@Nullable java.lang.Boolean Select);

  @Nullable
  public java.lang.Boolean getSelect() {
    return mSelect;
  }

  public abstract void setFinishTime(@Nullable java.lang.String FinishTime);

  @Nullable
  public java.lang.String getFinishTime() {
    return mFinishTime;
  }

  /**
   * Also nullable, and null counts as false, so the image view shown for expired, selected rows
   * stays hidden.
   */
  public abstract void setIsExpire(@Nullable java.lang.Boolean IsExpire);

  @Nullable
  public java.lang.Boolean getIsExpire() {
    return mIsExpire;
  }

  public abstract void setPaperType(@Nullable java.lang.String PaperType);

  @Nullable
  public java.lang.String getPaperType() {
    return mPaperType;
  }

  public abstract void setIndex(@Nullable java.lang.String Index);

  @Nullable
  public java.lang.String getIndex() {
    return mIndex;
  }

  /**
   * The subclass reads this when its image view is clicked and binds it to no view, so a new value
   * needs no view refresh.
   */
  public abstract void setClickLis(@Nullable java.lang.Runnable ClickLis);

  @Nullable
  public java.lang.Runnable getClickLis() {
    return mClickLis;
  }

  @Bindable
  @Nullable
  protected com.zenlador.es.student.bean.ClassReportBean.StuListBean mItem;
  @Bindable
  @Nullable
  protected java.lang.Boolean mSelect;
  @Bindable
  @Nullable
  protected java.lang.String mFinishTime;
  @Bindable
  @Nullable
  protected java.lang.Boolean mIsExpire;
  @Bindable
  @Nullable
  protected java.lang.String mPaperType;
  @Bindable
  @Nullable
  protected java.lang.String mIndex;
  @Bindable
  @Nullable
  protected Runnable mClickLis;

  /**
   * Inflates without a parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ItemClassReportV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemClassReportV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassReportV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemClassReportV3Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_class_report_v3, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ItemClassReportV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ItemClassReportV3Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_class_report_v3, root, attachToRoot, bindingComponent);
  }

  public static ItemClassReportV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassReportV3Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the binding lookup which class to build for the given view.
    return (ItemClassReportV3Binding)bind(bindingComponent, view, R.layout.item_class_report_v3);
  }
}
