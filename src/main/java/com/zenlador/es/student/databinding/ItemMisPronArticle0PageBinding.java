/*
 * Declares the typed binding for the item_mis_pron_article0_page layout: it exposes an image, an
 * empty-state container and three text views that have ids, along with a single MisPronBean item
 * variable. Instances come from the inflate overloads, which inflate the layout, or from bind,
 * which wraps a view that already exists. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones.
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
import com.zenlador.es.student.bean.MisPronBean;

/**
 * A subclass supplies setItem and receives the five views through the constructor.
 */
public abstract class ItemMisPronArticle0PageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView47;

  /**
   * Container view of the layout's empty-state area, held like the other views as a non-null final
   * reference.
   */
  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView97;

  @NonNull
  public final TextView textView98;

  /**
   * The last item passed to setItem, returned unchanged by getItem.
   */
  @Bindable
  protected MisPronBean mItem;

  /**
   * Arguments are assigned in the same order to the matching fields; the local field count is
   * passed on to the base class.
   */
  protected ItemMisPronArticle0PageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView47, ConstraintLayout layoutEmpty, TextView textView100,
      TextView textView97, TextView textView98) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView47 = imageView47;
    this.layoutEmpty = layoutEmpty;
    this.textView100 = textView100;
    this.textView97 = textView97;
    this.textView98 = textView98;
  }

  /**
   * The subclass implements this to store the item and schedule any view updates.
   */
  public abstract void setItem(@Nullable MisPronBean item);

  @Nullable
  public MisPronBean getItem() {
    return mItem;
  }

  /**
   * Default-component overload; attachment to root depends on attachToRoot.
   */
  @NonNull
  public static ItemMisPronArticle0PageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMisPronArticle0PageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMisPronArticle0PageBinding>inflateInternal(inflater, R.layout.item_mis_pron_article0_page, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMisPronArticle0PageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMisPronArticle0PageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMisPronArticle0PageBinding>inflateInternal(inflater, R.layout.item_mis_pron_article0_page, null, false, component);
  }

  /**
   * Wraps an existing view that must come from item_mis_pron_article0_page, because the
   * two-argument overload casts the result to this type.
   */
  public static ItemMisPronArticle0PageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMisPronArticle0PageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMisPronArticle0PageBinding)bind(component, view, R.layout.item_mis_pron_article0_page);
  }
}
