/*
 * Declares the view handles and bindable variables for the item_bind_bottom_line layout, with
 * static inflate and bind factories that go through the data binding library. A subclass looks up
 * the views and implements the setters. This class stores the views given to its constructor and
 * returns each variable from its getter as it is held. Compared with the item_bind_bottom binding
 * it has no description view, and tvScore is a plain TextView.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.entity.WordLineAtWEntity;
import com.zenlador.es.student.view.MyConstraintLayout;

public abstract class ItemBindBottomLineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final MyConstraintLayout myConstranit;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view4;

  /**
   * mItem feeds both the title and the status that decides tvScore, mClick is read when the row is
   * clicked rather than when it is bound, and mPostion is shown as text.
   */
  @Bindable
  protected WordLineAtWEntity mItem;

  @Bindable
  protected MyCallBack mClick;

  @Bindable
  protected String mPostion;

  /**
   * The views come in already cast by the subclass from its bindings array.
   */
  protected ItemBindBottomLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout9, MyConstraintLayout myConstranit, TextView textView63,
      TextView tvScore, TextView tvTitle, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout9 = linearLayout9;
    this.myConstranit = myConstranit;
    this.textView63 = textView63;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
    this.view4 = view4;
  }

  public abstract void setItem(@Nullable WordLineAtWEntity item);

  @Nullable
  public WordLineAtWEntity getItem() {
    return mItem;
  }

  public abstract void setClick(@Nullable MyCallBack click);

  @Nullable
  public MyCallBack getClick() {
    return mClick;
  }

  public abstract void setPostion(@Nullable String postion);

  @Nullable
  public String getPostion() {
    return mPostion;
  }

  /**
   * root supplies the layout params, and attachToRoot decides whether the new view is also added
   * to it.
   */
  @NonNull
  public static ItemBindBottomLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindBottomLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBindBottomLineBinding>inflateInternal(inflater, R.layout.item_bind_bottom_line, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBindBottomLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindBottomLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBindBottomLineBinding>inflateInternal(inflater, R.layout.item_bind_bottom_line, null, false, component);
  }

  /**
   * Wraps a root view of item_bind_bottom_line that was inflated elsewhere.
   */
  public static ItemBindBottomLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBindBottomLineBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBindBottomLineBinding)bind(component, view, R.layout.item_bind_bottom_line);
  }
}
