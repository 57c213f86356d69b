/*
 * Declares a binding holder for the activity_article_line_word_end layout that exposes its button,
 * container and list views as final fields. Static inflate overloads build an instance from the
 * layout resource through ViewDataBinding.inflateInternal, and bind overloads wrap a view that is
 * already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the ones that take one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;

public abstract class ActivityArticleLineWordEndBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAgain;

  @NonNull
  public final LinearLayout layoutAgain;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The three views are assigned once here and never reassigned; _localFieldCount goes straight to
   * ViewDataBinding as the number of observable fields this binding may register.
   */
  protected ActivityArticleLineWordEndBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAgain, LinearLayout layoutAgain, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgain = btnAgain;
    this.layoutAgain = layoutAgain;
    this.rvList = rvList;
  }

  @NonNull
  public static ActivityArticleLineWordEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Two-step delegation: this overload adds the default component, and the four-argument
    // overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArticleLineWordEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleLineWordEndBinding>inflateInternal(inflater, R.layout.activity_article_line_word_end, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArticleLineWordEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArticleLineWordEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view tree, which the caller must add
    // to a parent itself.
    return ViewDataBinding.<ActivityArticleLineWordEndBinding>inflateInternal(inflater, R.layout.activity_article_line_word_end, null, false, component);
  }

  public static ActivityArticleLineWordEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArticleLineWordEndBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_article_line_word_end; the
    // layout id is passed so the library can match the view to this binding class.
    return (ActivityArticleLineWordEndBinding)bind(component, view, R.layout.activity_article_line_word_end);
  }
}
