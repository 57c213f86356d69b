/*
 * Gives typed access to the views of the activity_contact_v3 layout: image and text views, a title
 * bar, four plain View fields and a ConstraintLayout root. It also declares four Boolean bindable
 * variables, line1 to line4. Each has an abstract setter and a getter that returns the stored
 * field. Callers build the binding through inflate or bind, then set the Booleans. A subclass
 * implementing the setters decides how they are applied to the views. The view fields are final
 * and fixed at construction, while the Boolean fields change whenever a setter runs.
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
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivityContactV3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView40;

  @NonNull
  public final ImageView imageView41;

  @NonNull
  public final ImageView imageView42;

  @NonNull
  public final ImageView imageView43;

  @NonNull
  public final ImageView imageViewqr;

  @NonNull
  public final ConstraintLayout rootCus;

  @NonNull
  public final TextView textView92;

  @NonNull
  public final TextView textView93;

  @NonNull
  public final TextView textView95;

  @NonNull
  public final TextView textView99;

  @NonNull
  public final TextView textViewqr1;

  @NonNull
  public final TextView textViewqr2;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvQqNo;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Holds the value passed to setLine1, as a boxed Boolean, so it may be null. It is null before
   * any call.
   */
  @Bindable
  protected Boolean mLine1;

  /**
   * Value given to setLine2. It may be null, and is null until set.
   */
  @Bindable
  protected Boolean mLine2;

  /**
   * Value given to setLine3. It may be null, and is null until set.
   */
  @Bindable
  protected Boolean mLine3;

  /**
   * Value given to setLine4. It may be null, and is null until set.
   */
  @Bindable
  protected Boolean mLine4;

  /**
   * Receives all 23 located views in one call, in the same order as the fields. _localFieldCount
   * is the number of observable fields the subclass watches.
   */
  protected ActivityContactV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView19, ImageView imageView40, ImageView imageView41, ImageView imageView42,
      ImageView imageView43, ImageView imageViewqr, ConstraintLayout rootCus, TextView textView92,
      TextView textView93, TextView textView95, TextView textView99, TextView textViewqr1,
      TextView textViewqr2, TitleBar titleBar, TextView tvCall, TextView tvCopy, TextView tvInfo,
      TextView tvPhoneNum, TextView tvQqNo, View view1, View view2, View view3, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView19 = imageView19;
    this.imageView40 = imageView40;
    this.imageView41 = imageView41;
    this.imageView42 = imageView42;
    this.imageView43 = imageView43;
    this.imageViewqr = imageViewqr;
    this.rootCus = rootCus;
    this.textView92 = textView92;
    this.textView93 = textView93;
    this.textView95 = textView95;
    this.textView99 = textView99;
    this.textViewqr1 = textViewqr1;
    this.textViewqr2 = textViewqr2;
    this.titleBar = titleBar;
    this.tvCall = tvCall;
    this.tvCopy = tvCopy;
    this.tvInfo = tvInfo;
    this.tvPhoneNum = tvPhoneNum;
    this.tvQqNo = tvQqNo;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * Abstract, so each concrete binding both stores the value and reacts to it. A null argument is
   * allowed.
   */
  public abstract void setLine1(@Nullable Boolean line1);

  @Nullable
  public Boolean getLine1() {
    // Returns the stored Boolean as is. Callers must handle null before unboxing it.
    return mLine1;
  }

  /**
   * Implemented by the subclass. It accepts null like the other three setters.
   */
  public abstract void setLine2(@Nullable Boolean line2);

  @Nullable
  public Boolean getLine2() {
    // It may return null, so unboxing without a check throws NullPointerException.
    return mLine2;
  }

  /**
   * Subclass-defined. The value is stored in mLine3 for the getter below.
   */
  public abstract void setLine3(@Nullable Boolean line3);

  @Nullable
  public Boolean getLine3() {
    // Returns the last value given to setLine3, or null.
    return mLine3;
  }

  /**
   * Subclass-defined. The value is stored in mLine4 for the getter below.
   */
  public abstract void setLine4(@Nullable Boolean line4);

  @Nullable
  public Boolean getLine4() {
    // Returns the last value given to setLine4, or null.
    return mLine4;
  }

  @NonNull
  public static ActivityContactV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component with the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides the layout parameters, and the new tree joins root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityContactV3Binding>inflateInternal(inflater, R.layout.activity_contact_v3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityContactV3Binding>inflateInternal(inflater, R.layout.activity_contact_v3, null, false, component);
  }

  public static ActivityContactV3Binding bind(@NonNull View view) {
    // Binds a tree that was already inflated from activity_contact_v3, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding the base class creates, and the cast returns it as this
    // abstract type.
    return (ActivityContactV3Binding)bind(component, view, R.layout.activity_contact_v3);
  }
}
