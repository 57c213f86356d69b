/*
 * Declares the views and bindable values of the item_bind_bottom1 row layout, and the static ways
 * to obtain a binding for it. A layout-specific subclass supplies the setters and the view-update
 * logic. This class only holds the view references handed to its constructor and the current
 * values its getters return. inflate builds a new view tree from the layout, while bind wraps a
 * view tree that was already inflated from it. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.view.MyConstraintLayout;

public abstract class ItemBindBottom1Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final MyConstraintLayout myConstranit;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view4;

  /**
   * The subclass setters write these five fields. The getters return them directly, so they show
   * the last value set even before the views are rebound.
   */
  @Bindable
  protected ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean mItem;

  @Bindable
  protected WordStatusEntity mStatus;

  @Bindable
  protected ObservableInt mHistory;

  @Bindable
  protected Integer mQsType;

  @Bindable
  protected String mIndex;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for listener
   * registration.
   */
  protected ItemBindBottom1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout9, MyConstraintLayout myConstranit, TextView textView63,
      TextView tvDesc, TextView tvScore, TextView tvTitle, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout9 = linearLayout9;
    this.myConstranit = myConstranit;
    this.textView63 = textView63;
    this.tvDesc = tvDesc;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
    this.view4 = view4;
  }

  public abstract void setItem(@Nullable ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item);

  @Nullable
  public ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean getItem() {
    return mItem;
  }

  public abstract void setStatus(@Nullable WordStatusEntity status);

  @Nullable
  public WordStatusEntity getStatus() {
    return mStatus;
  }

  public abstract void setHistory(@Nullable ObservableInt history);

  @Nullable
  public ObservableInt getHistory() {
    return mHistory;
  }

  public abstract void setQsType(@Nullable Integer qsType);

  @Nullable
  public Integer getQsType() {
    return mQsType;
  }

  public abstract void setIndex(@Nullable String index);

  @Nullable
  public String getIndex() {
    return mIndex;
  }

  @NonNull
  public static ItemBindBottom1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. As with LayoutInflater, attachToRoot decides whether the new
    // tree is added to root or only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindBottom1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_bind_bottom1 and returns the binding tied to its
    // root, typed as this class.
    return ViewDataBinding.<ItemBindBottom1Binding>inflateInternal(inflater, R.layout.item_bind_bottom1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindBottom1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindBottom1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemBindBottom1Binding>inflateInternal(inflater, R.layout.item_bind_bottom1, null, false, component);
  }

  public static ItemBindBottom1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindBottom1Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the lookup yields this layout's binding, and the result is cast
    // to this type.
    return (ItemBindBottom1Binding)bind(component, view, R.layout.item_bind_bottom1);
  }
}
