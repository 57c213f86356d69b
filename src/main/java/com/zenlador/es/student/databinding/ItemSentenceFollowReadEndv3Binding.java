/*
 * Declares the view references and the four bindable values for the
 * item_sentence_follow_read_endv3 row. It also offers the static inflate and bind entry points
 * that return the concrete binding. The setters are abstract, so each value change goes through
 * the implementing class, which records it and refreshes the views; the getters just return the
 * last value set.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.view.AppTextView;

public abstract class ItemSentenceFollowReadEndv3Binding extends ViewDataBinding {
  /**
   * Score text view; its visibility follows isExpire when bound.
   */
  @NonNull
  public final AppTextView atvScore;

  @NonNull
  public final ImageView imageView29;

  @NonNull
  public final ImageView imageView39;

  @NonNull
  public final ImageView ivItemReadAudio;

  @NonNull
  public final RelativeLayout llItem;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vItemLine;

  /**
   * The row's question info; the title is taken from the first answer of its first item.
   */
  @Bindable
  protected ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean mItem;

  /**
   * Position label, kept as a string and written as text.
   */
  @Bindable
  protected String mPos;

  /**
   * Boxed flags may be null; a null value is treated as false when bound.
   */
  @Bindable
  protected Boolean mNext;

  @Bindable
  protected Boolean mIsExpire;

  /**
   * _localFieldCount is the number of observable fields the subclass listens to; the views are
   * stored once in final fields and never reassigned.
   */
  protected ItemSentenceFollowReadEndv3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppTextView atvScore, ImageView imageView29, ImageView imageView39,
      ImageView ivItemReadAudio, RelativeLayout llItem, TextView textView65, TextView tvTitle,
      View vItemLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atvScore = atvScore;
    this.imageView29 = imageView29;
    this.imageView39 = imageView39;
    this.ivItemReadAudio = ivItemReadAudio;
    this.llItem = llItem;
    this.textView65 = textView65;
    this.tvTitle = tvTitle;
    this.vItemLine = vItemLine;
  }

  public abstract void setItem(@Nullable ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item);

  /**
   * Returns null until setItem has been called.
   */
  @Nullable
  public ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean getItem() {
    return mItem;
  }

  public abstract void setPos(@Nullable String pos);

  @Nullable
  public String getPos() {
    return mPos;
  }

  public abstract void setNext(@Nullable Boolean next);

  @Nullable
  public Boolean getNext() {
    return mNext;
  }

  public abstract void setIsExpire(@Nullable Boolean isExpire);

  @Nullable
  public Boolean getIsExpire() {
    return mIsExpire;
  }

  /**
   * Uses the default binding component; attachToRoot behaves as in LayoutInflater.inflate.
   */
  @NonNull
  public static ItemSentenceFollowReadEndv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSentenceFollowReadEndv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSentenceFollowReadEndv3Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_sentence_follow_read_endv3, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static ItemSentenceFollowReadEndv3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSentenceFollowReadEndv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemSentenceFollowReadEndv3Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_sentence_follow_read_endv3, null, false, component);
  }

  /**
   * Binds a view already inflated from item_sentence_follow_read_endv3 instead of inflating a new
   * one.
   */
  public static ItemSentenceFollowReadEndv3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSentenceFollowReadEndv3Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSentenceFollowReadEndv3Binding)bind(component, view, R.layout.item_sentence_follow_read_endv3);
  }
}
