/*
 * Declares the binding type for layout pager_world_v3_write, with final references to its views,
 * four @Bindable fields (item, status, history and a WordWriteFgPresenter) and static factories.
 * The setters are abstract, so a subclass stores each value and schedules the rebind, while each
 * getter returns its field, which stays null until set. Every factory goes through ViewDataBinding
 * with the same layout id, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.presenter.WordWriteFgPresenter;
import com.zenlador.es.student.view.SelectWordTextView;
import com.zenlador.es.student.view.keyboard.VerifyEditText;

public abstract class PagerWorldV3WriteBinding extends ViewDataBinding {
  @NonNull
  public final VerifyEditText edInput;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ConstraintLayout layoutAll;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTishi;

  @NonNull
  public final SelectWordTextView tvTitleChina;

  /**
   * These fields are protected so a subclass's setters can assign them; the getters below return
   * them unchanged.
   */
  @Bindable
  protected ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean mItem;

  @Bindable
  protected WordStatusEntity mStatus;

  @Bindable
  protected ObservableInt mHistory;

  @Bindable
  protected WordWriteFgPresenter mView;

  /**
   * _localFieldCount is the number of watched observable slots, passed to ViewDataBinding; the
   * view arguments are stored exactly as given.
   */
  protected PagerWorldV3WriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerifyEditText edInput, Guideline guideline, Guideline guideline1, Guideline guideline3,
      Guideline guideline4, ConstraintLayout layoutAll, TextView textView62, TextView textView64,
      TextView textView66, TextView tvClean, TextView tvPage, TextView tvTishi,
      SelectWordTextView tvTitleChina) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edInput = edInput;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.layoutAll = layoutAll;
    this.textView62 = textView62;
    this.textView64 = textView64;
    this.textView66 = textView66;
    this.tvClean = tvClean;
    this.tvPage = tvPage;
    this.tvTishi = tvTishi;
    this.tvTitleChina = tvTitleChina;
  }

  /**
   * Abstract, so how setting a value marks views for update is decided by the subclass.
   */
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

  public abstract void setView(@Nullable WordWriteFgPresenter view);

  @Nullable
  public WordWriteFgPresenter getView() {
    return mView;
  }

  @NonNull
  public static PagerWorldV3WriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root, which may be
    // null, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerWorldV3WriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates pager_world_v3_write and binds it with the given component.
    return ViewDataBinding.<PagerWorldV3WriteBinding>inflateInternal(inflater, R.layout.pager_world_v3_write, root, attachToRoot, component);
  }

  @NonNull
  public static PagerWorldV3WriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerWorldV3WriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view comes back detached and without layout parameters
    // from a parent.
    return ViewDataBinding.<PagerWorldV3WriteBinding>inflateInternal(inflater, R.layout.pager_world_v3_write, null, false, component);
  }

  public static PagerWorldV3WriteBinding bind(@NonNull View view) {
    // Binds a view of this layout that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerWorldV3WriteBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by this layout id, and the result is cast to this type.
    return (PagerWorldV3WriteBinding)bind(component, view, R.layout.pager_world_v3_write);
  }
}
