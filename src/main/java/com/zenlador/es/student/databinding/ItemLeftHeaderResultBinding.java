/*
 * Declares the typed binding for the item_left_header_result layout: it holds the views that have
 * ids, the variables the layout binds to, and static ways to inflate the layout or attach to an
 * existing view. The setters are abstract so that a concrete subclass decides which variables
 * cause a rebind. The two-argument inflate and one-argument bind overloads pass the default
 * binding component to their deprecated counterparts, which do the actual work.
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
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.entity.QuestionEntity;
import com.zenlador.es.student.entity.Trans49Bean;

/**
 * Subclasses must pass the view instances in constructor order and implement the four setters.
 */
public abstract class ItemLeftHeaderResultBinding extends ViewDataBinding {
  /**
   * Voice icon view; it is reached by its id rather than a binding tag.
   */
  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView textView106;

  /**
   * Backing fields for the getters; they are written only by the subclass setters.
   */
  @Bindable
  protected BaseWangActivity mAc;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected Trans49Bean mBean;

  @Bindable
  protected QuestionEntity mQs;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register.
   */
  protected ItemLeftHeaderResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivVoice, TextView textView106) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVoice = ivVoice;
    this.textView106 = textView106;
  }

  /**
   * Each abstract setter is paired with a plain getter that returns the last value stored by the
   * subclass.
   */
  public abstract void setAc(@Nullable BaseWangActivity ac);

  @Nullable
  public BaseWangActivity getAc() {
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

  /**
   * Inflates the layout using the default binding component and attaches it to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ItemLeftHeaderResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflation through inflateInternal with the fixed layout id; the result type is implied by the
   * generic argument.
   */
  @NonNull
  @Deprecated
  public static ItemLeftHeaderResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLeftHeaderResultBinding>inflateInternal(inflater, R.layout.item_left_header_result, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLeftHeaderResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLeftHeaderResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLeftHeaderResultBinding>inflateInternal(inflater, R.layout.item_left_header_result, null, false, component);
  }

  /**
   * Wraps an already inflated view; the view must come from item_left_header_result, because the
   * result is cast to this type.
   */
  public static ItemLeftHeaderResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLeftHeaderResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLeftHeaderResultBinding)bind(component, view, R.layout.item_left_header_result);
  }
}
