/*
 * Binds the item_left_header layout, exposing an image view and three text views as fields. It
 * also holds four bindable variables: a TransPagerDetailActivity as ac, an Integer position, a
 * Trans49Bean bean and a QuestionEntity qs. Each getter returns its stored field and may return
 * null before the matching setter is called, and every setter is abstract and left to a subclass.
 * Instances come from the static inflate or bind methods, and each of them passes the
 * item_left_header layout resource to ViewDataBinding.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransPagerDetailActivity;
import com.zenlador.es.student.entity.QuestionEntity;
import com.zenlador.es.student.entity.Trans49Bean;

public abstract class ItemLeftHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView51;

  @NonNull
  public final TextView textView104;

  @NonNull
  public final TextView textView105;

  @NonNull
  public final TextView textView106;

  @Bindable
  protected TransPagerDetailActivity mAc;

  /**
   * Boxed, so it is null until setPosition is called; unboxing it without a check would throw.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected Trans49Bean mBean;

  @Bindable
  protected QuestionEntity mQs;

  /**
   * Assigns the views the subclass looked up; _localFieldCount tells the base class how many
   * observables it may track.
   */
  protected ItemLeftHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView51, TextView textView104, TextView textView105, TextView textView106) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView51 = imageView51;
    this.textView104 = textView104;
    this.textView105 = textView105;
    this.textView106 = textView106;
  }

  public abstract void setAc(@Nullable TransPagerDetailActivity ac);

  @Nullable
  public TransPagerDetailActivity getAc() {
    return mAc;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setBean(@Nullable Trans49Bean bean);

  @Nullable
  public Trans49Bean getBean() {
    return mBean;
  }

  public abstract void setQs(@Nullable QuestionEntity qs);

  @Nullable
  public QuestionEntity getQs() {
    return mQs;
  }

  @NonNull
  public static ItemLeftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLeftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or only takes its layout params.
    return ViewDataBinding.<ItemLeftHeaderBinding>inflateInternal(inflater, R.layout.item_left_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLeftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLeftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached.
    return ViewDataBinding.<ItemLeftHeaderBinding>inflateInternal(inflater, R.layout.item_left_header, null, false, component);
  }

  public static ItemLeftHeaderBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLeftHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_left_header; a view from another layout
    // fails here.
    return (ItemLeftHeaderBinding)bind(component, view, R.layout.item_left_header);
  }
}
