/*
 * Declares the typed binding for the item_line_article_endv3 row: it holds six views that have ids
 * and five bindable variables (an item entity, a position string, two Boolean flags and a click
 * presenter). Callers obtain an instance through inflate or bind, then supply the variables
 * through the abstract setters, which a concrete subclass implements to mark its pending updates.
 * The shorter inflate and bind overloads fill in DataBindingUtil's default component before
 * delegating.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.error.presenter.ArticleLineWordEndPresenter;
import com.zenlador.es.student.entity.WordLineAtWEntity;

/**
 * The view fields are final and non-null, set once by the constructor from the views found in the
 * inflated layout.
 */
public abstract class ItemLineArticleEndv3Binding extends ViewDataBinding {
  @NonNull
  public final TextView atvScore;

  @NonNull
  public final ImageView imageView29;

  @NonNull
  public final ImageView imageView39;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final TextView tvTitle;

  /**
   * Variable state read by the getters; only subclass setters assign it.
   */
  @Bindable
  protected WordLineAtWEntity mItem;

  @Bindable
  protected String mPos;

  /**
   * Boxed Booleans, so next and isExpire can also be null, meaning not set, as well as true or
   * false.
   */
  @Bindable
  protected Boolean mNext;

  @Bindable
  protected Boolean mIsExpire;

  @Bindable
  protected ArticleLineWordEndPresenter mClick;

  /**
   * Views must be passed in the declared order, because each parameter is assigned to the field of
   * the same name.
   */
  protected ItemLineArticleEndv3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView atvScore, ImageView imageView29, ImageView imageView39, ConstraintLayout llItem,
      TextView textView65, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atvScore = atvScore;
    this.imageView29 = imageView29;
    this.imageView39 = imageView39;
    this.llItem = llItem;
    this.textView65 = textView65;
    this.tvTitle = tvTitle;
  }

  /**
   * Setters are abstract so the subclass decides which variables mark the binding dirty.
   */
  public abstract void setItem(@Nullable WordLineAtWEntity item);

  @Nullable
  public WordLineAtWEntity getItem() {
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

  public abstract void setClick(@Nullable ArticleLineWordEndPresenter click);

  @Nullable
  public ArticleLineWordEndPresenter getClick() {
    return mClick;
  }

  /**
   * Inflates with the default component; the row joins root only when attachToRoot is true.
   */
  @NonNull
  public static ItemLineArticleEndv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation against the fixed item_line_article_endv3 layout id.
   */
  @NonNull
  @Deprecated
  public static ItemLineArticleEndv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLineArticleEndv3Binding>inflateInternal(inflater, R.layout.item_line_article_endv3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLineArticleEndv3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLineArticleEndv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLineArticleEndv3Binding>inflateInternal(inflater, R.layout.item_line_article_endv3, null, false, component);
  }

  /**
   * Attaches to a view that is already inflated, using the default component.
   */
  public static ItemLineArticleEndv3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast requires the view to have come from item_line_article_endv3.
   */
  @Deprecated
  public static ItemLineArticleEndv3Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLineArticleEndv3Binding)bind(component, view, R.layout.item_line_article_endv3);
  }
}
