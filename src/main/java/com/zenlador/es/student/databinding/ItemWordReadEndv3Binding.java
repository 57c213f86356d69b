/*
 * Abstract binding for the item_word_read_endv3 layout. It exposes eight views by field and holds
 * four bindable variables: an InfoBean item, a pos string, and the boxed Booleans next and
 * isExpire. Static factories inflate or bind that layout. Setters are left to the subclass, which
 * tracks changes and binds them, while the getters only return the stored fields.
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
import com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean;
import com.zenlador.es.student.view.AppTextView;

public abstract class ItemWordReadEndv3Binding extends ViewDataBinding {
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
  protected InfoBean mItem;

  @Bindable
  protected String mPos;

  /**
   * Boxed Boolean, so it may be null as well as true or false, and any code that unboxes it must
   * allow for that.
   */
  @Bindable
  protected Boolean mNext;

  @Bindable
  protected Boolean mIsExpire;

  /**
   * The subclass maps the views from the inflated layout and passes them in, so every final view
   * field is set before any binding runs.
   */
  protected ItemWordReadEndv3Binding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setItem(@Nullable InfoBean Item);

  @Nullable
  public InfoBean getItem() {
    return mItem;
  }

  public abstract void setPos(@Nullable String Pos);

  @Nullable
  public String getPos() {
    return mPos;
  }

  public abstract void setNext(@Nullable Boolean Next);

  @Nullable
  public Boolean getNext() {
    return mNext;
  }

  public abstract void setIsExpire(@Nullable Boolean IsExpire);

  @Nullable
  public Boolean getIsExpire() {
    return mIsExpire;
  }

  @NonNull
  public static ItemWordReadEndv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWordReadEndv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWordReadEndv3Binding>inflateInternal(inflater, R.layout.item_word_read_endv3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWordReadEndv3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller adds the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWordReadEndv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWordReadEndv3Binding>inflateInternal(inflater, R.layout.item_word_read_endv3, null, false, component);
  }

  public static ItemWordReadEndv3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWordReadEndv3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_word_read_endv3.
    return (ItemWordReadEndv3Binding)bind(component, view, R.layout.item_word_read_endv3);
  }
}
