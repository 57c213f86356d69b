/*
 * Declares the view handles and four bindable variables of the item_read_article_endv3 layout: an
 * InfoParagraph item, a position string, and two Boolean flags named next and isExpire. The static
 * inflate overloads create the view tree from R.layout.item_read_article_endv3, and bind wraps an
 * existing root of it. Values reach the layout only through the abstract setters, which a concrete
 * subclass implements. The getters return what the protected fields hold, which starts as null in
 * this class.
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
import com.zenlador.es.student.bean.InfoParagraph;
import com.zenlador.es.student.view.AppTextView;

public abstract class ItemReadArticleEndv3Binding extends ViewDataBinding {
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

  @Bindable
  protected InfoParagraph mItem;

  /**
   * Position is held as a String, so a numeric index has to be converted before setPos.
   */
  @Bindable
  protected String mPos;

  /**
   * Boxed Boolean, so null is possible and is a separate state from false when read back through
   * getNext.
   */
  @Bindable
  protected Boolean mNext;

  /**
   * Boxed like mNext, so getIsExpire can return null as well as true or false.
   */
  @Bindable
  protected Boolean mIsExpire;

  /**
   * The subclass passes the located views in the same order as the fields. localFieldCount sizes
   * the slots for observable listeners.
   */
  protected ItemReadArticleEndv3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppTextView atvScore, ImageView imageView29, ImageView imageView39, ImageView ivItemReadAudio,
      RelativeLayout llItem, TextView textView65, TextView tvTitle, View vItemLine) {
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

  public abstract void setItem(@Nullable InfoParagraph item);

  @Nullable
  public InfoParagraph getItem() {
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

  @NonNull
  public static ItemReadArticleEndv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and hands off to the four-argument form, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadArticleEndv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReadArticleEndv3Binding>inflateInternal(inflater, R.layout.item_read_article_endv3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReadArticleEndv3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the caller adds the root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadArticleEndv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReadArticleEndv3Binding>inflateInternal(inflater, R.layout.item_read_article_endv3, null, false, component);
  }

  public static ItemReadArticleEndv3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReadArticleEndv3Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for this layout id to this type.
    return (ItemReadArticleEndv3Binding)bind(component, view, R.layout.item_read_article_endv3);
  }
}
