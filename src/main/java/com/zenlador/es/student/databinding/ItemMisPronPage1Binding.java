/*
 * Declares the view handles and the item variable for the item_mis_pron_page1 layout, and offers
 * factory methods that inflate that layout or bind an already inflated view to it. A concrete
 * subclass supplies setItem and the logic that writes the item into the views; the handles are
 * passed in once through the constructor and never reassigned.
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

public abstract class ItemMisPronPage1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView47;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView97;

  /**
   * Unlike its siblings, this handle is marked nullable, so callers must check it before use.
   */
  @Nullable
  public final TextView textView98;

  /**
   * Holds the last item passed to setItem; getItem returns it unchanged, and it is null until one
   * is set.
   */
  @Bindable
  protected MisPronBean mItem;

  protected ItemMisPronPage1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView47, ConstraintLayout layoutEmpty, TextView textView100,
      TextView textView97, TextView textView98) {
    // _localFieldCount tells the base class how many observable fields this binding may track.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView47 = imageView47;
    this.layoutEmpty = layoutEmpty;
    this.textView100 = textView100;
    this.textView97 = textView97;
    this.textView98 = textView98;
  }

  public abstract void setItem(@Nullable MisPronBean item);

  @Nullable
  public MisPronBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMisPronPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMisPronPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends in one of the two inflateInternal calls, always with the page1
    // layout id. When no component is given, the default one comes from DataBindingUtil.
    return ViewDataBinding.<ItemMisPronPage1Binding>inflateInternal(inflater, R.layout.item_mis_pron_page1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMisPronPage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMisPronPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed and nothing is attached, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ItemMisPronPage1Binding>inflateInternal(inflater, R.layout.item_mis_pron_page1, null, false, component);
  }

  public static ItemMisPronPage1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMisPronPage1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the item_mis_pron_page1 layout for this cast to succeed.
    return (ItemMisPronPage1Binding)bind(component, view, R.layout.item_mis_pron_page1);
  }
}
