/*
 * Holds the view handles for the item_qs_err_list row and its two bindable variables: a
 * QsListEntity item and the ErrQuestionActivity that shows the list. The static inflate overloads
 * build the layout from R.layout.item_qs_err_list, and bind wraps an existing root of it. Each of
 * them returns the result cast to this type. Values arrive through the abstract setItem and
 * setView, and the getters read back the protected fields.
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
import com.zenlador.es.student.activity.error.ErrQuestionActivity;
import com.zenlador.es.student.entity.QsListEntity;

public abstract class ItemQsErrListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView53;

  @NonNull
  public final TextView textView113;

  @NonNull
  public final TextView textView114;

  @NonNull
  public final TextView textView115;

  @NonNull
  public final TextView textView116;

  @NonNull
  public final View textView117;

  @NonNull
  public final TextView textView118;

  @NonNull
  public final TextView textView119;

  @NonNull
  public final TextView textView120;

  @NonNull
  public final TextView textView121;

  /**
   * Row data read back by getItem. The field starts as null in this class.
   */
  @Bindable
  protected QsListEntity mItem;

  /**
   * Activity read back by getView. The field starts as null in this class.
   */
  @Bindable
  protected ErrQuestionActivity mView;

  /**
   * Views arrive in the same order as the fields, so a subclass must pass them in exactly this
   * order.
   */
  protected ItemQsErrListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView53, TextView textView113, TextView textView114, TextView textView115,
      TextView textView116, View textView117, TextView textView118, TextView textView119,
      TextView textView120, TextView textView121) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView53 = imageView53;
    this.textView113 = textView113;
    this.textView114 = textView114;
    this.textView115 = textView115;
    this.textView116 = textView116;
    this.textView117 = textView117;
    this.textView118 = textView118;
    this.textView119 = textView119;
    this.textView120 = textView120;
    this.textView121 = textView121;
  }

  public abstract void setItem(@Nullable QsListEntity item);

  @Nullable
  public QsListEntity getItem() {
    return mItem;
  }

  public abstract void setView(@Nullable ErrQuestionActivity view);

  @Nullable
  public ErrQuestionActivity getView() {
    return mView;
  }

  @NonNull
  public static ItemQsErrListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQsErrListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQsErrListBinding>inflateInternal(inflater, R.layout.item_qs_err_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQsErrListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the caller adds the returned root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQsErrListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemQsErrListBinding>inflateInternal(inflater, R.layout.item_qs_err_list, null, false, component);
  }

  public static ItemQsErrListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQsErrListBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is handed with the layout id to ViewDataBinding.bind, and the result is cast
    // to this type.
    return (ItemQsErrListBinding)bind(component, view, R.layout.item_qs_err_list);
  }
}
