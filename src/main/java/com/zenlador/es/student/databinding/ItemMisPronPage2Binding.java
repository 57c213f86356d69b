/*
 * Declares eighteen view handles and the item variable for the item_mis_pron_page2 layout, along
 * with factory methods that inflate that layout or bind an existing view to it. The handles mix
 * plain image and text views with SVGA animation views and a WaveLineView, and all of them are set
 * once in the constructor. setItem is left to a concrete subclass, which applies the MisPronBean
 * to these views.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.MisPronBean;
import com.zenlador.es.student.view.wlv.WaveLineView;

public abstract class ItemMisPronPage2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView action3;

  @NonNull
  public final TextView btnAnswer;

  /**
   * btnAnswer1, svgWait and tvStep are the only handles marked nullable, so code that uses them
   * must null-check first.
   */
  @Nullable
  public final TextView btnAnswer1;

  /**
   * SVGAImageView comes from the SVGA player library and is the view type that plays SVGA
   * animations.
   */
  @NonNull
  public final SVGAImageView hadStep;

  @NonNull
  public final ImageView imageView47;

  @NonNull
  public final ImageView imageView49;

  @NonNull
  public final SVGAImageView imageView50;

  @NonNull
  public final WaveLineView ivGif;

  @NonNull
  public final ImageView ivStandBtn;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final SVGAImageView svgFailed;

  @Nullable
  public final SVGAImageView svgWait;

  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final TextView textView103;

  @NonNull
  public final TextView textView97;

  @NonNull
  public final TextView textView98;

  @Nullable
  public final TextView tvStep;

  /**
   * Holds the last item given to setItem, which getItem returns unchanged; it is null before the
   * first set.
   */
  @Bindable
  protected MisPronBean mItem;

  protected ItemMisPronPage2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView action3, TextView btnAnswer, TextView btnAnswer1, SVGAImageView hadStep,
      ImageView imageView47, ImageView imageView49, SVGAImageView imageView50, WaveLineView ivGif,
      ImageView ivStandBtn, ConstraintLayout layoutEmpty, SVGAImageView svgFailed,
      SVGAImageView svgWait, TextView textView101, TextView textView102, TextView textView103,
      TextView textView97, TextView textView98, TextView tvStep) {
    // The base class takes the local observable field count; all eighteen views are stored right
    // after, in the order of the parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.action3 = action3;
    this.btnAnswer = btnAnswer;
    this.btnAnswer1 = btnAnswer1;
    this.hadStep = hadStep;
    this.imageView47 = imageView47;
    this.imageView49 = imageView49;
    this.imageView50 = imageView50;
    this.ivGif = ivGif;
    this.ivStandBtn = ivStandBtn;
    this.layoutEmpty = layoutEmpty;
    this.svgFailed = svgFailed;
    this.svgWait = svgWait;
    this.textView101 = textView101;
    this.textView102 = textView102;
    this.textView103 = textView103;
    this.textView97 = textView97;
    this.textView98 = textView98;
    this.tvStep = tvStep;
  }

  public abstract void setItem(@Nullable MisPronBean item);

  @Nullable
  public MisPronBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMisPronPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMisPronPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All four inflate overloads reach inflateInternal with the page2 layout id; those without a
    // component pass DataBindingUtil's default one.
    return ViewDataBinding.<ItemMisPronPage2Binding>inflateInternal(inflater, R.layout.item_mis_pron_page2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMisPronPage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMisPronPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ItemMisPronPage2Binding>inflateInternal(inflater, R.layout.item_mis_pron_page2, null, false, component);
  }

  public static ItemMisPronPage2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMisPronPage2Binding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from item_mis_pron_page2, because the result is cast to this
    // type.
    return (ItemMisPronPage2Binding)bind(component, view, R.layout.item_mis_pron_page2);
  }
}
