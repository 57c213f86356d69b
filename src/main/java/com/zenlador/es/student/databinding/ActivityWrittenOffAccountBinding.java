/*
 * Gives typed access to six views of the activity_written_off_account layout through final fields
 * that a subclass constructor fills once. The inflate overloads build a new view tree from that
 * layout, and the bind overloads wrap a tree that is already inflated. Each overload without a
 * component argument forwards DataBindingUtil.getDefaultComponent() to the deprecated overload
 * that takes one. The class is abstract, so callers get whatever concrete binding ViewDataBinding
 * returns for this layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivityWrittenOffAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSub;

  @NonNull
  public final ImageView imageView37;

  @NonNull
  public final TitleBar mainTitle;

  @NonNull
  public final ConstraintLayout rootCus;

  @NonNull
  public final TextView textView83;

  @NonNull
  public final TextView textView84;

  protected ActivityWrittenOffAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSub, ImageView imageView37, TitleBar mainTitle,
      ConstraintLayout rootCus, TextView textView83, TextView textView84) {
    // The base class uses _localFieldCount to size its table of observed fields. Each view
    // argument is then stored as given, so the subclass decides which view fills which field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.imageView37 = imageView37;
    this.mainTitle = mainTitle;
    this.rootCus = rootCus;
    this.textView83 = textView83;
    this.textView84 = textView84;
  }

  @NonNull
  public static ActivityWrittenOffAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWrittenOffAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the new tree, and it receives the tree as a child only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityWrittenOffAccountBinding>inflateInternal(inflater, R.layout.activity_written_off_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWrittenOffAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWrittenOffAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the tree comes back detached.
    return ViewDataBinding.<ActivityWrittenOffAccountBinding>inflateInternal(inflater, R.layout.activity_written_off_account, null, false, component);
  }

  public static ActivityWrittenOffAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWrittenOffAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding class is picked by the layout id given here, and that is what makes this cast
    // match.
    return (ActivityWrittenOffAccountBinding)bind(component, view, R.layout.activity_written_off_account);
  }
}
