/*
 * Gives typed access to ten views of the frament_article_line_end_header layout, among them a
 * progress bar, an AppTextView and two LinearLayouts, through final fields set once by a subclass
 * constructor. The static inflate overloads create the tree from that layout, and the bind
 * overloads wrap an existing one. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones that take it. Being abstract,
 * the class is obtained as a concrete binding that ViewDataBinding builds for this layout id, such
 * as FramentArticleLineEndHeaderBindingImpl.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.AppTextView;

public abstract class FramentArticleLineEndHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View guideline8;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final ProgressBar pbScore;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView tvAnswearInfo;

  @NonNull
  public final AppTextView tvScore;

  @NonNull
  public final TextView tvScorePre;

  @NonNull
  public final TextView tvTypeName;

  protected FramentArticleLineEndHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View guideline8, ImageView imageView12, LinearLayout layoutHeader,
      LinearLayout linearLayout12, ProgressBar pbScore, TextView textView72,
      TextView tvAnswearInfo, AppTextView tvScore, TextView tvScorePre, TextView tvTypeName) {
    // The base class uses _localFieldCount to size its observed-field table. The ten views follow
    // in the order of the fields and are stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline8 = guideline8;
    this.imageView12 = imageView12;
    this.layoutHeader = layoutHeader;
    this.linearLayout12 = linearLayout12;
    this.pbScore = pbScore;
    this.textView72 = textView72;
    this.tvAnswearInfo = tvAnswearInfo;
    this.tvScore = tvScore;
    this.tvScorePre = tvScorePre;
    this.tvTypeName = tvTypeName;
  }

  @NonNull
  public static FramentArticleLineEndHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FramentArticleLineEndHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters and the new tree is not added
    // to it.
    return ViewDataBinding.<FramentArticleLineEndHeaderBinding>inflateInternal(inflater, R.layout.frament_article_line_end_header, root, attachToRoot, component);
  }

  @NonNull
  public static FramentArticleLineEndHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FramentArticleLineEndHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is detached and has no parent layout parameters.
    return ViewDataBinding.<FramentArticleLineEndHeaderBinding>inflateInternal(inflater, R.layout.frament_article_line_end_header, null, false, component);
  }

  public static FramentArticleLineEndHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FramentArticleLineEndHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by this layout id, so view is expected to come from
    // frament_article_line_end_header for the cast to hold.
    return (FramentArticleLineEndHeaderBinding)bind(component, view, R.layout.frament_article_line_end_header);
  }
}
