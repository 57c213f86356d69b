/*
 * Declares the public view fields for the activity_pre_wd_line_article layout and the static
 * inflate and bind helpers that return a binding for it. A subclass supplies the six views through
 * the protected constructor, which stores each one once in a final field.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public abstract class ActivityPreWdLineArticleBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnAnswer;

    @NonNull
    public final ImageView imageView55;

    @NonNull
    public final LinearLayout linearLayout15;

    @NonNull
    public final TextView textView131;

    @NonNull
    public final TextView textView132;

    @NonNull
    public final com.zenlador.es.student.view.TitleBar titleBar3;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass may watch.
     */
    protected ActivityPreWdLineArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnAnswer
        , ImageView imageView55
        , LinearLayout linearLayout15
        , TextView textView131
        , TextView textView132
        , com.zenlador.es.student.view.TitleBar titleBar3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAnswer = btnAnswer;
        this.imageView55 = imageView55;
        this.linearLayout15 = linearLayout15;
        this.textView131 = textView131;
        this.textView132 = textView132;
        this.titleBar3 = titleBar3;
    }

    /**
     * Uses DataBindingUtil's default component; attachToRoot decides whether the inflated views
     * are added to root or root only supplies layout parameters.
     */
    @NonNull
    public static ActivityPreWdLineArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPreWdLineArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityPreWdLineArticleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pre_wd_line_article, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent and unattached, leaving the caller to place the root view.
     */
    @NonNull
    public static ActivityPreWdLineArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPreWdLineArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityPreWdLineArticleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pre_wd_line_article, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout with the default component; the result is
     * cast to this type.
     */
    public static ActivityPreWdLineArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same, with an explicit component, which the deprecated forms take as a plain Object.
     */
    @Deprecated
    public static ActivityPreWdLineArticleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPreWdLineArticleBinding)bind(component, view, R.layout.activity_pre_wd_line_article);
    }
}
