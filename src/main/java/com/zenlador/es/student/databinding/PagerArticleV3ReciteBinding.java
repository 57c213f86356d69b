/*
 * Declares the view references and bindable variables for the recite-page article layout, leaving
 * the setters to a subclass that handles dirty tracking and rebinding. The constructor receives
 * views already found in the inflated tree and keeps them in public final fields. The getters
 * return the protected fields the setters fill. The static inflate and bind helpers go through the
 * data-binding library with the pager_article_v3_recite layout, and they use the default component
 * when none is given.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.view.AppTextView;
import com.zenlador.es.student.view.MyConstraintLayout;
import com.zenlador.es.student.view.MyImageView;
import com.zenlador.es.student.view.txt.UnderlinedTextView;

public abstract class PagerArticleV3ReciteBinding extends ViewDataBinding {
  /**
   * Every view field is assigned exactly once in the constructor and is non-null by the
   * annotations.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final MyImageView ivAnim;

  @NonNull
  public final ImageView ivScoreThis;

  @NonNull
  public final ImageView ivTishiVoice;

  @NonNull
  public final ConstraintLayout layoutAll;

  @NonNull
  public final LinearLayout layoutThis;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final MyConstraintLayout myConstranit;

  @NonNull
  public final NestedScrollView scrollMiddle;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final AppTextView tvScoreThis;

  @NonNull
  public final TextView tvTishi;

  @NonNull
  public final TextView tvTishiBottom;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UnderlinedTextView tvWord;

  @NonNull
  public final UnderlinedTextView tvWordTishi;

  @Bindable
  protected ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean mItem;

  @Bindable
  protected WordStatusEntity mStatus;

  @Bindable
  protected ObservableInt mHistory;

  @Bindable
  protected Boolean mIsExpire;

  @Bindable
  protected Runnable mClickLis;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for registrations;
   * the views arrive in the order the subclass pulled them from its bindings array.
   */
  protected PagerArticleV3ReciteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, Guideline guideline1, Guideline guideline3, Guideline guideline4,
      MyImageView ivAnim, ImageView ivScoreThis, ImageView ivTishiVoice,
      ConstraintLayout layoutAll, LinearLayout layoutThis, ConstraintLayout llContent,
      MyConstraintLayout myConstranit, NestedScrollView scrollMiddle, TextView tvPage,
      AppTextView tvScoreThis, TextView tvTishi, TextView tvTishiBottom, TextView tvTitle,
      UnderlinedTextView tvWord, UnderlinedTextView tvWordTishi) {
    // The base must be set up before the fields are assigned, because Java requires the super call
    // to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.ivAnim = ivAnim;
    this.ivScoreThis = ivScoreThis;
    this.ivTishiVoice = ivTishiVoice;
    this.layoutAll = layoutAll;
    this.layoutThis = layoutThis;
    this.llContent = llContent;
    this.myConstranit = myConstranit;
    this.scrollMiddle = scrollMiddle;
    this.tvPage = tvPage;
    this.tvScoreThis = tvScoreThis;
    this.tvTishi = tvTishi;
    this.tvTishiBottom = tvTishiBottom;
    this.tvTitle = tvTitle;
    this.tvWord = tvWord;
    this.tvWordTishi = tvWordTishi;
  }

  /**
   * Abstract so the subclass decides whether a change marks dirty bits and triggers a rebind.
   */
  public abstract void setItem(
      @Nullable ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item);

  @Nullable
  public ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean getItem() {
    // Returns the stored reference as set, with no copy; this may be null.
    return mItem;
  }

  public abstract void setStatus(@Nullable WordStatusEntity status);

  @Nullable
  public WordStatusEntity getStatus() {
    return mStatus;
  }

  /**
   * History is an observable, so an implementation can watch its later set() calls instead of
   * waiting for a fresh call to this setter.
   */
  public abstract void setHistory(@Nullable ObservableInt history);

  @Nullable
  public ObservableInt getHistory() {
    return mHistory;
  }

  public abstract void setIsExpire(@Nullable Boolean isExpire);

  @Nullable
  public Boolean getIsExpire() {
    return mIsExpire;
  }

  public abstract void setClickLis(@Nullable Runnable clickLis);

  @Nullable
  public Runnable getClickLis() {
    return mClickLis;
  }

  @NonNull
  public static PagerArticleV3ReciteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component through to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerArticleV3ReciteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and returns its binding; when attachToRoot is
    // false, root only supplies layout parameters.
    return ViewDataBinding.<PagerArticleV3ReciteBinding>inflateInternal(inflater, R.layout.pager_article_v3_recite, root, attachToRoot, component);
  }

  @NonNull
  public static PagerArticleV3ReciteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerArticleV3ReciteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned binding's root view is detached and the caller
    // must add it to a container.
    return ViewDataBinding.<PagerArticleV3ReciteBinding>inflateInternal(inflater, R.layout.pager_article_v3_recite, null, false, component);
  }

  public static PagerArticleV3ReciteBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerArticleV3ReciteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up or creates the binding for the view and layout id; the cast assumes
    // the view was inflated from pager_article_v3_recite.
    return (PagerArticleV3ReciteBinding)bind(component, view, R.layout.pager_article_v3_recite);
  }
}
