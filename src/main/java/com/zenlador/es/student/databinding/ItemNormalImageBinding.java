/*
 * Declares the view handles and bindable variables for the item_normal_image layout, plus the
 * factory methods that create a binding for it. inflate builds the view tree from
 * R.layout.item_normal_image and returns its binding, while bind attaches to an existing root view
 * of that layout. Callers then supply an exercise, an activity and an item through the abstract
 * setters, and a subclass turns these into view updates. The getters only read back the protected
 * fields.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;

public abstract class ItemNormalImageBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView ivSecond;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final TextView textView140;

  @NonNull
  public final TextView tvBook;

  /**
   * Exercise value read back by getExe. The field starts as null in this class.
   */
  @Bindable
  protected ExerciseListBean.ExerciseBean mExe;

  @Bindable
  protected BaseWangActivity mView;

  @Bindable
  protected ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean mItem;

  /**
   * Receives views the subclass has already located. The local field count tells the base class
   * how many observable fields it may register listeners on.
   */
  protected ItemNormalImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView ivSecond, ConstraintLayout layoutEmpty, TextView textView140, TextView tvBook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSecond = ivSecond;
    this.layoutEmpty = layoutEmpty;
    this.textView140 = textView140;
    this.tvBook = tvBook;
  }

  public abstract void setExe(@Nullable ExerciseListBean.ExerciseBean exe);

  @Nullable
  public ExerciseListBean.ExerciseBean getExe() {
    return mExe;
  }

  public abstract void setView(@Nullable BaseWangActivity view);

  @Nullable
  public BaseWangActivity getView() {
    return mView;
  }

  public abstract void setItem(@Nullable ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item);

  @Nullable
  public ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemNormalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component, so both overloads produce the same
    // kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNormalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNormalImageBinding>inflateInternal(inflater, R.layout.item_normal_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNormalImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNormalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNormalImageBinding>inflateInternal(inflater, R.layout.item_normal_image, null, false, component);
  }

  /**
   * Expects a view inflated from item_normal_image. Passing the same view again reaches the
   * binding already attached to it instead of building a new one.
   */
  public static ItemNormalImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNormalImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNormalImageBinding)bind(component, view, R.layout.item_normal_image);
  }
}
