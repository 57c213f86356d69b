/*
 * Gives typed access to the views of the activity_change_sync_book layout and the static entry
 * points that create them. The inflate overloads build a new view tree from the layout. The bind
 * overloads attach to a tree that already exists. Every path ends in ViewDataBinding, which builds
 * the concrete subclass that fills these fields. The layout declares no variables, so the binding
 * holds only views, set once and final.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.LabelText;
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivityChangeSyncBookBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSub;

  @NonNull
  public final LabelText ltChangeBook;

  @NonNull
  public final LabelText ltChangePress;

  @NonNull
  public final LabelText ltChangeUnit;

  @NonNull
  public final TitleBar mainTitle;

  @NonNull
  public final LinearLayout rootCus;

  @NonNull
  public final TextView textView88;

  /**
   * Each argument is a view the subclass has already found in the tree. _localFieldCount is the
   * number of observable fields watched, which is zero for this layout.
   */
  protected ActivityChangeSyncBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSub, LabelText ltChangeBook, LabelText ltChangePress, LabelText ltChangeUnit,
      TitleBar mainTitle, LinearLayout rootCus, TextView textView88) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.ltChangeBook = ltChangeBook;
    this.ltChangePress = ltChangePress;
    this.ltChangeUnit = ltChangeUnit;
    this.mainTitle = mainTitle;
    this.rootCus = rootCus;
    this.textView88 = textView88;
  }

  @NonNull
  public static ActivityChangeSyncBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeSyncBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed. Following the LayoutInflater rule, the new tree is added to root
    // only when attachToRoot is true, but root still supplies the layout parameters.
    return ViewDataBinding.<ActivityChangeSyncBookBinding>inflateInternal(inflater, R.layout.activity_change_sync_book, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeSyncBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached form below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeSyncBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the tree is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityChangeSyncBookBinding>inflateInternal(inflater, R.layout.activity_change_sync_book, null, false, component);
  }

  public static ActivityChangeSyncBookBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeSyncBookBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, and the cast narrows
    // its result to this type.
    return (ActivityChangeSyncBookBinding)bind(component, view, R.layout.activity_change_sync_book);
  }
}
