/*
 * Exposes typed handles for the activity_improve_info layout and one bindable LoginEntity
 * variable, info, whose setter a subclass implements. The handles cover a Button, two
 * ClearableEditText fields, six class-invite-code EditTexts named First to Sixth, four study-card
 * EditTexts named First to Fourth, their LinearLayout containers and two ImageViews. The inflate
 * overloads forward to ViewDataBinding.inflateInternal with this layout id and substitute
 * DataBindingUtil.getDefaultComponent() when no component is given. bind casts the binding found
 * for an existing view.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.signin.model.bean.LoginEntity;
import com.zenlador.es.student.view.txt.ClearableEditText;

public abstract class ActivityImproveInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSub;

  @NonNull
  public final ClearableEditText editPassword;

  @NonNull
  public final ClearableEditText editUsername;

  /**
   * The invite-code fields are declared in alphabetical order of their names (Fifth, First,
   * Fourth, Second, Sixth, Third), not in counting order, and the constructor takes them in that
   * same order.
   */
  @NonNull
  public final EditText etImproveInfoClassInviteCodeFifth;

  @NonNull
  public final EditText etImproveInfoClassInviteCodeFirst;

  @NonNull
  public final EditText etImproveInfoClassInviteCodeFourth;

  @NonNull
  public final EditText etImproveInfoClassInviteCodeSecond;

  @NonNull
  public final EditText etImproveInfoClassInviteCodeSixth;

  @NonNull
  public final EditText etImproveInfoClassInviteCodeThird;

  /**
   * The study-card fields likewise run First, Fourth, Second, Third, both here and in the
   * constructor.
   */
  @NonNull
  public final EditText etImproveInfoStudyCardFirst;

  @NonNull
  public final EditText etImproveInfoStudyCardFourth;

  @NonNull
  public final EditText etImproveInfoStudyCardSecond;

  @NonNull
  public final EditText etImproveInfoStudyCardThird;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout llImproveInfoClassInviteCodeLayout;

  @NonNull
  public final LinearLayout llImproveInfoHaveClassInviteCodeLayout;

  @NonNull
  public final LinearLayout llImproveInfoStudyCardLayout;

  @NonNull
  public final ImageView pdSee;

  @NonNull
  public final LinearLayout rootCus;

  @NonNull
  public final TextView tvImproveInfoHaveClassInviteCodeTitle;

  /**
   * Assigned only through the subclass's setInfo, so getInfo returns null until that setter runs.
   */
  @Bindable
  protected LoginEntity mInfo;

  /**
   * Takes twenty views in the same order as the fields above. Many of them share the type
   * EditText, so two swapped arguments would still compile but would wire the wrong views.
   */
  protected ActivityImproveInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSub, ClearableEditText editPassword,
      ClearableEditText editUsername, EditText etImproveInfoClassInviteCodeFifth,
      EditText etImproveInfoClassInviteCodeFirst, EditText etImproveInfoClassInviteCodeFourth,
      EditText etImproveInfoClassInviteCodeSecond, EditText etImproveInfoClassInviteCodeSixth,
      EditText etImproveInfoClassInviteCodeThird, EditText etImproveInfoStudyCardFirst,
      EditText etImproveInfoStudyCardFourth, EditText etImproveInfoStudyCardSecond,
      EditText etImproveInfoStudyCardThird, ImageView imageView2,
      LinearLayout llImproveInfoClassInviteCodeLayout,
      LinearLayout llImproveInfoHaveClassInviteCodeLayout, LinearLayout llImproveInfoStudyCardLayout,
      ImageView pdSee, LinearLayout rootCus, TextView tvImproveInfoHaveClassInviteCodeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.etImproveInfoClassInviteCodeFifth = etImproveInfoClassInviteCodeFifth;
    this.etImproveInfoClassInviteCodeFirst = etImproveInfoClassInviteCodeFirst;
    this.etImproveInfoClassInviteCodeFourth = etImproveInfoClassInviteCodeFourth;
    this.etImproveInfoClassInviteCodeSecond = etImproveInfoClassInviteCodeSecond;
    this.etImproveInfoClassInviteCodeSixth = etImproveInfoClassInviteCodeSixth;
    this.etImproveInfoClassInviteCodeThird = etImproveInfoClassInviteCodeThird;
    this.etImproveInfoStudyCardFirst = etImproveInfoStudyCardFirst;
    this.etImproveInfoStudyCardFourth = etImproveInfoStudyCardFourth;
    this.etImproveInfoStudyCardSecond = etImproveInfoStudyCardSecond;
    this.etImproveInfoStudyCardThird = etImproveInfoStudyCardThird;
    this.imageView2 = imageView2;
    this.llImproveInfoClassInviteCodeLayout = llImproveInfoClassInviteCodeLayout;
    this.llImproveInfoHaveClassInviteCodeLayout = llImproveInfoHaveClassInviteCodeLayout;
    this.llImproveInfoStudyCardLayout = llImproveInfoStudyCardLayout;
    this.pdSee = pdSee;
    this.rootCus = rootCus;
    this.tvImproveInfoHaveClassInviteCodeTitle = tvImproveInfoHaveClassInviteCodeTitle;
  }

  /**
   * getInfo reads mInfo, so an implementation must assign that field for getInfo to return the
   * value that was set.
   */
  public abstract void setInfo(@Nullable LoginEntity info);

  @Nullable
  public LoginEntity getInfo() {
    return mInfo;
  }

  @NonNull
  public static ActivityImproveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImproveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImproveInfoBinding>inflateInternal(inflater, R.layout.activity_improve_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImproveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImproveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller places getRoot() in a hierarchy.
    return ViewDataBinding.<ActivityImproveInfoBinding>inflateInternal(inflater, R.layout.activity_improve_info, null, false, component);
  }

  public static ActivityImproveInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImproveInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_improve_info.
    return (ActivityImproveInfoBinding)bind(component, view, R.layout.activity_improve_info);
  }
}
