/*
 * Declares the typed view handles and bindable variables for the item_bind_bottom layout, plus
 * static factories that inflate or wrap that layout through the Android data binding library. A
 * subclass finds the views and passes them to the constructor, which only stores them. The setters
 * are abstract so the subclass can mark which views need refreshing, while the getters here return
 * the stored fields as they are. Callers get an instance from inflate or bind and then assign
 * variables; the views are written on the next rebind.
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
import com.zenlador.es.student.view.AppTextView;
import com.zenlador.es.student.view.MyConstraintLayout;

public abstract class ItemBindBottomBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final MyConstraintLayout myConstranit;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final AppTextView tvScore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view4;

  /**
   * Bindable variables, written only through the subclass setters; each may be null, and each
   * getter returns the same reference it holds.
   */
  @Bindable
  protected ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean mItem;

  @Bindable
  protected WordStatusEntity mStatus;

  /**
   * Kept as an ObservableInt rather than an int so that a later set on the same object refreshes
   * the view without another setHistory call.
   */
  @Bindable
  protected ObservableInt mHistory;

  @Bindable
  protected Integer mQsType;

  @Bindable
  protected String mIndex;

  /**
   * _localFieldCount is the number of observable slots the subclass watches, and every view
   * argument must already be resolved from the inflated layout.
   */
  protected ItemBindBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout9, MyConstraintLayout myConstranit, TextView textView63,
      TextView tvDesc, AppTextView tvScore, TextView tvTitle, View view4) {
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

  /**
   * root supplies the layout params and, only when attachToRoot is true, also becomes the parent
   * of the new view.
   */
  @NonNull
  public static ItemBindBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBindBottomBinding>inflateInternal(inflater, R.layout.item_bind_bottom, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null root and attachToRoot false, so the returned view has no parent
   * and no parent layout params.
   */
  @NonNull
  public static ItemBindBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBindBottomBinding>inflateInternal(inflater, R.layout.item_bind_bottom, null, false, component);
  }

  /**
   * Wraps a view that is already the root of item_bind_bottom instead of inflating a new one.
   */
  public static ItemBindBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBindBottomBinding)bind(component, view, R.layout.item_bind_bottom);
  }
}
