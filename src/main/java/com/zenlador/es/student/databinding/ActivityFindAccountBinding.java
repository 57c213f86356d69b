/*
 * Holds final references to the views of the activity_find_account layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and both bind
 * overloads end in ViewDataBinding's bind, so the returned object is a concrete subclass whose
 * constructor fills these fields. The constructor sets each field once, and callers read them
 * after a factory returns.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

/**
 * Abstract: a subclass must find each view in the inflated tree and pass it to the protected
 * constructor.
 */
public abstract class ActivityFindAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSub;

  @NonNull
  public final TextView chooseArea;

  @NonNull
  public final TextView chooseClass;

  @NonNull
  public final TextView chooseGrade;

  @NonNull
  public final TextView chooseProvince;

  @NonNull
  public final TextView chooseSchool;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final LinearLayout llChooseArea;

  @NonNull
  public final LinearLayout llChooseClass;

  @NonNull
  public final LinearLayout llChooseGrade;

  @NonNull
  public final LinearLayout llChooseProvince;

  @NonNull
  public final LinearLayout llChooseSchool;

  @NonNull
  public final LinearLayout llInputName;

  @NonNull
  public final TitleBar mainTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable slots the base class reserves for change
   * listeners; the view arguments are stored in the order given.
   */
  protected ActivityFindAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSub, TextView chooseArea, TextView chooseClass, TextView chooseGrade,
      TextView chooseProvince, TextView chooseSchool, EditText inputName,
      LinearLayout llChooseArea, LinearLayout llChooseClass, LinearLayout llChooseGrade,
      LinearLayout llChooseProvince, LinearLayout llChooseSchool, LinearLayout llInputName,
      TitleBar mainTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.chooseArea = chooseArea;
    this.chooseClass = chooseClass;
    this.chooseGrade = chooseGrade;
    this.chooseProvince = chooseProvince;
    this.chooseSchool = chooseSchool;
    this.inputName = inputName;
    this.llChooseArea = llChooseArea;
    this.llChooseClass = llChooseClass;
    this.llChooseGrade = llChooseGrade;
    this.llChooseProvince = llChooseProvince;
    this.llChooseSchool = llChooseSchool;
    this.llInputName = llInputName;
    this.mainTitle = mainTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityFindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default DataBindingComponent, which is null unless one was
    // set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFindAccountBinding>inflateInternal(inflater, R.layout.activity_find_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityFindAccountBinding>inflateInternal(inflater, R.layout.activity_find_account, null, false, component);
  }

  public static ActivityFindAccountBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from activity_find_account instead of inflating a new
    // one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFindAccountBinding)bind(component, view, R.layout.activity_find_account);
  }
}
