/*
 * Declares fifteen views of the activity_trans_detail_info_h_w layout, plus one bindable
 * ExerciseDeatailBean held in mItem. Views arrive through the constructor already cast and are
 * kept in final fields. getItem reads mItem directly. setItem is left abstract, so a subclass
 * decides how storing the item marks the bindings dirty and schedules a rebind. The inflate and
 * bind overloads mirror the other layouts: each routes to inflateInternal or bind with this layout
 * id. Where no component is given, the default component is used.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivityTransDetailInfoHWBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAnswer;

  @NonNull
  public final TextView btnAnswer1;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Declared as a plain View rather than a TextView, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View textView54;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBigPart;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLittleNum;

  @NonNull
  public final TextView tvNohomworkInfo;

  @NonNull
  public final TextView tvPerScore;

  @NonNull
  public final LinearLayout tvTeacherDes;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalScore;

  @NonNull
  public final View view;

  @Bindable
  protected ExerciseDeatailBean mItem;

  protected ActivityTransDetailInfoHWBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAnswer, TextView btnAnswer1, ConstraintLayout llItem,
      RecyclerView rvList, View textView54, TitleBar titleBar, TextView tvBigPart, TextView tvDesc,
      TextView tvLittleNum, TextView tvNohomworkInfo, TextView tvPerScore,
      LinearLayout tvTeacherDes, TextView tvTime, TextView tvTotalScore, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAnswer = btnAnswer;
    this.btnAnswer1 = btnAnswer1;
    this.llItem = llItem;
    this.rvList = rvList;
    this.textView54 = textView54;
    this.titleBar = titleBar;
    this.tvBigPart = tvBigPart;
    this.tvDesc = tvDesc;
    this.tvLittleNum = tvLittleNum;
    this.tvNohomworkInfo = tvNohomworkInfo;
    this.tvPerScore = tvPerScore;
    this.tvTeacherDes = tvTeacherDes;
    this.tvTime = tvTime;
    this.tvTotalScore = tvTotalScore;
    this.view = view;
  }

  /**
   * Implementations must store the item and request a rebind. Null is accepted, and expressions
   * then see a null item.
   */
  public abstract void setItem(@Nullable ExerciseDeatailBean Item);

  @Nullable
  public ExerciseDeatailBean getItem() {
    // Returns whatever setItem last stored, or null before the first call.
    return mItem;
  }

  @NonNull
  public static ActivityTransDetailInfoHWBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransDetailInfoHWBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path lands here or in the two-argument variant, with this layout id.
    return ViewDataBinding.<ActivityTransDetailInfoHWBinding>inflateInternal(inflater, R.layout.activity_trans_detail_info_h_w, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTransDetailInfoHWBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransDetailInfoHWBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot is false, so the returned root view is not yet in any
    // hierarchy.
    return ViewDataBinding.<ActivityTransDetailInfoHWBinding>inflateInternal(inflater, R.layout.activity_trans_detail_info_h_w, null, false, component);
  }

  public static ActivityTransDetailInfoHWBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransDetailInfoHWBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for this layout id; a tree from another layout does not produce this
    // type.
    return (ActivityTransDetailInfoHWBinding)bind(component, view, R.layout.activity_trans_detail_info_h_w);
  }
}
