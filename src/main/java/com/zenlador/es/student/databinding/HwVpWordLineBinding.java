/*
 * Declares the views of the hw_vp_word_line layout and two bindable variables, item and click,
 * which a concrete subclass binds. Instances come from the static inflate and bind methods, which
 * resolve against R.layout.hw_vp_word_line and use the default binding component unless one is
 * passed.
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
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.zenlador.es.student.R;

public abstract class HwVpWordLineBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivTishiVoice;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recBottom;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recTop;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView svgDone;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView svgFailed;

  @NonNull
  public final android.widget.TextView textView127;

  @NonNull
  public final android.widget.TextView textView128;

  @NonNull
  public final android.widget.ImageView textView133;

  @NonNull
  public final android.widget.TextView textView134;

  @NonNull
  public final android.view.View view9;

  /**
   * Written by the subclass setter and read during binding; it stays null until setItem is called.
   */
  @Bindable
  protected com.zenlador.es.student.entity.WordLineAtWEntity mItem;

  /**
   * Read by the subclass when a tap reaches it; null means taps are ignored in the shown
   * implementation.
   */
  @Bindable
  protected com.zenlador.es.student.presenter.HomeworkLineWorldPresenter mClick;

  /**
   * The subclass chooses each view from its mapped bindings array and passes them here in this
   * parameter order; _localFieldCount is the number of observable slots it watches.
   */
  protected HwVpWordLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTishiVoice, RecyclerView recBottom, RecyclerView recTop, SVGAImageView svgDone,
      SVGAImageView svgFailed, TextView textView127, TextView textView128, ImageView textView133,
      TextView textView134, View view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTishiVoice = ivTishiVoice;
    this.recBottom = recBottom;
    this.recTop = recTop;
    this.svgDone = svgDone;
    this.svgFailed = svgFailed;
    this.textView127 = textView127;
    this.textView128 = textView128;
    this.textView133 = textView133;
    this.textView134 = textView134;
    this.view9 = view9;
  }

  /**
   * In the shown implementation this stores the value, sets a dirty bit and requests a rebind, so
   * the views update on the next binding pass and not at once.
   */
  public abstract void setItem(@Nullable com.zenlador.es.student.entity.WordLineAtWEntity Item);

  @Nullable
  public com.zenlador.es.student.entity.WordLineAtWEntity getItem() {
    return mItem;
  }

  /**
   * In the shown implementation, click's dirty bit triggers no view work, because the presenter is
   * read only when a tap arrives.
   */
  public abstract void setClick(@Nullable com.zenlador.es.student.presenter.HomeworkLineWorldPresenter Click);

  @Nullable
  public com.zenlador.es.student.presenter.HomeworkLineWorldPresenter getClick() {
    return mClick;
  }

  @NonNull
  public static HwVpWordLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HwVpWordLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HwVpWordLineBinding>inflateInternal(inflater, R.layout.hw_vp_word_line, root, attachToRoot, component);
  }

  @NonNull
  public static HwVpWordLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HwVpWordLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root is not attached to any ViewGroup.
    return ViewDataBinding.<HwVpWordLineBinding>inflateInternal(inflater, R.layout.hw_vp_word_line, null, false, component);
  }

  public static HwVpWordLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HwVpWordLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the inherited bind is cast to this type, with the layout id passed in.
    return (HwVpWordLineBinding)bind(component, view, R.layout.hw_vp_word_line);
  }
}
