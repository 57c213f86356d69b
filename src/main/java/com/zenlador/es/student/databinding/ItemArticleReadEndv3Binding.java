/*
 * Declares the views of the item_article_read_endv3 layout and four bindable variables for a
 * concrete subclass to bind: an InfoBean item, a String pos, and two Boolean values, next and
 * isExpire. The static inflate and bind methods create or attach instances against
 * R.layout.item_article_read_endv3, using the default binding component unless one is passed.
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
import com.zenlador.es.student.view.AppTextView;

public abstract class ItemArticleReadEndv3Binding extends ViewDataBinding {

  @NonNull
  public final com.zenlador.es.student.view.AppTextView atvScore;

  @NonNull
  public final android.widget.ImageView imageView29;

  @NonNull
  public final android.widget.ImageView imageView39;

  @NonNull
  public final android.widget.ImageView ivItemReadAudio;

  @NonNull
  public final android.widget.RelativeLayout llItem;

  @NonNull
  public final android.widget.TextView textView65;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.view.View vItemLine;

  /**
   * Set through the abstract setItem and returned as-is by getItem, so it stays null until a value
   * is set.
   */
  @Bindable
  protected com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean mItem;

  @Bindable
  protected java.lang.String mPos;

  /**
   * The type is boxed Boolean rather than boolean, so this and mIsExpire can hold null as well as
   * true or false, and getNext may return null.
   */
  @Bindable
  protected java.lang.Boolean mNext;

  @Bindable
  protected java.lang.Boolean mIsExpire;

  /**
   * The subclass picks each view from its mapped bindings and must pass them in this parameter
   * order; _localFieldCount is the number of observable slots it watches.
   */
  protected ItemArticleReadEndv3Binding(Object _bindingComponent, View _root,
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

  public abstract void setItem(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean Item);

  @Nullable
  public com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean getItem() {
    return mItem;
  }

  /**
   * pos is held as a String, not a number; any formatting of a position is up to the caller.
   */
  public abstract void setPos(@Nullable java.lang.String Pos);

  @Nullable
  public java.lang.String getPos() {
    return mPos;
  }

  public abstract void setNext(@Nullable java.lang.Boolean Next);

  @Nullable
  public java.lang.Boolean getNext() {
    return mNext;
  }

  public abstract void setIsExpire(@Nullable java.lang.Boolean IsExpire);

  @Nullable
  public java.lang.Boolean getIsExpire() {
    return mIsExpire;
  }

  @NonNull
  public static ItemArticleReadEndv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleReadEndv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemArticleReadEndv3Binding>inflateInternal(inflater, R.layout.item_article_read_endv3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleReadEndv3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleReadEndv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root is not attached to any ViewGroup.
    return ViewDataBinding.<ItemArticleReadEndv3Binding>inflateInternal(inflater, R.layout.item_article_read_endv3, null, false, component);
  }

  public static ItemArticleReadEndv3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleReadEndv3Binding bind(@NonNull View view, @Nullable Object component) {
    // The result of the inherited bind is cast to this type, with this layout's id passed in.
    return (ItemArticleReadEndv3Binding)bind(component, view, R.layout.item_article_read_endv3);
  }
}
